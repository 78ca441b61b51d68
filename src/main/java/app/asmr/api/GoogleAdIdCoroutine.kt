package app.asmr.api

import b.x.N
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
        gai = N.d()
    }
    
    SPUtils.getInstance("SP_FDI").put("FDI_GAD_ID", gai, true)
    return gai
}
