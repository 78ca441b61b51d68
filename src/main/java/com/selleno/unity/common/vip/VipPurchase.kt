package com.selleno.unity.common.vip

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.asmr.api.AsmrApi
import app.iap.billing.AdManager
import app.iap.billing.BillingManager
import kotlinx.coroutines.launch

internal object VipPurchase {
    // Google Play product id of an offer of the settings
    fun productId(offerId: String?): String? {
        val offerConfig = AsmrApi.getSettings().offerResponse ?: return null
        val offer = offerConfig.offers?.get(offerId ?: return null) ?: return null
        return offerConfig.offerPrices?.get(offer.priceId ?: return null)?.iap?.productId
    }

    // Buys the subscription. A purchase Google Play hands over is confirmed by the backend:
    // the subscription state is read again and decides.
    fun buy(activity: AppCompatActivity, productId: String, onResult: (Boolean) -> Unit) {
        BillingManager.INSTANCE.launchBillingFlow(activity, "subs", productId, null) { purchase, _, _ ->
            if (purchase == null) {
                onResult(false)
            } else {
                activity.lifecycleScope.launch {
                    AdManager.SubscriptionState.refresh()
                    onResult(AdManager.SubscriptionState.isSubscribed())
                }
            }
        }
    }
}
