/*
 * Live wallpaper service. setLiveWallpaper saves a video path in private preferences and opens the
 * system live-wallpaper chooser for this service. Each engine reads that path when its surface is
 * created and plays the video muted and looping on that surface. Playback follows wallpaper
 * visibility. The player is released when the surface is destroyed or setup fails.
 */
package com.selleno.unity.videowallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

// The live wallpaper: plays the chosen slime video in a loop, without sound.
public class VideoWallpaperService extends WallpaperService {
    public static final String PREFS = "video_wallpaper";
    public static final String KEY_PATH = "video_path";

    // Keeps the video and asks Android to set this service as the live wallpaper.
    public static void setLiveWallpaper(Context context, String videoPath) {
        // apply updates the in-memory preferences at once, so a later getVideoPath in the same
        // process already sees the new path.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PATH, videoPath).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
        context.startActivity(intent);
    }

    public static String getVideoPath(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PATH, null);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = getVideoPath(VideoWallpaperService.this);
            // With no saved path, the player stays null, so the visibility and release callbacks
            // do nothing.
            if (path == null) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(0f, 0f);
                // prepare is synchronous, so it blocks the calling thread until the file is ready.
                player.prepare();
                // If the wallpaper is hidden now, playback starts on the next change to visible.
                if (isVisible()) {
                    player.start();
                }
            } catch (Exception e) {
                // Any failure, such as an unreadable file, releases the player, so later callbacks
                // see null and skip.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            super.onSurfaceDestroyed(holder);
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
