/*
 * Shows the first ad URL from the API settings, returning early when the list is null or empty.
 * The processing state is shown on the main thread before AdManager gets the URL and a callback
 * wrapping this object.
 */
package app.ads.interstitial

import androidx.fragment.app.FragmentActivity
import app.iap.billing.AdManager
import app.asmr.api.AsmrApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFirstItemLambda(private val activity: FragmentActivity, val owner: UnlockClickListener) {
     suspend operator fun invoke(scope: CoroutineScope) {
        val adList = AsmrApi.settings.adResponse?.urls
        if (adList === null) {
            return
        }
        val url = adList.firstOrNull() ?: return
        withContext(Dispatchers.Main) {
            owner.fragment.showProcessingFor()
        }

        AdManager.showAd(activity, url,  LoadFirstItemCallback(this))

    }
}
