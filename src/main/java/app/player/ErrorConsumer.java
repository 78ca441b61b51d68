/*
 * RxJava error callback that ignores the error value and only disposes VideoController's pending
 * pause-timer handle, through one reused instance.
 */
package app.player;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Disposable pending = VideoController.pendingSubscription;
        if (pending != null) {
            pending.dispose();
        }
    }
}
