/*
 * Keeps a spring animation cycling: each time it ends without being canceled, a DelayedRunnable
 * that restarts it is posted to the handler after a randomly chosen pause.
 */
package app.image;

import android.os.Handler;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.Random;

public final class HandlerCallback implements DynamicAnimation.OnAnimationEndListener {
    /**
     * Pauses in milliseconds. nextInt(3) picks one at random, so each restart follows 7.5, 8 or
     * 8.5 seconds after the end.
     */
    private static final long[] DELAYS = {7500L, 8000L, 8500L};
    public final Handler handler;

    public HandlerCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // A canceled end posts nothing, which stops the cycle. The cast requires that this
        // listener is attached only to a SpringAnimation.
        if (!canceled) {
            handler.postDelayed(new DelayedRunnable((SpringAnimation) animation), DELAYS[new Random().nextInt(DELAYS.length)]);
        }
    }

}
