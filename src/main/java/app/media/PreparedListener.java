/*
 * Sets the owner's prepared flag and starts playback as soon as preparation finishes.
 */
package app.media;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayerHandle owner;

    @Override
    public final void onPrepared(MediaPlayer player) {
        owner.prepared = true;
        player.start();
    }

    public PreparedListener(MediaPlayerHandle handle) {
        owner = handle;
    }
}
