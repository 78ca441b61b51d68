/*
 * Reveals the start button on the first touch of the choose layout while that button is still
 * invisible. The touch stops the hand-guide and selection animations held by the HomeChooseView.
 * Once the first real row is laid out, it also turns layout touches back on, clicks that row so it
 * becomes selected, and shows the adapter's start button.
 */
package app.autoplay;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ViewIds;

import com.selleno.unity.common.view.CusConstraintLayout;

public final class ButtonTouchListener implements View.OnTouchListener {

    public ButtonTouchListener(View view, View buttonView, CusConstraintLayout layout, HomeChooseView homeView) {
        this.buttonView = buttonView;
        this.homeView = homeView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only while the button is INVISIBLE; after it is made visible below, later touches
        // do nothing here.
        if (this.buttonView.getVisibility() == View.INVISIBLE) {
            if (this.homeView.handAnimation != null && this.homeView.handAnimation.isRunning()) {
                if (this.homeView.handAnimation != null) {
                    this.homeView.handAnimation.cancel();
                }
            }
            if (this.homeView.selectedAnimation != null && this.homeView.selectedAnimation.isRunning()) {
                if (this.homeView.selectedAnimation != null) {
                    this.homeView.selectedAnimation.cancel();
                }
            }
            HomeChooseView.ChooseAdapter adapter = this.homeView.adapter;
            if (adapter != null) {
                // Layout position 1 is the first real item, because position 0 holds an empty
                // placeholder row.
                RecyclerView.ViewHolder firstHolder = adapter.recyclerView.findViewHolderForLayoutPosition(1);
                if (firstHolder != null) {
                    View itemView = firstHolder.itemView;
                    // The row counts as ready only when it is bound and has the select image;
                    // otherwise only the button below is revealed.
                    if (itemView != null && itemView.findViewById(ViewIds.imageView_select) != null) {
                        adapter.parent.setTouchEnable(true);
                        RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForLayoutPosition(1);
                        if (holder != null) {
                            View holderView = holder.itemView;
                            if (holderView != null) {
                                holderView.performClick();
                            }
                        }
                        adapter.startButton.setVisibility(View.VISIBLE);
                        adapter.startButton.setClickable(true);
                    }
                }
            }
            this.buttonView.setVisibility(View.VISIBLE);
            this.buttonView.setClickable(true);
        }
        // Returning false leaves the event unconsumed, so the layout's own touch handling still
        // runs.
        return false;
    }
    public final View buttonView;
    public final HomeChooseView homeView;
}
