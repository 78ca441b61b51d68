/*
 * A no-argument callback that, when invoked, runs the activity's content setup with the saved
 * state captured at construction and returns Unit. The setup can therefore run later than the
 * callback is built.
 */
package app.player;

import android.os.Bundle;

import com.selleno.unity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnCreateAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Bundle savedState;

    public OnCreateAction(MainActivity owner, Bundle receiver) {
        super(0);
        this.activity = owner;
        this.savedState = receiver;
    }

    @Override
    public Object invoke() {
        MainActivity.initContent(this.activity, this.savedState);
        return Unit.INSTANCE;
    }
}
