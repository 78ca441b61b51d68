/*
 * Makes a span of text open the privacy page through a view intent; the page's URL comes from
 * string resources.
 */
package app.ads.interstitial

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.player.R

class PrivacyClickListener(private val fragment: UnlockFragmentSingleNew) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.vip_privacy_url))))
    }
}
