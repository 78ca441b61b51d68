/*
 * Wraps a MediaPlayer that plays an asset file onto a TextureView surface. The constructor only
 * sets looping and the listeners. PlayerSurfaceListener later gives it the surface and data source
 * and calls prepare. Once preparation finishes, DelayedStartListener starts playback and runs
 * onStartPlay 350 ms later. When not looping, CompletionListener runs onPlayFinished at the end.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.Surface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AssetPlayer {
    public final Context context;
    public final AssetFileDescriptor descriptor;
    public final MediaPlayer player;

    /**
     * Preparation runs asynchronously, and any exception, such as one for an illegal player state,
     * is swallowed, so a failed call leaves the player unprepared with no signal to the caller.
     */
    public final void prepare() {
        try {
            player.prepareAsync();
        } catch (Exception e) {
        }
    }

    /**
     * Exceptions here are swallowed as well, so a bad surface is ignored silently.
     */
    public final void setSurface(Surface surface) {
        try {
            player.setSurface(surface);
        } catch (Exception e) {
        }
    }

    /**
     * Called by CompletionListener with true just before onPlayFinished runs.
     */
    public final void handleCompletion(boolean delay) {
    }

    public AssetPlayer(Context context, AssetFileDescriptor assetFileDescriptor, boolean loop, Function0<Unit> onStartPlay, Function0<Unit> onPlayFinished) {
        // A null argument throws IllegalArgumentException naming that parameter. The checks run in
        // the order context, descriptor, onStartPlay, onPlayFinished.
        if (context != null) {
            if (assetFileDescriptor != null) {
                if (onStartPlay != null) {
                    if (onPlayFinished != null) {
                        this.context = context;
                        this.descriptor = assetFileDescriptor;
                        this.player = new MediaPlayer();
                        player.setLooping(loop);
                        player.setOnPreparedListener(new DelayedStartListener(this, onStartPlay));

                        // A looping player never completes, so the listener is attached only when
                        // loop is false. With looping, onPlayFinished is never called.
                        if (!loop) {
                            player.setOnCompletionListener(new CompletionListener(this, onPlayFinished));
                        }

                        return;
                    } else {
                        throw new IllegalArgumentException("onPlayFinished");
                    }
                } else {
                    throw new IllegalArgumentException("onStartPlay");
                }
            } else {
                throw new IllegalArgumentException("assetFileDescriptor");
            }
        } else {
            throw new IllegalArgumentException("context");
        }
    }
}
