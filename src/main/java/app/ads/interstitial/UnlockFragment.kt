/*
 * Builds the unlock page for one item and wires up its single button. The video handle given to
 * newInstance is kept in the arguments bundle, which the framework restores on re-creation, and it
 * decides which listener the button gets. showProcessingFor and hideProcessing switch the spinner
 * and the button's clickability together.
 */
package app.ads.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.player.R

// The page of a video-locked item: watching a rewarded video unlocks it
class UnlockFragment : Fragment() {
    companion object {
        private const val ARG_VIDEO_HANDLE = "videoHandle"

        fun newInstance(videoHandle: String?): UnlockFragment {
            val fragment = UnlockFragment()
            fragment.arguments = Bundle().apply { putString(ARG_VIDEO_HANDLE, videoHandle) }
            return fragment
        }
    }

    // The rewarded video unit that unlocks the item
    val videoHandle: String?
        get() = arguments?.getString(ARG_VIDEO_HANDLE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unlock_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ScrollView>(R.id.scrollview_parent).viewTreeObserver.addOnPreDrawListener(ScrollPreDrawListener(this))
        // A non-null handle gets the listener that loads that item's video, and a null handle gets
        // the one that loads the first item.
        view.findViewById<ConstraintLayout>(R.id.imageView21).setOnClickListener(if (videoHandle != null) SingleUnlockClickListener(this) else UnlockClickListener(this))
    }

    /**
     * Blocks repeat taps while a load runs. Views are looked up null-safely because the view may
     * already be gone by then.
     */
    fun showProcessingFor() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout>(R.id.imageView21)?.isClickable = false
    }

    fun hideProcessing() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.imageView21)?.isClickable = true
    }

    // Puts the video button near the bottom of the screen
    fun adjustLayoutForScreen(constraintParent: Int) {
        val button = requireView().findViewById<ConstraintLayout>(R.id.imageView21)
        val layoutParams = button.layoutParams as ConstraintLayout.LayoutParams
        // The top margin leaves 65 scaled dp plus the button's height above the given bottom. With
        // 1920 px, scaledDensity 3 and a 150 px button, it is 1920 - 195 - 150 = 1575. The button
        // must already be measured, or measuredHeight is 0.
        layoutParams.topMargin = (constraintParent - 65 * resources.displayMetrics.scaledDensity - button.measuredHeight).toInt()
        button.layoutParams = layoutParams
    }
}
