package app.jalrito.picture;

import android.view.View;

import com.selleno.unity.common.jalriTo.PluginJalriToActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Clicks of the create screen: 0 = the close button, 1 = the custom-slime card.
public final class ClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int id;
    public final Object captured;

    public ClickListener(int id, Object captured) {
        super(1);
        this.id = id;
        this.captured = captured;
    }

    @Override
    public Unit invoke(View view) {
        if (id == 0) {
            PluginJalriToActivity.access$finishSelf((PluginJalriToActivity) captured, "");
        } else {
            PluginJalriToActivity.access$createCustom((PluginJalriToActivity) captured);
        }
        return Unit.INSTANCE;
    }
}
