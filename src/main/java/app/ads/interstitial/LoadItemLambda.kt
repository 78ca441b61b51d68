/*
 * Shows an ad for the fragment's videoHandle and does nothing when it is null. The processing
 * state is shown on the main thread before AdManager gets the URL and a callback holding this
 * object.
 */
package app.ads.interstitial

import androidx.fragment.app.FragmentActivity
import app.iap.billing.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadItemLambda(private val activity: FragmentActivity, val owner: SingleUnlockClickListener) {
     suspend operator fun invoke(scope: CoroutineScope) {
        val url = owner.fragment.videoHandle ?: return
        withContext(Dispatchers.Main) {
            owner.fragment.showProcessingFor()
        }
        AdManager.showAd(activity, url, LoadItemCallback(this))

    }
}
