/*
 * Holds the subscription state and shows AppLovin MAX rewarded ads. SubscriptionState caches the
 * latest subscription expiry read from the backend; it starts at 0, so isSubscribed and isVip stay
 * false until a refresh finds one. showAd loads an ad, shows it as soon as it is loaded, and
 * passes to the callback whether onUserRewarded fired before the ad was hidden. Each step is
 * logged through EventTracker.
 */
package app.iap.billing

import android.app.Activity
import app.ads.xi.EventTracker
import app.asmr.api.AsmrApi
import app.asmr.api.serviceListCoroutine
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

/** The subscription state (VIP) and the rewarded ads. */
class AdManager private constructor() {

    fun isVip(): Boolean = SubscriptionState.isVip()

    companion object {
        @JvmField
        val INSTANCE = AdManager()

        fun isSubscribed(): Boolean = SubscriptionState.isSubscribed()

        /** Shows a rewarded ad of [adUnitId]; [callback] gets whether the user earned the reward. */
        fun showAd(activity: Activity, adUnitId: String, callback: (Boolean) -> Unit) {
            val ad = MaxRewardedAd.getInstance(adUnitId, activity)
            ad.setListener(object : MaxRewardedAdListener {
                // Per-listener flag: onUserRewarded sets it, and onAdHidden reads it.
                private var rewarded = false

                override fun onAdLoaded(adUnitId: String) {
                    EventTracker.trackAdEvent("ad_show", "max", adUnitId, adUnitId)
                    ad.showAd()
                }

                // A load failure reports false at once, and the ad is never shown.
                override fun onAdLoadFailed(adUnitId: String, errorCode: Int) {
                    EventTracker.trackAdEvent("ad_load_failed", "max", adUnitId, errorCode.toString())
                    callback(false)
                }

                override fun onUserRewarded(adUnitId: String) {
                    rewarded = true
                    EventTracker.trackAdEvent("ad_rewarded", "max", adUnitId, adUnitId)
                }

                override fun onAdHidden(adUnitId: String) {
                    callback(rewarded)
                }
            })
            ad.loadAd()
        }
    }

    /** VIP: the backend lists a subscription whose expiry lies ahead. */
    object SubscriptionState {
        @Volatile
        private var expireTimestamp = 0L

        @JvmStatic
        fun isSubscribed(): Boolean = expireTimestamp > System.currentTimeMillis()

        @JvmStatic
        fun isVip(): Boolean = isSubscribed()

        /** Reads the subscription list from the backend. */
        @JvmStatic
        suspend fun refresh() {
            val response = AsmrApi.callTokenRequiredApi { token -> AsmrApi.serviceListCoroutine(token) }
            // A non-200 response keeps the previous expiry instead of clearing it.
            if (response.code != 200) {
                return
            }
            // Takes the latest expiry that lies after serverTime. A null list, or one with no
            // future expiry, gives 0.
            expireTimestamp = response.data?.list.orEmpty()
                .mapNotNull { it.subExpireTimestamp }
                .filter { it > response.serverTime }
                .maxOrNull() ?: 0L
        }
    }
}

/**
 * Lets Kotlin code name SubscriptionState without the AdManager prefix.
 */
typealias SubscriptionState = AdManager.SubscriptionState
