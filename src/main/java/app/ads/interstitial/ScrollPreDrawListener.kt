/*
 * Positions the unlock screen once, before its first draw. The listener removes itself and then
 * checks the scroll view's measured height. At zero it anchors imageView21 below textView6 with a
 * 12-unit scaled gap and pushes bottom_text a screen height down. Otherwise the host adapts to the
 * container height, and bottom_text sits a fixed 65-unit scaled offset above the scroll view's
 * bottom, moved down by textView12's height.
 */
package app.ads.interstitial

import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import app.player.R

class ScrollPreDrawListener(private val host: UnlockFragment) : ViewTreeObserver.OnPreDrawListener {
	override fun onPreDraw(): Boolean {
		host.requireView().findViewById<ScrollView>(R.id.scrollview_parent)?.viewTreeObserver?.removeOnPreDrawListener(this)
		if (host.requireView().findViewById<ScrollView>(R.id.scrollview_parent).measuredHeight == 0) {
			val constraintSet = ConstraintSet()
			constraintSet.clone(host.requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_parent))
			constraintSet.connect(host.requireView().findViewById<ConstraintLayout>(R.id.imageView21).id, ConstraintSet.TOP, host.requireView().findViewById<ConstraintLayout>(R.id.textView6).id, ConstraintSet.BOTTOM, (host.resources.displayMetrics.scaledDensity * 12).toInt())
			constraintSet.applyTo(host.requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_parent))
			host.requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_parent).setConstraintSet(null)
			host.requireView().findViewById<TextView>(R.id.bottom_text).updateLayoutParams<ConstraintLayout.LayoutParams> {
				topMargin = host.resources.displayMetrics.heightPixels
			}
		} else {
			host.adjustLayoutForScreen(constraintParent = host.requireView().findViewById<ConstraintLayout>(R.id.parent_container).measuredHeight)
			host.requireView().findViewById<TextView>(R.id.bottom_text).updateLayoutParams<ConstraintLayout.LayoutParams> {
				// With scaledDensity 3, a 2000 px scroll view and a 60 px textView12, this gives
				// 2000 − 195 + 60 = 1865 px; toInt truncates any fraction.
				topMargin = (host.requireView().findViewById<ScrollView>(R.id.scrollview_parent).measuredHeight - host.resources.displayMetrics.scaledDensity * 65 + host.requireView()
					.findViewById<TextView>(R.id.textView12).measuredHeight).toInt()
			}
		}
		// Returning true lets this frame draw with the new params.
		return true
	}
}
