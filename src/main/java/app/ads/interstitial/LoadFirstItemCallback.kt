package app.ads.interstitial

import app.player.VideoController

// Outcome of the first configured video: a reward unlocks the current item
class LoadFirstItemCallback(private val lambda: LoadFirstItemLambda) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        if (rewarded) {
            VideoController.INSTANCE.playCurrent(true)
        }
    }
}
