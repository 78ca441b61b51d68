/*
 * Drives an AssetPlayer through a TextureView's surface lifecycle. When the surface becomes
 * available, it attaches the surface, points the player at the asset's bytes and starts
 * asynchronous preparation. When the surface is destroyed, it releases the player.
 */
package app.media;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileDescriptor;

public final class PlayerSurfaceListener implements TextureView.SurfaceTextureListener {
    public final AssetPlayer holder;

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // After release the player cannot be used again. Returning true lets the TextureView
        // release the SurfaceTexture itself.
        holder.player.release();
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surface != null) {
            try {
                holder.setSurface(new Surface(surface));
                AssetFileDescriptor descriptor = holder.descriptor;
                FileDescriptor fd = descriptor.getFileDescriptor();
                // An asset can sit inside a larger file, so the offset and length mark out just
                // the bytes to play.
                long offset = descriptor.getStartOffset();
                holder.player.setDataSource(fd, offset, descriptor.getLength());
                // the player keeps its own copy of the file
                descriptor.close();
                // A failure in any earlier step jumps to the empty catch, so prepare is skipped
                // without notice.
                holder.prepare();
            } catch (Exception e) {

            }
        }
    }

    public PlayerSurfaceListener(AssetPlayer holder) {
        this.holder = holder;
    }

}
