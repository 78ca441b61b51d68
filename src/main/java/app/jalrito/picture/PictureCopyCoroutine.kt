/*
 * Copies a picture from a Uri: decoding and saving run on the IO dispatcher while the caller
 * suspends, and onPictureCopied runs only when the save reports true.
 */
package app.jalrito.picture

import android.net.Uri

import com.selleno.unity.common.jalriTo.PluginJalriToActivity

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * 在 IO 调度器上异步解码并保存图片，保存成功后把新文件名交给 Activity 处理
 */
suspend fun CoroutineScope.copyPicture(activity: PluginJalriToActivity, imageUri: Uri) {
    val destFileName = createFileName(activity)
    val decodeAsync: Deferred<Boolean?> = async(Dispatchers.IO) { decodePicture(activity, imageUri, destFileName) }
    if (decodeAsync.await() == true) {
        onPictureCopied(activity, destFileName)
    }
}
