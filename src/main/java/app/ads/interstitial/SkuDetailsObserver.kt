/*
 * Passes each non-null list of SKU details it observes to the page's purchase items; a null update
 * is dropped.
 */
package app.ads.interstitial

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails

class SkuDetailsObserver(private val fragment: UnlockFragmentSingleNew) : Observer<List<SkuDetails>?> {
    override fun onChanged(skuDetails: List<SkuDetails>?) {
        skuDetails?.let { fragment.upDatePurchaseItems(it) }
    }
}
