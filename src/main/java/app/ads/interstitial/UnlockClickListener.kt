package app.ads.interstitial

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Watch the first configured video on an unlock page
class UnlockClickListener(val fragment: UnlockFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        fragment.lifecycleScope.launch {
            LoadFirstItemLambda(activity, this@UnlockClickListener).invoke(this)
        }
    }
}
