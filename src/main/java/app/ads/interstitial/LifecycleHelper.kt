package app.ads.interstitial

import androidx.fragment.app.Fragment
import app.iap.billing.BillingManager

object LifecycleHelper {
    // Google Play's SKU details reach the page while its view lives
    fun observe(fragment: Fragment, observer: SkuDetailsObserver) {
        // Needs the fragment's view to exist; the observer is removed along with that view.
        BillingManager.INSTANCE.purchasesLiveData.observe(fragment.viewLifecycleOwner, observer)
    }
}
