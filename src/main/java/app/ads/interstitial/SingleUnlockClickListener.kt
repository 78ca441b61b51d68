package app.ads.interstitial

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// "Watch a video" on the page of a video-locked item
class SingleUnlockClickListener(val fragment: UnlockFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        fragment.lifecycleScope.launch {
            LoadItemLambda(activity, this@SingleUnlockClickListener).invoke(this)
        }
    }
}
