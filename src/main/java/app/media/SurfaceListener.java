/*
 * When the TextureView surface becomes available, gives it to the MediaPlayerHandle and then calls
 * its start. Destruction returns true without touching the handle, and size or frame updates are
 * ignored.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final MediaPlayerHandle owner;

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture. The handle's player is
        // left running or as it was.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A null surface is ignored, so the handle is neither given a surface nor started.
        if (surface != null) {
            owner.setSurface(new Surface(surface));
            owner.start();
        }
    }

    public SurfaceListener(MediaPlayerHandle handle) {
        owner = handle;
    }
}
