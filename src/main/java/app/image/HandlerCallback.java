package app.image;

import android.os.Handler;

import b.l.a.j_2;

public final class HandlerCallback implements j_2.b_2 {
    public final Handler handler;

    public HandlerCallback(Handler handler) {
        this.handler = handler;
    }

}
