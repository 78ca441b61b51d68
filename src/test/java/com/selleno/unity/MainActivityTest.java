/*
 * Drives the launcher activity under Robolectric, with BackendStub serving a settings file whose
 * has_guide flag is turned off, and checks what the screen shows and what reaches
 * UnityPlayer.messages. setUp resets the static message list, the rate callbacks and the cached
 * group, parses the settings again and reloads VipGate. tearDown clears subscriptions and
 * refreshes the subscription state, so VIP granted in one test does not carry into the next. The
 * helpers start the activity past its welcome video, render sent messages as method(arg), click
 * menu entries by text, and run game calls on a separate thread before draining the looper.
 * GuideTest reuses start and runAsEngine.
 */
package com.selleno.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialStore;
import app.asmr.api.SettingsData;
import app.backend.BackendStub;
import app.backend.StartUpCalls;
import app.game.player.feature.dialog.ConfirmDialog;
import app.iap.billing.AdManager;
import app.player.R;
import app.player.VipGate;

import com.selleno.unity.common.rate.RateComponent;
import com.selleno.unity.common.setting.PluginSettingsActivity;
import com.selleno.unity.common.store.StoreActivity;
import com.selleno.unity.videowallpaper.VideoWallpaperService;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

// The main screen, run from the launcher activity with the stand-ins.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared by serve and setUp, so BackendStub and AsmrApi see the same text. The replace only
     * matches the exact text with one space after the colon; any other spacing leaves has_guide as
     * it is in the file.
     */
    private static String json;

    @Rule
    public final StartUpCalls startUpCalls = new StartUpCalls();

    @BeforeClass
    public static void startBackend() throws Exception {
        json = new String(Files.readAllBytes(Paths.get("stubs/app/backend/data/settings.json")), StandardCharsets.UTF_8)
                .replace("\"has_guide\": true", "\"has_guide\": false");
        // no first-run guide here: the guide is the autoplay chooser's own job
        BackendStub.serve("settings.json", json);
        BackendStub.start();
    }

    @Before
    public void setUp() throws Exception {
        // These lists and caches are static and live on from test to test in the same JVM, so each
        // test is cleared back to an empty message list, no rate callbacks and no cached group.
        BackendStub.clearSubscriptions();
        UnityPlayer.messages.clear();
        RateComponent.mRateCallbackList.clear();
        MaterialStore.cachedGroup = null;
        // the welcome video: the media the player is given lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The settings object is rebuilt from the shared text before every test, and VipGate
        // reloads from it afterwards.
        AsmrApi.INSTANCE.setSettings(AsmrApi.gson.fromJson(json, SettingsData.class));
        VipGate.loadConfig();
    }

    @After
    public void tearDown() throws Exception {
        // The app's subscription state only changes on refresh, as the tests that add a
        // subscription also show. Clearing alone would leave the last test's VIP status in place.
        BackendStub.clearSubscriptions();
        refreshSubscription();
    }

    private static void refreshSubscription() throws Exception {
        // runBlocking runs the suspending refresh to completion on the calling thread, so the new
        // state holds before the next line runs.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> AdManager.SubscriptionState.refresh(continuation));
    }

    // Starts the launcher activity and plays the welcome video to its end (a host without a GPU gives the
    // video view no surface of its own, so it is handed one).
    public static MainActivity start() {
        // setup takes the activity through create, start, resume and its first layout.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextureView video = activity.findViewById(R.id.tv_welcome_video);
        // The 100 by 100 size is only what the listener is told. Three seconds of looper time
        // cover the one-second video set in setUp.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * The copy is made while holding the list's monitor, so a message added from another thread
     * cannot interleave with the loop. A message with an empty arg reads as OnVideoPlay().
     */
    private static List<String> sent() {
        List<String> methods = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            for (UnityPlayer.Message message : UnityPlayer.messages) {
                methods.add(message.method + "(" + message.arg + ")");
            }
        }
        return methods;
    }

    private static void click(MainActivity activity, String fileName) {
        // Menu entries are matched by their visible text, which in these tests is the item's file
        // name, e.g. honeyslime. Every matching child is clicked, and an unknown name clicks
        // nothing. The looper is drained afterwards so work posted by the click has run.
        LinearLayout items = activity.findViewById(R.id.ll_menu_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (fileName.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static void runAsEngine(Runnable call) throws InterruptedException {
        // The call runs on a thread named UnityMain and join waits for it. Only then is the main
        // looper idled, so anything the call posted is applied before the caller asserts.
        Thread thread = new Thread(call, "UnityMain");
        thread.start();
        thread.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsGameAndMenu() {
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_video_container).getVisibility());
        assertNotNull(activity.player);
        // The player view must be the Unity container's first child, and the first menu item must
        // have been sent as OnLoadSlime.
        assertEquals(activity.player, ((android.view.ViewGroup) activity.findViewById(R.id.fl_unity_container)).getChildAt(0));
        assertTrue(activity.getMenuController().items.size() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menu).getVisibility());
        assertTrue(sent().contains("OnLoadSlime(" + activity.getMenuController().items.get(0).getId() + ")"));
        // the welcome video's file is closed once the player has it
        assertFalse(activity.getVideoPlayer().descriptor.getParcelFileDescriptor().getFileDescriptor().valid());
    }

    @Test
    public void leavingDuringTheWelcomeVideoReleasesItsPlayer() {
        // The activity is only set up, so the looper never plays the video to its end. Destroying
        // the surface straight after it became available must leave the player in END, the state
        // MediaPlayer reaches on release.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextureView video = activity.findViewById(R.id.tv_welcome_video);
        SurfaceTexture texture = new SurfaceTexture(0);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 100, 100);
        video.getSurfaceTextureListener().onSurfaceTextureDestroyed(texture);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.getVideoPlayer().player).getState());
    }

    @Test
    public void selectingItemsLoadsThemAndLocks() throws Exception {
        MainActivity activity = start();
        // Cleared after start, so sent() holds only what each click caused.
        UnityPlayer.messages.clear();
        click(activity, "honeyslime");
        assertEquals(List.of("OnLoadSlime(honeyslime)"), sent());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_lock).getVisibility());
        click(activity, "galaxyslime");
        // For a free user galaxyslime shows the lock overlay, while honeyslime just before it did
        // not.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_lock).getVisibility());
        UnityPlayer.messages.clear();
        click(activity, "sandabivideo");
        // A video item sends OnVideoPlay straight after loading. OnVideoPause arrives later, so it
        // is waited for rather than asserted at once.
        assertEquals(List.of("OnLoadSlime(sandabivideo)", "OnVideoPlay()"), sent());
        StartUpCalls.waitFor(() -> sent().contains("OnVideoPause()"));
        // an item without an id loads the default slime
        UnityPlayer.messages.clear();
        // The selection callback is called directly with a Material whose id is null, without
        // going through the strip.
        activity.getMenuController().callbacks.onItemSelected(new Material(null, "noid", 0, 0, "No id", null, 0, false));
        assertEquals(List.of("OnLoadSlime(" + MainActivity.DEFAULT_ID + ")"), sent());
        // the strip scrolls to an item chosen at its end
        click(activity, "glitterslime");
        HorizontalScrollView strip = activity.findViewById(R.id.hsv_menu_items);
        // One second of looper time passes before computeScroll applies any pending smooth scroll.
        // After that, scrollX must be past 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        strip.computeScroll();
        assertTrue(strip.getScrollX() > 0);
    }

    @Test
    public void autoplayNeedsVipThenRuns() throws Exception {
        MainActivity activity = start();
        click(activity, "galaxyslime");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_lock).getVisibility());
        // With a locked item on screen, autoplay is not started. It is kept as the pending
        // START_AUTO_PLAY action and the VIP page opens instead.
        activity.findViewById(R.id.iv_menu_autoplay).performClick();
        assertEquals(MainActivity.PendingAction.START_AUTO_PLAY, activity.getPendingAction());
        assertEquals("com.selleno.unity.common.vip.UnlockVipActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A week subscription ends 86,400,000 ms (one day) from now. It is refreshed before the
        // VIP page's result is fed back.
        BackendStub.addSubscription("asmr_vip_week", System.currentTimeMillis() + 86_400_000L);
        refreshSubscription();
        UnityPlayer.messages.clear();
        // The REQUEST_FUNC_VIP result runs the pending action, so OnStartAutoPlay is sent and
        // autoplay is on.
        activity.onActivityResult(MainActivity.REQUEST_FUNC_VIP, Activity.RESULT_OK, null);
        assertTrue(sent().contains("OnStartAutoPlay()"));
        assertTrue(activity.isAutoPlaying());
        // the lock shown before is gone with the subscription
        assertEquals(View.GONE, activity.findViewById(R.id.fl_lock).getVisibility());
        // A touch down at (1, 1) on the player is enough to send OnStopAutoPlay.
        activity.player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(sent().contains("OnStopAutoPlay()"));
    }

    @Test
    public void wallpaperDownloadsAndAsksAndroid() throws Exception {
        // The subscription is in place before the activity starts.
        BackendStub.addSubscription("asmr_vip_week", System.currentTimeMillis() + 86_400_000L);
        refreshSubscription();
        MainActivity activity = start();
        click(activity, "honeyslime");
        activity.findViewById(R.id.iv_menu_download).performClick();
        ShadowLooper.idleMainLooper();
        ConfirmDialog dialog = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        // Confirm starts the download. The test waits for the dialog's progress to reach 100
        // before it expects the live-wallpaper intent and a saved path ending in the item's file
        // name.
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        StartUpCalls.waitFor(() -> dialog.getProgress() == 100);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertTrue(VideoWallpaperService.getVideoPath(activity).endsWith("honeyslime.mp4"));
    }

    @Test
    public void settingsAreSentAndKept() {
        // Started on its own, without MainActivity. Each switch click sends one message: sound and
        // vibration go from their starting states to OnSoundOff and OnSetVibratorOn, and the
        // stored values agree.
        PluginSettingsActivity settings = Robolectric.buildActivity(PluginSettingsActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.sw_sound)).performClick();
        ((Switch) settings.findViewById(R.id.sw_vibration)).performClick();
        assertEquals(List.of("OnSoundOff()", "OnSetVibratorOn()"), sent());
        assertTrue(!PluginSettingsActivity.isSoundOn(settings) && PluginSettingsActivity.isVibrationOn(settings));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity activity = start();
        // Robolectric hands out started activities oldest first, so each button is checked against
        // the intent it has just started.
        activity.findViewById(R.id.iv_menu_settings).performClick();
        assertEquals(PluginSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_menu_link).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.iv_menu_more).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.iv_menu_create).performClick();
        // Create is started for a result with REQUEST_CREATE and hides the menu. The menu shows
        // again when the result comes back, and the result's photo_name is sent as LoadPictureImg.
        assertEquals(MainActivity.REQUEST_CREATE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_menu).getVisibility());
        UnityPlayer.messages.clear();
        activity.onActivityResult(MainActivity.REQUEST_CREATE, Activity.RESULT_OK, new Intent().putExtra("photo_name", "photo1.png"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menu).getVisibility());
        assertTrue(sent().contains("LoadPictureImg(photo1.png)"));
        activity.findViewById(R.id.iv_menu_store).performClick();
        assertEquals("com.selleno.unity.common.store.StoreActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UnityPlayer.messages.clear();
        // A store result carrying EXTRA_ID is loaded the same way as a menu choice.
        activity.onActivityResult(StoreActivity.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(StoreActivity.EXTRA_ID, "cloudslime"));
        ShadowLooper.idleMainLooper();
        assertTrue(sent().contains("OnLoadSlime(cloudslime)"));
    }

    @Test
    public void gameCallsEndInTheirResults() throws Exception {
        MainActivity activity = start();
        UnityPlayer.messages.clear();
        // A slime created from the game is hidden from the create panel, loaded, and becomes the
        // first material of the cached group.
        runAsEngine(() -> UnityAPI.onCallASMRCreateSlime("Mine", "my_slime_1"));
        assertEquals(List.of("OnHideCreatePanel()", "OnLoadSlime(my_slime_1)"), sent());
        assertEquals("my_slime_1", MaterialStore.getCachedGroup().getMaterials().get(0).getId());
        // onNewIntent with type createSlime is followed by onResume, after which OnShowCreatePanel
        // is expected and the menu is hidden.
        activity.onNewIntent(new Intent(activity, MainActivity.class).putExtra("type", "createSlime"));
        activity.onResume();
        assertTrue(sent().contains("OnShowCreatePanel()"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_menu).getVisibility());
        runAsEngine(() -> UnityAPI.onCallCloseCreateSlime(""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menu).getVisibility());
        runAsEngine(() -> UnityAPI.onCallOpenVip("x"));
        assertEquals("com.selleno.unity.common.vip.UnlockVipActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // light,success must leave a vibration pattern with six entries on the shadow Vibrator.
        runAsEngine(() -> UnityAPI.onVibratorIos("light,success"));
        assertEquals(6, shadowOf((android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE)).getPattern().length);
    }

    @Test
    public void playsPastTheLimitOpenTheVipPage() throws Exception {
        MainActivity activity = start();
        // limit comes from the settings parsed in setUp. Exactly limit plays start nothing, and
        // play limit + 1 opens the VIP page; with a limit of 3, the fourth call is the first to
        // open it.
        int limit = AsmrApi.INSTANCE.getSettings().getData().getConfig().getPlayLimit();
        for (int i = 0; i < limit; i++) {
            runAsEngine(() -> UnityAPI.onBeginPlaySlimeOnce("honeyslime"));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        runAsEngine(() -> UnityAPI.onBeginPlaySlimeOnce("honeyslime"));
        assertEquals("com.selleno.unity.common.vip.UnlockVipActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingUnlocksStarItem() {
        MainActivity activity = start();
        // For cloudslime the lock shows, and tapping its icon opens a view intent to the store.
        click(activity, "cloudslime");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_lock).getVisibility());
        activity.findViewById(R.id.iv_lock_icon).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // back from the store within 13 s: not rated, the feedback dialog instead
        returnFromStoreAfter(activity, 5_000L);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.game.player.feedback.FeedbackDialog);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_lock).getVisibility());
        activity.findViewById(R.id.iv_lock_icon).performClick();
        // back from the store after more than 13 s
        returnFromStoreAfter(activity, 14_000L);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RateSuccess"));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_lock).getVisibility());
    }

    private static void returnFromStoreAfter(MainActivity activity, long millis) {
        // The stored rate time is moved back by millis, then pause and resume are replayed as if
        // returning from the store. 5000 ms falls under the 13 s the test treats as a rating, and
        // 14000 ms falls over it.
        com.selleno.unity.common.rate.RatePrefs.setRateTime(System.currentTimeMillis() - millis);
        // ComponentActivity's getLifecycle returns a LifecycleRegistry, which lets the test send
        // lifecycle events by hand.
        androidx.lifecycle.LifecycleRegistry lifecycle = (androidx.lifecycle.LifecycleRegistry) activity.getLifecycle();
        lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
        ShadowLooper.idleMainLooper();
    }
}
