package app.autoplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import f.e.a.a_2;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final HomeChooseView.ChooseAdapter adapter;
    public final a_2 callback;
    public final View view;

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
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

    public AnimationEndListener(HomeChooseView.ChooseAdapter adapter, a_2 callback, View view) {
        this.adapter = adapter;
        this.callback = callback;
        this.view = view;
    }
}
