/*
 * Coroutine bodies and helpers for the photo-picking screen. PictureCopyCoroutine runs copyPicture
 * on its scope for the chosen uri. ViewPagerInitCoroutine keeps every pager page alive.
 * createFileName and onPictureCopied forward to the activity's naming and finishing methods.
 */
package app.jalrito.picture

import android.net.Uri
import androidx.viewpager.widget.ViewPager
import app.player.ViewIds
import com.selleno.unity.common.jalriTo.PluginJalriToActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * 选中的照片：在 Activity 的协程里复制到 Picture 目录
 */
class PictureCopyCoroutine(
    private val activity: PluginJalriToActivity,
    private val uri: Uri,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.copyPicture(activity, uri)
    }
}

/**
 * 两页都保留在 ViewPager 里（适配器不回收页面）
 */
class ViewPagerInitCoroutine(
    private val activity: PluginJalriToActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pager = activity.findCachedViewById(ViewIds.view_pager) as ViewPager
        // adapter!! throws if the pager has no adapter yet. With two pages the limit becomes 2, so
        // neither page is destroyed.
        pager.offscreenPageLimit = pager.adapter!!.count
    }
}

fun createFileName(activity: PluginJalriToActivity): String = activity.createCurrentPhotoName()

fun onPictureCopied(activity: PluginJalriToActivity, name: String) {
    activity.finishSelf(name)
}
