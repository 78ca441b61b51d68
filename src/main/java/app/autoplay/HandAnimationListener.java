/*
 * Hides the hand-guide view whenever its animation stops, and runs the hide callback only when the
 * animation finished on its own rather than being cancelled.
 */
package app.autoplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HandAnimationListener extends AnimatorListenerAdapter {

    public HandAnimationListener(ObjectAnimator firstAnimator, ObjectAnimator secondAnimator, HomeChooseView homeView, RecyclerView recyclerView, kotlin.jvm.functions.Function0 onHide) {
        this.homeView = homeView;
        this.onHide = onHide;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        if (this.homeView.handGuideView != null) {
            this.homeView.handGuideView.setVisibility(View.GONE);
        }
        // Android calls onAnimationEnd right after onAnimationCancel, so this flag is what keeps
        // onHide from running after a cancel; nothing in this class resets it.
        this.homeView.handAnimationCancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.homeView.handGuideView != null) {
            this.homeView.handGuideView.setVisibility(View.GONE);
        }
        if (!this.homeView.handAnimationCancelled) {
            this.onHide.invoke();
        }
    }
    public final HomeChooseView homeView;
    public final kotlin.jvm.functions.Function0 onHide;
}
