/*
 * Resolves a material's picture source through MaterialImages' loader, and a thumbnail file name
 * to a path through MaterialPaths.
 */
package com.selleno.unity.common.material

import app.asmr.api.Material
import app.player.material.MaterialPaths
import app.playlist.MaterialImages

object MaterialUrls {

    fun pictureUrl(material: Material): Any = MaterialImages.loader.uriOf(material)

    fun thumbnailUrl(fileName: String?): String = MaterialPaths.instance.resolve(fileName)
}
