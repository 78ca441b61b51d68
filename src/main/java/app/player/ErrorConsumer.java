package app.player;

public final class ErrorConsumer<T> implements d.a.d.b_2 {
    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public final void accept(Object obj) {
        d.a.b.b_2 pending = VideoController.pendingSubscription;
        if (pending != null) {
            pending.n();
        }
    }
}
