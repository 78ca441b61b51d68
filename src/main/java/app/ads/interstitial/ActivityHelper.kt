package app.ads.interstitial

import android.app.Activity
import java.lang.ref.WeakReference

// Holds the activity an interstitial ad is shown over
class ActivityHelper(activity: Activity) {
    private val activityRef = WeakReference(activity)

    // True from the moment an ad is asked for until it is done
    var showingAd = false

    fun getActivity(): Activity? = activityRef.get()

    companion object {
        @JvmStatic
        fun prepare(holder: ActivityHelper) {
            holder.showingAd = true
        }
    }
}
