/*
 * Function0 that runs the wrapped action and returns Unit, discarding whatever the action itself
 * returned.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WrapperAction extends Lambda implements Function0 {

    public final Function0 action;

    public WrapperAction(Function0 action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
