/*
 * Exercises PluginJalriToActivity, a two-page screen with a page indicator and three actions. One
 * card returns to the main screen with type createSlime, a close view finishes with an empty
 * photo_name, and a second card picks a gallery image and copies it into the app's Picture
 * directory. Each test builds the activity with open, which also drains the main looper, then
 * clicks a view and reads started intents and the result from the activity's shadow. Picked images
 * are PNG bytes registered for a content URI on the shadow content resolver and delivered as the
 * pick's result. When galaxyslime is in MaterialStore and VipGate's remote config is set, the pick
 * first requests VIP with code 444, and the activity finishes only after a subscription is
 * refreshed and that result arrives.
 */
package com.selleno.unity.common.jalriTo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.selleno.unity.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PluginJalriToActivityTest {
    @Rule
    public final app.backend.StartUpCalls startUpCalls = new app.backend.StartUpCalls();

    /**
     * BackendStub runs once for the class and is stopped after the last test.
     */
    @BeforeClass
    public static void startBackend() {
        app.backend.BackendStub.start();
    }

    @AfterClass
    public static void stopBackend() {
        app.backend.BackendStub.stop();
    }

    private PluginJalriToActivity open() {
        ActivityController<PluginJalriToActivity> c = Robolectric.buildActivity(PluginJalriToActivity.class).setup();
        // Work posted during setup is run before any view is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    @Test
    public void pagesAndIndicator() {
        PluginJalriToActivity a = open();
        ViewPager pager = a.findViewById(R.id.view_pager);
        PageIndicatorView indicator = a.findViewById(R.id.textView4);
        // Two pages, and the indicator must follow both the count and the current page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, indicator.getCount());
        pager.setCurrentItem(1);
        assertEquals(1, indicator.getSelection());
    }

    @Test
    public void customCardReturnsToMain() {
        PluginJalriToActivity a = open();
        a.findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // cardView's intent carries type createSlime, the same extra MainActivityTest passes to
        // onNewIntent, and the activity finishes with RESULT_OK.
        assertEquals("createSlime", next.getStringExtra("type"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void closeFinishes() {
        PluginJalriToActivity a = open();
        a.findViewById(R.id.imageView11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // Closing still sets a result, with an empty photo_name rather than none.
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("photo_name"));
    }

    @Test
    public void photoIsCopied() throws Exception {
        PluginJalriToActivity a = open();
        a.findViewById(R.id.cardView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The gallery pick is started with request code 123 and ACTION_PICK.
        assertEquals(123, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 400 by 300 PNG is served for the content URI, so the activity gets real image bytes to
        // decode and copy.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = png.toByteArray();
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The test waits for finishing rather than asserting at once. The name must have the form
        // photo…png, and the file in Picture must be non-empty and decode as an image.
        app.backend.StartUpCalls.waitFor(a::isFinishing);
        String name = shadowOf(a).getResultIntent().getStringExtra("photo_name");
        assertTrue(name, name.startsWith("photo") && name.endsWith(".png"));
        File file = new File(a.getExternalFilesDir("Picture"), name);
        assertTrue(file.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }

    @Test
    public void lockedGroupGoesToVipFirst() throws Exception {
        // With galaxyslime in MaterialStore and this remote config, the pick is expected to ask
        // for VIP first.
        app.asmr.api.MaterialStore.addMaterial(new app.asmr.api.Material("galaxyslime", "galaxyslime", 2, 2, "Galaxy", null, 0, false));
        app.player.VipGate.remoteConfig = new com.google.gson.Gson().fromJson("{\"func_vip_style\":1,\"is_standard_vip\":true,\"is_organic_standard\":false,\"launch_vip_style\":1,\"guide_vip_style\":1,\"resource_vip_style\":1}", app.asmr.api.LaunchConfig.class);
        PluginJalriToActivity a = open();
        a.findViewById(R.id.cardView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/8");
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult vip = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(vip);
        // 444 is the VIP request's code, and the activity stays open until its result arrives.
        assertEquals(444, vip.requestCode);
        assertFalse(a.isFinishing());
        // The subscription is added and refreshed, and isVip checked, before the VIP result is
        // delivered. After that result the activity finishes.
        app.backend.BackendStub.addSubscription("vip", System.currentTimeMillis() + 86400000L);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> app.iap.billing.AdManager.SubscriptionState.refresh(cont));
        assertTrue(app.iap.billing.AdManager.INSTANCE.isVip());
        shadowOf(a).receiveResult(vip.intent, Activity.RESULT_OK, new Intent());
        app.backend.StartUpCalls.waitFor(a::isFinishing);
    }
}
