/*
 * Reads a material's download task from MaterialDownloader, and asks it to download a set of
 * materials in turn, off the main thread.
 */
package app.playlist

import app.asmr.api.Material
import app.download.DownloadTask
import app.download.MaterialDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun getDownloadState(material: Material): DownloadTask = MaterialDownloader.getTask(material)

/**
 * 按顺序逐个下载素材
 */
suspend fun preloadMaterials(materials: Set<Material>) = withContext(Dispatchers.IO) {
    for (material in materials) {
        MaterialDownloader.downloadNow(material)
    }
}
