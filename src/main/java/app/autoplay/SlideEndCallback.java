/*
 * Runs as a no-argument Kotlin function when the header slide guide finishes. It finds the list
 * row at layout position 1 and fades that row's select mark in over 500 ms. When the fade ends, it
 * hands the adapter, a ScrollClickAction for position 1 and the mark to an end listener.
 */
package app.autoplay;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// After the hand guide: the first slime's select mark fades in, then that slime is chosen.
public final class SlideEndCallback extends Lambda implements Function0 {
    public final HeaderSlideAnimator animator;

    public SlideEndCallback(HeaderSlideAnimator animator) {
        super(0);
        this.animator = animator;
    }

    @Override
    public Object invoke() {
        HomeChooseView homeView = animator.getState();
        HomeChooseView.ChooseAdapter adapter = homeView.adapter;
        RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForLayoutPosition(1);
        // The holder is null when position 1 is not laid out, as in an empty or not-yet-drawn
        // list. In that case nothing happens and Unit is still returned.
        if (holder != null) {
            View selectView = holder.itemView.findViewById(ViewIds.imageView_select);
            // Alpha is set to 0 before the view is made visible, so the view never shows at full
            // opacity before the fade begins.
            selectView.setAlpha(0f);
            selectView.setVisibility(View.VISIBLE);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(selectView, View.ALPHA, 0f, 1f);
            fadeIn.setDuration(500L);
            fadeIn.addListener(new AnimationEndListener(adapter, new ScrollClickAction(adapter, 1), selectView));
            // The animator is kept on the home view, replacing any earlier one stored there,
            // before it starts.
            homeView.selectedAnimation = fadeIn;
            fadeIn.start();
        }
        return Unit.INSTANCE;
    }
}
