package app.ads.interstitial

import android.view.View
import android.widget.ImageView
import app.player.R

// Guide mode: the close button shows once the delay is over
class GuideRunnable(private val type: Int, private val fragment: UnlockFragmentSingleNew) : Runnable {
    override fun run() {
        fragment.view?.findViewById<ImageView>(R.id.imageView181)?.visibility = View.VISIBLE
    }
}
