package app.player;

public final class DisposeAction implements d.a.d.a_2 {
    public static final DisposeAction instance = new DisposeAction();

    @Override
    public final void run() {
        d.a.b.b_2 pending = VideoController.pendingSubscription;
        if (pending != null) {
            pending.n();
        }
    }
}
