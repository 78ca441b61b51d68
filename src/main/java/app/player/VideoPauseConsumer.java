/*
 * RxJava value callback for the preview timer: on the tick it ignores the emitted value, disposes
 * VideoController's pending handle, then calls UnityAPI.onVideoPause.
 */
package app.player;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.selleno.unity.UnityAPI;

public final class VideoPauseConsumer<T> implements Consumer {
    public static final VideoPauseConsumer instance = new VideoPauseConsumer();

    @Override
    public final void accept(Object obj) {
        Disposable pending = VideoController.pendingSubscription;
        if (pending != null) {
            pending.dispose();
        }
        UnityAPI.onVideoPause();
    }
}
