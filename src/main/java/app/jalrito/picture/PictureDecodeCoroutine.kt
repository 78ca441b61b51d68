/*
 * Decodes an image Uri in two passes, first reading only its bounds, then decoding with a sample
 * size derived from screen size. The result is written as a JPEG at quality 60 under the app's
 * external Picture folder.
 */
package app.jalrito.picture

import android.content.Context.WINDOW_SERVICE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.WindowManager

import com.blankj.utilcode.util.ScreenUtils

import com.blankj.utilcode.util.Utils
import com.selleno.unity.common.jalriTo.PluginJalriToActivity

import okhttp3.internal.Util

import java.io.File

import kotlin.math.max

/**
 * 从 Uri 解码图片并以 JPEG 压缩保存到外部目录 Picture 下
 * First decode with inJustDecodeBounds=true to check dimensions
 */
fun decodePicture(activity: PluginJalriToActivity, imageUri: Uri, outputName: String): Boolean? {
    val stream1 = activity.contentResolver.openInputStream(imageUri)
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    // Bounds-only pass: no bitmap is returned and only outWidth and outHeight are filled in, so
    // the stream is opened again for the real decode.
    BitmapFactory.decodeStream(stream1, null, options)
    Util.closeQuietly(stream1)
    val outWidth = options.outWidth
    val outHeight = options.outHeight
    val screenWidth = ScreenUtils.getScreenWidth()
    val wm = Utils.getApp()
        .getSystemService(WINDOW_SERVICE) as WindowManager?
    val h = if (wm != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val realSize =
                Point()
            wm.defaultDisplay.getRealSize(realSize)
            realSize.y
        } else {
            wm.defaultDisplay.height
        }
    } else {
        -1
    }
    // Integer ratios against screen size, e.g. a 4000x3000 image on a 1080 by 2340 screen gives
    // max(3, 1) = 3; the value is raised to at least 1 below.
    var sampleScalar = max(outWidth / screenWidth, outHeight / h)
    options.inJustDecodeBounds = false
    options.inSampleSize = max(sampleScalar, 1)
    val stream2 = activity.contentResolver.openInputStream(imageUri)
    val src = BitmapFactory.decodeStream(stream2, null, options)
    Util.closeQuietly(stream2)
    val pictureFolder = activity.getExternalFilesDir(
        "Picture"
    )!!
    if (!pictureFolder.exists()) pictureFolder.mkdir()
    // Returns compress()'s result when decoding succeeded, or null when the bitmap could not be
    // decoded.
    return if (src != null) {
        val outputStream = File(
            activity.getExternalFilesDir("Picture"),
            outputName
        ).outputStream()
        outputStream.use { src.compress(Bitmap.CompressFormat.JPEG, 60, it) }
    } else null
}
