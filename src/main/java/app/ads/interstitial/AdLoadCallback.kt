package app.ads.interstitial

// Outcome of an interstitial: the screen is free again
class AdLoadCallback(private val activityProvider: ActivityProvider) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        activityProvider.getActivityHolder().showingAd = false
    }
}
