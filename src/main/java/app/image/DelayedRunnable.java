/*
 * Starts a spring animation again with a fixed start velocity of 1000. HandlerCallback posts it
 * after a random pause.
 */
package app.image;

import androidx.dynamicanimation.animation.SpringAnimation;

public final class DelayedRunnable implements Runnable {
    public final SpringAnimation owner;

    @Override
    public final void run() {
        owner.setStartVelocity(1000.0F);
        owner.start();
    }

    public DelayedRunnable(SpringAnimation spring) {
        owner = spring;
    }
}
