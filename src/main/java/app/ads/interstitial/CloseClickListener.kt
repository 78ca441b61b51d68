/*
 * Click handler that finishes the fragment's host activity when one is attached.
 */
package app.ads.interstitial

import android.view.View

// Closes the page.
class CloseClickListener(private val fragment: UnlockFragmentSingleNew) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.activity?.finish()
    }
}
