/*
 * Hosts the VIP screen. start packs its arguments into intent extras. onCreate puts either the
 * video unlock fragment, for a material whose unlockType is 3, or the single VIP offer fragment
 * into the container. The offer fragment reports its buy button through onPurchaseStateChanged.
 * That method buys the first ad-settings offer through VipPurchase. On a confirmed subscription it
 * shows the subscribed state, returns RESULT_OK and closes.
 */
package com.selleno.unity.common.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.interstitial.UnlockFragment
import app.ads.interstitial.UnlockFragmentSingleNew
import app.asmr.api.AsmrApi
import app.asmr.api.Material
import app.iap.billing.BillingManager
import app.player.VipGate
import com.selleno.unity.R

// The VIP page. A video-locked item gets its unlock page instead.
class UnlockVipActivity : AppCompatActivity(), UnlockFragmentSingleNew.OnUnlockSingleNewFragmentInteractionListener {
    companion object {
        /**
         * [entry]: 0 opened for a function or an item, 1 from the guide, 2 at launch. From the guide
         * or at launch the page shows its close button only after the guide or launch delay.
         */
        @JvmStatic
        fun start(activity: Activity, style: Int, material: Material?, requestCode: Int, fromDownload: Boolean,
                  fromImport: Boolean, isVip: Boolean, entry: Int) {
            val intent = Intent(activity, UnlockVipActivity::class.java)
            // Any entry other than 0 counts as the guide here, so entry 2 sets isGuide too.
            intent.putExtra("isGuide", entry != 0)
            // Entry 1 gives the guide category; every other entry, 0 included, gives the launch
            // category.
            intent.putExtra("wanliuType",
                if (entry == 1) VipGate.RetryVipCategory.RETRYGUIDEVIP.value else VipGate.RetryVipCategory.RETRYLAUNCHVIP.value)
            // A null material gives false, so the offer fragment is used.
            intent.putExtra("unlockByVideo", material?.unlockType == 3)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unlock_vip)
        BillingManager.INSTANCE.initIfNeeded(this)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so the container never holds two copies.
        if (savedInstanceState == null) {
            val fragment = if (intent.getBooleanExtra("unlockByVideo", false)) {
                UnlockFragment.newInstance(AsmrApi.getSettings().adResponse?.adCodes?.getOrNull(0))
            } else {
                UnlockFragmentSingleNew.newInstance(null, null)
            }
            supportFragmentManager.beginTransaction().add(R.id.vip_container, fragment).commit()
        }
    }

    // The buy button of the page
    override fun onPurchaseStateChanged(processing: Boolean) {
        // When the container holds no UnlockFragmentSingleNew, the call is ignored, and so is
        // processing=false.
        val fragment = supportFragmentManager.findFragmentById(R.id.vip_container) as? UnlockFragmentSingleNew ?: return
        if (!processing) {
            return
        }
        fragment.duringPurchasing()
        // The product comes from the first adIds entry, not from extraOfferIds as on the retry
        // page.
        val productId = VipPurchase.productId(AsmrApi.getSettings().adResponse?.adIds?.getOrNull(0))
        if (productId == null) {
            fragment.purchaseFailed()
            return
        }
        VipPurchase.buy(this, productId) { subscribed ->
            if (subscribed) {
                showSubscribed(fragment)
                setResult(RESULT_OK)
                finish()
            } else {
                fragment.purchaseFailed()
            }
        }
    }

    /**
     * Does nothing when the fragment has no view.
     */
    private fun showSubscribed(fragment: UnlockFragmentSingleNew) {
        val view = fragment.view ?: return
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imageView212).clearColorFilter()
        view.findViewById<ImageView>(R.id.imageView212).setImageResource(R.drawable.but_vip_try_yellow_p)
        view.findViewById<ImageView>(R.id.imageView17).visibility = View.GONE
        view.findViewById<TextView>(R.id.textView13).text = getString(R.string.vip_subscribed)
    }
}
