package com.selleno.unity.common.vip

import android.app.Activity
import android.app.Application
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.widget.*
import app.asmr.api.AsmrApi
import app.asmr.api.SettingsData
import app.asmr.api.UserData
import app.backend.BackendStub
import app.backend.StartUpCalls
import app.iap.billing.AdManager
import app.player.R
import app.player.VipGate
import com.android.billingclient.api.BillingClient
import com.applovin.mediation.ads.MaxRewardedAd
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selleno.unity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.*
import java.io.File
import java.util.concurrent.TimeUnit

// The VIP page, the retry offer, the paywall policy and unlocking by video.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipTest {
    /**
     * Tests change this text with plain string replaces, so each fragment they look for must match
     * the file's spacing exactly, or the replace silently changes nothing.
     */
    private val settings = File("stubs/app/backend/data/settings.json").readText().replace("\"has_guide\": true", "\"has_guide\": false")

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        BackendStub.start()
        BackendStub.reset()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        cache(settings)
    }

    @After
    fun tearDown() {
        BackendStub.clearSubscriptions()
        runBlocking { AdManager.SubscriptionState.refresh() }
        SPUtils.getInstance().clear()
        SPUtils.getInstance("ASMRApi").clear()
    }

    // Caches the settings as the app does when it fetches them.
    private fun cache(json: String) {
        AsmrApi.setSettings(AsmrApi.gson.fromJson(json, SettingsData::class.java))
        // VipGate reads its config from the cached settings, so it must reload after every
        // setSettings call.
        VipGate.loadConfig()
    }

    private fun idle(ms: Long = 500) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The welcome video's surface is reported available by hand; the 3000 ms idle then lets
        // the start-up sequence run.
        main.findViewById<TextureView>(R.id.tv_welcome_video).surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
        idle(3000)
        return main
    }

    // Selects a menu item, taps its lock and opens the page the app started for it.
    private fun openLock(main: MainActivity, fileName: String): UnlockVipActivity {
        val items = main.findViewById<LinearLayout>(R.id.ll_menu_items)
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.first { it.text.toString() == fileName }.performClick()
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fl_lock).visibility)
        main.findViewById<View>(R.id.iv_lock_icon).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(MainActivity.REQUEST_RESOURCE_VIP, request.requestCode)
        // Robolectric only records the started activity, so the page is built from the recorded
        // intent.
        return Robolectric.buildActivity(UnlockVipActivity::class.java, request.intent).setup().get()
    }

    @Test
    fun vipPageSellsTheOfferAndEndsSubscribed() {
        val main = start()
        val page = openLock(main, "galaxyslime")
        val view = page.supportFragmentManager.findFragmentById(R.id.vip_container)!!.requireView()
        val title = view.findViewById<TextView>(R.id.textView13)
        assertEquals("PER WEEK: $4.99", title.text.toString())
        assertEquals("3-Day free trail, Then $4.99/Week", view.findViewById<TextView>(R.id.textView12).text.toString())

        val buy = view.findViewById<View>(R.id.imageView21)
        // With no purchase delivered yet, a tap leaves the title unchanged, hides the progress
        // bar, and leaves the page open and the user unsubscribed.
        buy.performClick()
        idle()
        assertEquals("PER WEEK: $4.99", title.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressBar).visibility)
        assertFalse(page.isFinishing || AdManager.isSubscribed())

        // Both the billing purchase and the backend subscription are needed before the second tap
        // can end in "SUBSCRIBED".
        BillingClient.deliverPurchase("asmr_vip_week")
        BackendStub.addSubscription("asmr_vip_week", System.currentTimeMillis() + 86_400_000L)
        buy.performClick()
        // The purchase completes off the main thread, so this loop polls for up to 60 s, running
        // the main looper between 10 ms sleeps.
        val end = System.currentTimeMillis() + 60_000
        while (!page.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals("SUBSCRIBED", title.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(AdManager.isSubscribed() && AdManager.SubscriptionState.isVip())
        // back on the main screen (by code: the launch page's intent matches the page's for Robolectric)
        shadowOf(main).callOnActivityResult(MainActivity.REQUEST_RESOURCE_VIP, Activity.RESULT_OK, null)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fl_lock).visibility)
    }

    @Test
    fun closingTheLaunchPageOpensTheRetryOffer() {
        // a paywall that is not the strict one, for a whitelisted channel and country
        AsmrApi.cachedConfirmData = AsmrApi.gson.fromJson("""{"rate_config":{"channel":"zen","country":"happy"}}""", UserData::class.java)
        cache(settings.replace("\"is_standard_vip\": true", "\"is_standard_vip\": false"))
        val main = start()
        // Two more seconds give the main screen time to request the launch page.
        idle(2000)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(MainActivity.REQUEST_LAUNCH_VIP, request.requestCode)
        val page = Robolectric.buildActivity(UnlockVipActivity::class.java, request.intent).setup().get()
        val close = page.findViewById<View>(R.id.imageView181)
        idle(100)
        // The close button stays hidden until the launch delay has passed.
        assertEquals(View.GONE, close.visibility)
        idle(VipGate.getLaunchDelay())
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(page.isFinishing)

        shadowOf(main).callOnActivityResult(MainActivity.REQUEST_LAUNCH_VIP, shadowOf(page).resultCode, null)
        val retry = Robolectric.buildActivity(RetryVipActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("PER MONTH: $9.99", retry.findViewById<TextView>(R.id.retry_price).text.toString())
        // The retry offer is monthly and shows no trial line.
        assertEquals(View.GONE, retry.findViewById<View>(R.id.retry_trial).visibility)
    }

    @Test
    fun startWithoutVipIsDecidedOnceAndRedecidedOnlyWhenTheChanceRises() {
        val chance = { p: Int -> cache(settings.replace("\"start_without_vip_probability\": 0", "\"start_without_vip_probability\": $p")) }
        // The first answer is kept while the chance stays the same or drops. Only a rise (0 to
        // 100) triggers a new decision, and a later drop back to 0 keeps the true result.
        assertFalse(VipGate.shouldStartWithoutVip())
        chance(0)
        assertFalse(VipGate.shouldStartWithoutVip())
        chance(100)
        assertTrue(VipGate.shouldStartWithoutVip())
        chance(0)
        assertTrue(VipGate.shouldStartWithoutVip())
    }

    @Test
    fun videoLockedItemUnlocksOnlyOnAReward() = unlockByVideo("max_rewarded_unlock")

    @Test
    fun withoutAVideoOfItsOwnThePageUsesTheFirstConfiguredOne() {
        cache(settings.replace("\"ad_codes\": [\"max_rewarded_unlock\"]", "\"ad_codes\": []"))
        unlockByVideo("honeyslime")
    }

    @Test
    fun noAdIsAskedForWhenTheSettingsListNone() {
        // The "start_whithout_vip" key is matched as spelled in the settings. The regex empties
        // every urls array, so no video unit is configured anywhere.
        cache(settings.replace("\"start_whithout_vip\": false", "\"start_whithout_vip\": true")
            .replace("\"ad_codes\": [\"max_rewarded_unlock\"]", "\"ad_codes\": []").replace(Regex("\"urls\": \\[[^]]*]"), "\"urls\": []"))
        // on a device an error that reaches the main thread's handler ends the app
        val errors = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
        // The request count is taken before start-up so that only requests made by this test are
        // compared.
        val asked = MaxRewardedAd.requests().size
        val page = openLock(start(), "sandabivideo")
        page.findViewById<View>(R.id.imageView21).performClick()
        idle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), errors)
        assertEquals(asked, MaxRewardedAd.requests().size)
    }

    private fun unlockByVideo(unit: String) {
        val main = start()
        val page = openLock(main, "sandabivideo")
        val watch = page.findViewById<View>(R.id.imageView21)

        watch.performClick()
        idle()
        // The first tap asks the expected unit for a video, gets none and shows a toast, and the
        // page and the lock both stay.
        assertEquals(unit, MaxRewardedAd.requests().last())
        assertEquals("No video available right now", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fl_lock).visibility)

        // Only the next request is rewarded, so the second tap is the one that unlocks.
        MaxRewardedAd.rewardNextRequest()
        watch.performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fl_lock).visibility)
    }

    @Test
    fun launchWithoutTheVipPageShowsAnInterstitialButNotToASubscriber() {
        cache(settings.replace("\"start_whithout_vip\": false", "\"start_whithout_vip\": true"))
        val asked = MaxRewardedAd.requests().size
        start()
        assertEquals(listOf("max_rewarded_unlock"), MaxRewardedAd.requests().drop(asked))
        // The stub has no ad to give, so the failed load is reported as the "ad_load_failed"
        // event.
        StartUpCalls.waitFor { "ad_load_failed" in BackendStub.eventNames() }

        BackendStub.addSubscription("asmr_vip_week", System.currentTimeMillis() + 86_400_000L)
        runBlocking { AdManager.SubscriptionState.refresh() }
        start()
        // A subscriber's start adds no request: the only extra one came from the first start.
        assertEquals(asked + 1, MaxRewardedAd.requests().size)
    }
}
