/*
 * When a network connection is active at the call, collects every material whose download state is
 * not 100 into an ordered set. Materials named by the ad settings are moved to the front, and the
 * result is passed to preloadMaterials.
 */
package app.playlist

import android.content.Context
import android.net.ConnectivityManager

import app.asmr.api.AsmrApi
import app.asmr.api.Material

import com.blankj.utilcode.util.Utils

/**
 * 网络可用时收集下载状态不为 100 的素材（广告素材排在前面）并交给预加载
 */
suspend fun preloadSlime() {

    val connectivityManager = (Utils.getApp()
        .getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager?
    val networkInfo = connectivityManager?.activeNetworkInfo
    if (networkInfo != null && networkInfo.isConnected) {
        val adPreloadList: MutableSet<Material> = LinkedHashSet()
        val materialList: MutableSet<Material> = LinkedHashSet()
        for (group in AsmrApi.getMaterialListSnapshot()) {
            for (material in group.materials.orEmpty()) {
                if (getDownloadState(material)
                        .state.value != 100
                ) {
                    materialList.add(material)
                }
            }
        }
        val adResponse = AsmrApi.getSettings().adResponse
        if (adResponse != null) {
            for (id in adResponse.adIds.orEmpty()) {
                // Ad ids without a matching pending material are ignored.
                for (m in materialList) {
                    if (id == m.id) {
                        adPreloadList.add(m)
                        break
                    }
                }
            }
        }
        // LinkedHashSet keeps insertion order and skips duplicates, so pending [A, B, C] with ad
        // ids [C, X] becomes [C, A, B].
        adPreloadList.addAll(materialList)
        if (adPreloadList.isNotEmpty()) {
            preloadMaterials(adPreloadList)
        }
    }
}
