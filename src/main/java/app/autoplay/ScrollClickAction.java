package app.autoplay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.e.a.a_2;
import f.e.b.j_2;
import f.r;

public final class ScrollClickAction extends j_2 implements a_2 {
    public final HomeChooseView.ChooseAdapter adapter;
    public final int position;

    @Override
    public Object invoke() {
        adapter.parentLayout.setTouchEnable(true);
        RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.performClick();
            }
        }

        adapter.showStartButton();
        return r.a;
    }

    public ScrollClickAction(HomeChooseView.ChooseAdapter adapter, int position) {
        super(0);
        this.adapter = adapter;
        this.position = position;
    }
}
