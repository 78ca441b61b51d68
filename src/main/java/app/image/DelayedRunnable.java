package app.image;

import b.l.a.j_2;

public final class DelayedRunnable implements Runnable {
    public final j_2 owner;

    @Override
    public final void run() {
        owner.h = 1000.0F;
        owner.b();
    }

    public DelayedRunnable(j_2 spring) {
        owner = spring;
    }
}
