/*
 * One listener class serves two controls, told apart by the id given at construction. Id 0
 * finishes the activity with an empty string. Every other id, not only 1, starts the custom
 * creation.
 */
package app.jalrito.picture;

import android.view.View;

import com.selleno.unity.common.jalriTo.PluginJalriToActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Clicks of the create screen: 0 = the close button, 1 = the custom-slime card.
public final class ClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int id;
    public final PluginJalriToActivity activity;

    public ClickListener(int id, PluginJalriToActivity activity) {
        super(1);
        this.id = id;
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        if (id == 0) {
            activity.finishSelf("");
        } else {
            activity.createCustom();
        }
        return Unit.INSTANCE;
    }
}
