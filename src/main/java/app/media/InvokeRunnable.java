/*
 * Runs the onStart callback of its DelayedStartListener. It is posted 350 ms after the player is
 * prepared.
 */
package app.media;

public final class InvokeRunnable implements Runnable {
    public final DelayedStartListener owner;

    @Override
    public final void run() {
        owner.onStart.invoke();
    }

    public InvokeRunnable(DelayedStartListener listener) {
        owner = listener;
    }
}
