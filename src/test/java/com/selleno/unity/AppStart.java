package com.selleno.unity;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.backend.BackendStub;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

// The start, as Android starts the app: the backend stand-in, then the manifest's launcher activity
// through its Application, the main looper run until the main screen is up; prints what the screen
// shows and what the game was told. Run: mvn -B test -Dtest=AppStart
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub.start();
        // a host without a GPU: the welcome video lasts one second and its view is handed a surface
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextureView video = activity.findViewById(R.id.tv_welcome_video);
        // Without a surface the video never plays and the main screen never comes up.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        // Fifty rounds of 100 ms looper time plus 100 ms sleep: about 5 s on both clocks, so
        // background calls can answer while the looper moves on.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        System.out.println("== the screen (visible views)");
        print(activity.getWindow().getDecorView(), "");
        System.out.println("== the menu");
        for (app.asmr.api.Material item : activity.getMenuController().items) {
            System.out.println(item.getFileName() + "  \"" + item.getName() + "\"");
        }
        System.out.println("== sent to Unity");
        // Held while reading, so no message is added mid-loop.
        synchronized (UnityPlayer.messages) {
            for (UnityPlayer.Message message : UnityPlayer.messages) {
                System.out.println(message);
            }
        }
        // Stopped here, since this class has no @AfterClass.
        BackendStub.stop();
    }

    private static void print(View view, String indent) {
        // A hidden view's whole subtree is left out, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no #name.
        String id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
