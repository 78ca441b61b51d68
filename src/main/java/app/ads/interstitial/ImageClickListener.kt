package app.ads.interstitial

import android.view.View

// Close button
class ImageClickListener(private val fragment: UnlockFragmentSingleNew) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.activity?.finish()
    }
}
