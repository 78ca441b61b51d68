/*
 * Animation listener that takes the splash image out of layout once its fade-out ends. It reaches
 * the view through the action that started the animation.
 */
package app.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFadeListener extends AnimatorListenerAdapter {
    public final SplashFadeAction owner;

    public SplashFadeListener(SplashFadeAction owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }

        // An alpha of 0 alone keeps the view in layout; setting GONE removes it. A null animation
        // or a missing view throws from the Kotlin checks.
        super.onAnimationEnd(animation);
        ImageView imageView = (ImageView) owner.activity.findCachedViewById(R.id.iv_splash);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_splash");
        imageView.setVisibility(View.GONE);
    }
}
