/*
 * Fetches the ad settings, takes the first ad code as the unit id, prepares the held activity on
 * the main thread, then shows the ad.
 */
package app.ads.interstitial

import androidx.fragment.app.FragmentActivity
import app.iap.billing.AdManager
import app.asmr.api.AsmrApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showAdCoroutine(
    activity: FragmentActivity,
    activityProvider: ActivityProvider
) {
    val settings = AsmrApi.getSettings()
    // A null response, a null code list or an empty list returns without showing an ad.
    val adResponse = settings.adResponse ?: return
    val adCodes = adResponse.adCodes ?: return
    val adUnitId = adCodes.firstOrNull() ?: return

    withContext(Dispatchers.Main) {
        ActivityHelper.prepare(activityProvider.getActivityHolder())
    }

    val act = activityProvider.getActivityHolder().getActivity()!!
    AdManager.showAd(act, adUnitId, AdLoadCallback(activityProvider))
}
