package app.ads.interstitial

// A screen that can show an interstitial ad
interface ActivityProvider {
    fun getActivityHolder(): ActivityHelper
}
