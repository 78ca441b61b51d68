/*
 * Refreshes one item's progress in its view holder through adapter.updateItemProgress each time
 * the watched value changes, ignoring the value itself; the constructor keeps only the holder,
 * item and adapter.
 */
package app.autoplay;

import androidx.lifecycle.Observer;

import app.asmr.api.Material;

public final class ResultObserver<T> implements Observer {
    public final HomeChooseView.MyViewHolder host;
    public final Material item;
    public final HomeChooseView.ChooseAdapter adapter;

    @Override
    public void onChanged(Object o) {
        adapter.updateItemProgress(item, host);
    }

    public ResultObserver(HomeChooseView.MyViewHolder host, ValueHolder state,
                   Material item, HomeChooseView.ChooseAdapter adapter, int position,
                   HomeChooseView.LifecycleViewHolder lifecycleViewHolder) {
        this.host = host;
        this.item = item;
        this.adapter = adapter;
    }
}
