/*
 * Extension shortcuts that ask MaterialDownloader for a material's download task and its
 * downloading flag.
 */
package com.selleno.unity.common.material

import app.asmr.api.Material
import app.download.DownloadTask
import app.download.MaterialDownloader

fun Material.state(): DownloadTask = MaterialDownloader.getTask(this)

fun Material.isDownloading(): Boolean = MaterialDownloader.isDownloading(this)
