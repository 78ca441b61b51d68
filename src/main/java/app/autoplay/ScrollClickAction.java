/*
 * Callback bound to a list position: it re-enables touch on the parent, simulates a click on the
 * item at that position, and shows the start button.
 */
package app.autoplay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollClickAction extends Lambda implements Function0 {
    public final HomeChooseView.ChooseAdapter adapter;
    public final int position;

    @Override
    public Object invoke() {
        adapter.parent.setTouchEnable(true);
        RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForLayoutPosition(position);
        // findViewHolderForLayoutPosition returns null when that position is not laid out; then no
        // click happens, but touch and the start button are still restored.
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.performClick();
            }
        }

        adapter.showStartButton();
        return Unit.INSTANCE;
    }

    public ScrollClickAction(HomeChooseView.ChooseAdapter adapter, int position) {
        super(0);
        this.adapter = adapter;
        this.position = position;
    }
}
