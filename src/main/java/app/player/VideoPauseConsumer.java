package app.player;

import com.selleno.unity.UnityAPI;

public final class VideoPauseConsumer<T> implements d.a.d.b_2 {
    public static final VideoPauseConsumer instance = new VideoPauseConsumer();

    @Override
    public final void accept(Object obj) {
        d.a.b.b_2 pending = VideoController.pendingSubscription;
        if (pending != null) {
            pending.n();
        }
        UnityAPI.onVideoPause();
    }
}
