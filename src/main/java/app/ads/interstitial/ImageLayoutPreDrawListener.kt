/*
 * Lays out the single-unlock screen once, just before its first draw, after its views have been
 * measured. The listener unregisters itself from the scroll view's tree observer and then branches
 * on the measured height of parent_container. At zero it re-anchors imageView21 and pushes
 * bottom_text a full screen height down. Otherwise it asks the host to adapt to that height and
 * places bottom_text relative to the scroll view. Finally it sets imageView19's top margin and
 * temp1's height, shrinking both for containers of 1925 px or less.
 */
package app.ads.interstitial

import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import app.player.R

class ImageLayoutPreDrawListener(private val host: UnlockFragmentSingleNew) : ViewTreeObserver.OnPreDrawListener {
	override fun onPreDraw(): Boolean {
		// Removing itself first makes the adjustment run once per registration, so later pre-draw
		// passes leave the margins alone.
		host.requireView().findViewById<ScrollView>(R.id.scrollview_parent)?.viewTreeObserver?.removeOnPreDrawListener(this)
		// A zero height gives nothing to scale from, so fixed fallback positions are used instead.
		if (host.requireView().findViewById<ConstraintLayout>(R.id.parent_container).measuredHeight == 0) {
			val constraintSet = ConstraintSet()
			constraintSet.clone(host.requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_parent))
			constraintSet.connect(host.requireView().findViewById<ConstraintLayout>(R.id.imageView21).id, ConstraintSet.TOP, host.requireView().findViewById<ConstraintLayout>(R.id.constraintLayout3).id, ConstraintSet.BOTTOM, (host.resources.displayMetrics.scaledDensity * 12).toInt())
			host.requireView().findViewById<TextView>(R.id.bottom_text).updateLayoutParams<ConstraintLayout.LayoutParams> {
				topMargin = host.resources.displayMetrics.heightPixels
			}
			constraintSet.applyTo(host.requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_parent))
			host.requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_parent).setConstraintSet(null)
		} else {
			host.adjustLayoutForScreen(constraintParent = host.requireView().findViewById<ConstraintLayout>(R.id.parent_container).measuredHeight)
			// shorter screens (up to 1925 px) get a smaller offset
			val marginBottom = if (host.requireView().findViewById<ConstraintLayout>(R.id.parent_container).measuredHeight != 0 && host.requireView().findViewById<ConstraintLayout>(R.id.parent_container).measuredHeight <= 1925) host.resources.displayMetrics.scaledDensity * 45 else host.resources.displayMetrics.scaledDensity * 60
			host.requireView().findViewById<TextView>(R.id.bottom_text).updateLayoutParams<ConstraintLayout.LayoutParams> {
				// Example with scaledDensity 3, a 1800 px container, a 2000 px scroll view and a
				// 60 px textView12: 2000 − 135 + 60 = 1925 px.
				topMargin = (host.requireView().findViewById<ScrollView>(R.id.scrollview_parent).measuredHeight - marginBottom + host.requireView().findViewById<TextView>(R.id.textView12).measuredHeight).toInt()
			}
		}

		host.requireView().findViewById<ImageView>(R.id.imageView19).updateLayoutParams<ConstraintLayout.LayoutParams> {
			topMargin = (host.resources.displayMetrics.scaledDensity * 20).toInt()
		}
		host.requireView().findViewById<ImageView>(R.id.temp1).updateLayoutParams<ConstraintLayout.LayoutParams> {
			height = (host.resources.displayMetrics.scaledDensity * 120).toInt()
		}
		// These are the same bounds as the offset above; zero is excluded, so a zero-height
		// container keeps the 120 and 20 values.
		if (host.requireView().findViewById<ConstraintLayout>(R.id.parent_container).measuredHeight != 0 && host.requireView().findViewById<ConstraintLayout>(R.id.parent_container).measuredHeight <= 1925) {
			host.requireView().findViewById<ImageView>(R.id.temp1).updateLayoutParams<ConstraintLayout.LayoutParams> {
				height = (host.resources.displayMetrics.scaledDensity * 90).toInt()
			}
			host.requireView().findViewById<ImageView>(R.id.imageView19).updateLayoutParams<ConstraintLayout.LayoutParams> {
				topMargin = (host.resources.displayMetrics.scaledDensity * 5).toInt()
			}
		}
		// Returning true lets this frame draw with the new params.
		return true
	}
}
