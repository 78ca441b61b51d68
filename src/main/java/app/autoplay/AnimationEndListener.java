/*
 * Listens to an animator and runs the stored callback when it ends, but only while the adapter's
 * hasScrolled mark is still false.
 */
package app.autoplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final HomeChooseView.ChooseAdapter adapter;
    public final Function0 callback;
    public final View view;

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Android calls onAnimationEnd right after onAnimationCancel, so setting the mark here
        // keeps a cancelled animation from running the callback.
        adapter.hasScrolled = true;
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!adapter.hasScrolled) {
            callback.invoke();
        }
    }

    public AnimationEndListener(HomeChooseView.ChooseAdapter adapter, Function0 callback, View view) {
        this.adapter = adapter;
        this.callback = callback;
        this.view = view;
    }
}
