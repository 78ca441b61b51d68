/*
 * Records a launch or first-launch event, then registers the customer id with AppsFlyer on the
 * main dispatcher.
 */
package app.startup

import app.common.base.core.ext.util.fetchCustomerId
import app.ads.xi.EventTracker
import com.appsflyer.AppsFlyerLib
import com.selleno.asmr.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInitCoroutine(private val app: App) {
    suspend fun run() {
        if (!app.isFirstLaunch()) {
            EventTracker.trackLaunch()
        } else {
            EventTracker.trackFirstLaunch()
            // Cleared right after the first-launch event is tracked, so that event is not sent
            // again while the flag stays false.
            app.setFirstLaunch(false)
        }

        withContext(Dispatchers.Main) {
            AppsFlyerLib.getInstance()
                .setCustomerIdAndTrack(fetchCustomerId(), app)
        }
    }
}
