/*
 * A single shared instance hides the cover image that ShimmerHelper holds and cancels its
 * animator. Either one may be null, and a null one is simply skipped.
 */
package app.autoplay;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import app.image.ShimmerHelper;

// Hides the loading cover once the chosen slime is ready.
public final class HideCoverRunnable implements Runnable {
    public static final HideCoverRunnable INSTANCE = new HideCoverRunnable();

    @Override
    public void run() {
        ImageView coverView = ShimmerHelper.imageView;
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        ValueAnimator coverAnimator = ShimmerHelper.animator;
        if (coverAnimator != null) {
            coverAnimator.cancel();
        }
    }
}
