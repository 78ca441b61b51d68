/*
 * Activity that shows the first extra offer from the ad settings and buys it. onCreate follows
 * offer id, then offer, then offer price through the settings. It fills in the period price and,
 * when there are free days, the trial text, then wires the close and buy views. buy maps the offer
 * id to a product id through VipPurchase. While the purchase runs, it blocks the button and shows
 * a progress bar until VipPurchase reports the subscription state.
 */
package com.selleno.unity.common.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.asmr.api.AsmrApi
import app.iap.billing.BillingManager
import app.player.VipGate
import com.selleno.unity.R

// The retry VIP page: the extra offer of the settings
class RetryVipActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity, retryVipCategory: VipGate.RetryVipCategory, isVip: Boolean) {
            activity.startActivity(Intent(activity, RetryVipActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retry_vip)
        BillingManager.INSTANCE.initIfNeeded(this)
        // If any link in the settings is missing, offer is null; the fallbacks below then show a
        // one-year period with an empty price and hide the trial text.
        val offerId = AsmrApi.getSettings().adResponse?.extraOfferIds?.getOrNull(0)
        val offer = offerId?.let { AsmrApi.getSettings().offerResponse?.offers?.get(it) }
        val offerPrice = offer?.priceId?.let { AsmrApi.getSettings().offerResponse?.offerPrices?.get(it) }
        // Any period type other than month or week, null included, is shown as a year.
        val periodType = when (offer?.subscription?.periodType) {
            "month" -> "Month"
            "week" -> "Week"
            else -> "Year"
        }
        val period = offer?.subscription?.period ?: 1
        val price = offerPrice?.iap?.price ?: ""
        findViewById<TextView>(R.id.retry_price).text = BillingManager.formatPeriodPrice(price, period, periodType)
        val freeDays = offer?.freeDays ?: 0
        val trial = findViewById<TextView>(R.id.retry_trial)
        if (freeDays != 0) {
            trial.text = BillingManager.formatTrialPrice(freeDays, price, period, periodType)
        } else {
            trial.visibility = View.GONE
        }
        findViewById<View>(R.id.retry_close).setOnClickListener { finish() }
        findViewById<View>(R.id.retry_buy).setOnClickListener { buy(offerId) }
    }

    private fun buy(offerId: String?) {
        // Without a product id for the offer, a tap does nothing and the button stays clickable.
        val productId = VipPurchase.productId(offerId) ?: return
        val button = findViewById<View>(R.id.retry_buy)
        button.isClickable = false
        findViewById<ProgressBar>(R.id.retry_progress).visibility = View.VISIBLE
        VipPurchase.buy(this, productId) { subscribed ->
            if (subscribed) {
                findViewById<TextView>(R.id.retry_price).text = getString(R.string.vip_subscribed)
                setResult(RESULT_OK)
                finish()
            } else {
                findViewById<ProgressBar>(R.id.retry_progress).visibility = View.GONE
                button.isClickable = true
            }
        }
    }
}
