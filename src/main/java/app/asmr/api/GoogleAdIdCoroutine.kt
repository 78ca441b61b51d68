package app.asmr.api

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal suspend fun googleAdIdCoroutine(): String? {
    var oi: AdvertisingIdClient.Info
    var gai: String?
    try {
        oi = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp())
        gai = oi.getId()
    } catch(e: Throwable) {
        e.printStackTrace()
        gai = DeviceUtils.getAndroidID()
    }
    
    SPUtils.getInstance("SP_FDI").put("FDI_GAD_ID", gai, true)
    return gai
}
