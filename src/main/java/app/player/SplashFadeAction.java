/*
 * Callback that calls Unity's unableVibrator, then fades the splash image to fully transparent
 * over 200 milliseconds. Hiding the image once the fade ends is left to SplashFadeListener.
 */
package app.player;

import android.widget.ImageView;

import com.selleno.unity.MainActivity;
import com.selleno.unity.UnityAPI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashFadeAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public SplashFadeAction(MainActivity owner) {
        super(0);
        this.activity = owner;
    }

    @Override
    public Object invoke() {
        UnityAPI.unableVibrator();
        ((ImageView) this.activity.findCachedViewById(R.id.iv_splash)).animate().alpha(0.0f).setDuration(200L).setListener(new SplashFadeListener(this)).start();
        return Unit.INSTANCE;
    }
}
