/*
 * Once preparation finishes, starts playback at once and posts the start callback to run 350 ms
 * later through InvokeRunnable.
 */
package app.media;

import android.media.MediaPlayer;
import android.os.Handler;

import kotlin.jvm.functions.Function0;

public final class DelayedStartListener implements MediaPlayer.OnPreparedListener {
    public final AssetPlayer holder;
    public final Function0 onStart;

    @Override
    public final void onPrepared(MediaPlayer player) {
        (new Handler()).postDelayed(new InvokeRunnable(this), 350L);
        player.start();
    }

    public DelayedStartListener(AssetPlayer holder, Function0 invoke) {
        this.holder = holder;
        onStart = invoke;
    }
}
