/*
 * Passes the URLs from the settings' ad response to the activity's guide screen, and skips it when
 * they are null.
 */
package app.player

import app.asmr.api.AsmrApi
import com.selleno.unity.MainActivity

class GuideDataCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        val guideUrls = AsmrApi.getSettings().getAdResponse()?.getUrls()
        if (guideUrls != null) {
            activity.showGuide(guideUrls)
        }
    }
}
