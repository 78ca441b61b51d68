/*
 * Stops auto-play when the view it is attached to is touched. If the activity reports auto-play
 * on, it clears the flag and tells Unity to stop. If a button was stored, it also swaps that
 * button's icon back to the not-playing selector.
 */
package app.player;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.selleno.unity.MainActivity;
import com.selleno.unity.UnityAPI;

public final class AutoPlayTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public AutoPlayTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.isAutoPlaying()) {
            this.activity.setAutoPlaying(false);
            UnityAPI.stopAutoPlay();
            ImageView autoPlayButton = this.activity.getAutoPlayButton();
            if (autoPlayButton != null) {
                Resources res = this.activity.getResources();
                autoPlayButton.setImageDrawable(ResourcesCompat.getDrawable(res, R.drawable.plugin_un_play_selector, null));
            }
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling of the event
        // still runs.
        return false;
    }
}
