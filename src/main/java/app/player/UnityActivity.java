/*
 * Base activity that forwards its lifecycle, configuration, memory and input events to the
 * UnityPlayer in the player field. Every forward is skipped while player is null, so it must be
 * assigned before Unity receives anything. Once it is set, input events go to the player instead
 * of the normal handling, and the player's boolean result is returned as whether the event was
 * consumed.
 */
package app.player;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.main.BaseActivity;

import com.unity3d.player.UnityPlayer;

public class UnityActivity extends BaseActivity {
    /**
     * Null until assigned from outside this class; every override checks it before use.
     */
    public UnityPlayer player;

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only ACTION_MULTIPLE key events go straight to the player here. Other key events take
        // the window and view path and, if unhandled there, reach onKeyDown and onKeyUp.
        if (keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE && this.player != null) {
            return this.player.injectEvent(keyEvent);
        }
        keyEvent.getKeyCode();
        getSupportActionBar();
        View decorView = getWindow().getDecorView();
        // Views get the first chance through dispatchBeforeHierarchy, and a true result ends
        // dispatch.
        if (decorView != null && androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }
        return androidx.core.view.KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The base class handles the change first, then the player is told.
        super.onConfigurationChanged(configuration);
        if (this.player != null) {
            this.player.configurationChanged(configuration);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before super.onDestroy, while the activity is still alive.
        if (this.player != null) {
            this.player.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if (this.player != null) {
            return this.player.injectEvent(motionEvent);
        }
        return super.onGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (this.player != null) {
            return this.player.injectEvent(keyEvent);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (this.player != null) {
            return this.player.injectEvent(keyEvent);
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.player != null) {
            this.player.lowMemory();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the stored intent, so later getIntent calls see the newest one. Nothing is
        // forwarded to the player.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void onResume() {
        // Each lifecycle forward runs after the matching super call, so the player follows the
        // activity's state change.
        super.onResume();
        if (this.player != null) {
            this.player.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.player != null) {
            this.player.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.player != null) {
            return this.player.injectEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is treated as low memory; milder trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL && this.player != null) {
            this.player.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.player != null && hasFocus) {
            this.player.windowFocusChanged(hasFocus);
        }
    }
}
