/*
 * Plays part of a file descriptor through one MediaPlayer on a TextureView. attachTo records loop
 * and adds a full-size TextureView whose SurfaceListener holds this handle. start sets the data
 * source and prepares asynchronously, with a PreparedListener that also holds this handle. pause
 * and resume act only while prepared is true; it starts false and this class only reads it.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

// Plays a video file (a looping VIP-page video) on a TextureView added to a container
public final class MediaPlayerHandle {
    public final Context context;
    public final AssetFileDescriptor descriptor;
    public final MediaPlayer player = new MediaPlayer();
    public boolean prepared;
    public boolean loop;

    public MediaPlayerHandle(Context context, AssetFileDescriptor descriptor) {
        this.context = context;
        this.descriptor = descriptor;
    }

    /**
     * loop must be set before start, because start copies it into setLooping.
     */
    public final void attachTo(FrameLayout container, boolean loop) {
        this.loop = loop;
        TextureView textureView = new TextureView(container.getContext());
        textureView.setSurfaceTextureListener(new SurfaceListener(this));
        container.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    // Opens the file and starts playing once prepared (PreparedListener)
    public final void start() {
        try {
            // Offset and length let the descriptor point into a packed asset. MediaPlayer throws
            // IllegalStateException if setDataSource is called again on a player that already has
            // a source, so start is meant to run once.
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            player.setLooping(loop);
            player.setOnPreparedListener(new PreparedListener(this));
            // prepareAsync returns at once; playback begins in the prepared listener.
            player.prepareAsync();
        } catch (IOException e) {
        }
    }

    public final void pause() {
        // The prepared check keeps isPlaying and pause from being called before preparation, when
        // MediaPlayer would throw.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public final void resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }
}
