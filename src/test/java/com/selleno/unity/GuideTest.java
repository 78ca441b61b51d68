/*
 * Checks the first-launch guide against the settings file in stubs/app/backend/data. With those
 * settings the launcher activity shows the guide container and the autoplay chooser and hides the
 * menu; a welcome-close call made on the UnityMain thread reverses both. A second test gives
 * AsmrApi a material list directly and checks which guide names UnityAPI.openGuide turns into
 * messages on UnityPlayer.messages. BackendStub runs once for the whole class.
 */
package com.selleno.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.asmr.api.SettingsData;
import app.backend.BackendStub;
import app.backend.StartUpCalls;
import app.player.R;
import app.player.VipGate;

import com.unity3d.player.UnityPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

// A first launch with the stand-in's settings: the guide and the autoplay chooser show, menu hidden,
// until the game says the welcome ended.
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Rule
    public final StartUpCalls startUpCalls = new StartUpCalls();

    /**
     * Started before the first test and stopped in tearDown after the last, so both tests share
     * one running BackendStub.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStub.start();
    }

    @AfterClass
    public static void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void welcomeCloseFromTheGameEndsTheGuide() throws Exception {
        // The file is read as it is, while MainActivityTest rewrites has_guide to false, so this
        // is the only test that starts with the guide on.
        String json = new String(Files.readAllBytes(Paths.get("stubs/app/backend/data/settings.json")), StandardCharsets.UTF_8);
        AsmrApi.INSTANCE.setSettings(AsmrApi.gson.fromJson(json, SettingsData.class));
        // VipGate.loadConfig runs after setSettings, the same order MainActivityTest.setUp uses.
        VipGate.loadConfig();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = MainActivityTest.start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_guide_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_home_choose).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_menu).getVisibility());
        // runAsEngine joins the UnityMain thread and then idles the main looper, so UI work the
        // call posted has run before the next assertions.
        MainActivityTest.runAsEngine(() -> UnityAPI.onCallIOSForWelClose(""));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_guide_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menu).getVisibility());
    }

    @Test
    public void guideNamesAreLookedUpInGroupsThatHaveItems() {
        Material honey = new Material("honeyslime", "honeyslime_1", 0, 0, "Honey", null, 0, false);
        // Both groups share the first argument d. The Empty group has a null item list and must be
        // passed over without failing.
        AsmrApi.setMaterialList(AsmrApi.INSTANCE, Arrays.asList(new MaterialGroup("d", "Empty", null, false),
                new MaterialGroup("d", "Slimes", new ArrayList<>(Arrays.asList(honey)), false)));
        UnityPlayer.messages.clear();
        // A name with no match sends nothing. honeyslime matches an item id, and the message
        // argument is that id and its group's name joined by a bar, here honeyslime|Slimes.
        UnityAPI.openGuide(Arrays.asList("nomatch"));
        assertTrue(UnityPlayer.messages.isEmpty());
        UnityAPI.openGuide(Arrays.asList("honeyslime"));
        assertEquals("honeyslime|Slimes", UnityPlayer.messages.get(0).arg);
    }
}
