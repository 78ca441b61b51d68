/*
 * Turns a rewarded video's outcome into the unlock page's next step. A reward plays the current
 * item and closes the host activity with an OK result.
 */
package app.ads.interstitial

import android.app.Activity
import android.widget.Toast
import app.player.R
import app.player.VideoController

// Outcome of the rewarded video of a video-locked item: a reward unlocks the item
class LoadItemCallback(private val fragment: UnlockFragment) : (Boolean) -> Unit {
    constructor(lambda: LoadItemLambda) : this(lambda.owner.fragment)

    override fun invoke(rewarded: Boolean) {
        if (rewarded) {
            VideoController.INSTANCE.playCurrent(true)
            fragment.activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        } else {
            // With no reward, the button becomes clickable again and a short toast is shown.
            fragment.hideProcessing()
            fragment.context?.let { Toast.makeText(it, R.string.vip_no_video, Toast.LENGTH_SHORT).show() }
        }
    }
}
