/*
 * RxJava completion callback that disposes VideoController's shared pause-timer handle when one is
 * set; one stateless instance is reused for every subscription.
 */
package app.player;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class DisposeAction implements Action {
    public static final DisposeAction instance = new DisposeAction();

    @Override
    public final void run() {
        Disposable pending = VideoController.pendingSubscription;
        if (pending != null) {
            pending.dispose();
        }
    }
}
