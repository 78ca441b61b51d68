package app.media;

import android.media.MediaPlayer;
import android.os.Handler;

import f.e.a.a_2;

public final class DelayedStartListener implements MediaPlayer.OnPreparedListener {
    public final AssetPlayer holder;
    public final a_2 onStart;

    @Override
    public final void onPrepared(MediaPlayer player) {
        (new Handler()).postDelayed(new InvokeRunnable(this), 350L);
        player.start();
    }

    public DelayedStartListener(AssetPlayer holder, a_2 invoke) {
        this.holder = holder;
        onStart = invoke;
    }
}
