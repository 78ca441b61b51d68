package app.ads.interstitial

import android.view.View

// Buy button: the host activity starts the purchase
class PurchaseClickListener(private val fragment: UnlockFragmentSingleNew) : (View) -> Unit {
    override fun invoke(v: View) {
        (fragment.activity as? UnlockFragmentSingleNew.OnUnlockSingleNewFragmentInteractionListener)?.onPurchaseStateChanged(true)
    }
}
