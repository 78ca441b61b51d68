/*
 * A one-argument function object used as a view click handler. It ignores the clicked view and
 * asks the held activity to start custom creation, the same call ClickListener makes for a
 * non-zero id.
 */
package app.jalrito.picture;

import android.view.View;

import com.selleno.unity.common.jalriTo.PluginJalriToActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Click on the custom-slime button: back to the game's create panel.
public final class CustomSlimeClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final PluginJalriToActivity activity;

    public CustomSlimeClickListener(PluginJalriToActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        activity.createCustom();
        return Unit.INSTANCE;
    }
}
