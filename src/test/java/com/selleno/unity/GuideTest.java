package com.selleno.unity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.asmr.api.AsmrApi;
import app.asmr.api.SettingsData;
import app.backend.BackendStub;
import app.backend.StartUpCalls;
import app.player.R;
import app.player.VipGate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

// A first launch with the stand-in's settings: the guide and the autoplay chooser show, menu hidden,
// until the game says the welcome ended (U4).
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Rule
    public final StartUpCalls startUpCalls = new StartUpCalls();

    @BeforeClass
    public static void startBackend() {
        BackendStub.start();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void welcomeCloseFromTheGameEndsTheGuide() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/app/backend/data/settings.json")), StandardCharsets.UTF_8);
        AsmrApi.INSTANCE.setSettings(AsmrApi.gson.fromJson(json, SettingsData.class));
        VipGate.loadConfig();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = MainActivityTest.start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_guide_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_home_choose).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_menu).getVisibility());
        MainActivityTest.runAsEngine(() -> UnityAPI.onCallIOSForWelClose(""));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_guide_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menu).getVisibility());
    }
}
