package app.startup

import app.common.base.core.ext.util.fetchCustomerId
import app.ads.xi.EventTracker
import com.appsflyer.internal.ah
import com.selleno.asmr.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInitCoroutine(private val app: App) {
    suspend fun run() {
        if (!app.isFirstLaunch()) {
            EventTracker.instance.trackLaunch()
        } else {
            EventTracker.instance.trackFirstLaunch()
            app.setFirstLaunch(false)
        }

        withContext(Dispatchers.Main) {
            ah.onConversionDataFail
                .setCustomerIdAndLogSession(fetchCustomerId(), app)
        }
    }
}
