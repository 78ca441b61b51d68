package app.ads.interstitial

import android.view.View

// Mute button: switches the page video's sound off and on
class VolumeClickListener(private val fragment: UnlockFragmentSingleNew) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        val volume = if (v.isSelected) 0f else 1f
        fragment.mediaPlayerHandle?.player?.setVolume(volume, volume)
    }
}
