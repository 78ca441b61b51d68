package app.autoplay;

import app.lifecycle.s;

import app.asmr.api.Material;

public final class ResultObserver<T> implements s {
    public final HomeChooseView.ItemViewHolder host;
    public final Material item;
    public final HomeChooseView.ChooseAdapter adapter;

    @Override
    public void a(Object o) {
        Integer value = (Integer) o;
        adapter.updateItemProgress(item, host);
    }

    public ResultObserver(HomeChooseView.ItemViewHolder host, ValueHolder state,
                   Material item, HomeChooseView.ChooseAdapter adapter, int position,
                   HomeChooseView.LifecycleViewHolder lifecycleViewHolder) {
        this.host = host;
        this.item = item;
        this.adapter = adapter;
    }
}
