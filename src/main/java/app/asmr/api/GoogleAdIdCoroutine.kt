/*
 * Reads the Google advertising ID and falls back to the Android ID if that throws. The result is
 * saved under FDI_GAD_ID in the SP_FDI preferences and then returned.
 */
package app.asmr.api

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal suspend fun googleAdIdCoroutine(): String? {
    var adIdInfo: AdvertisingIdClient.Info
    var googleAdId: String?
    try {
        // getAdvertisingIdInfo blocks and throws when called on the main thread, so callers must
        // run this on a background dispatcher.
        adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp())
        googleAdId = adIdInfo.getId()
    } catch(e: Throwable) {
        e.printStackTrace()
        googleAdId = DeviceUtils.getAndroidID()
    }
    
    SPUtils.getInstance("SP_FDI").put("FDI_GAD_ID", googleAdId, true)
    return googleAdId
}
