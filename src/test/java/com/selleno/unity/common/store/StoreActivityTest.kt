/*
 * Checks StoreActivity against the catalogue in stubs/app/backend/data: its tabs and pages, lock
 * marks that depend on VIP, downloading a chosen item and returning its id, the user's own slimes
 * and pictures, and the retry banner for free users. setUp loads the material list from file,
 * fetches little games and refreshes subscriptions, then sets VipGate's remote, VIP and rate
 * configs from inline JSON. tearDown clears subscriptions, the material list and the blankj
 * preferences. Stores are opened with EXTRA_CURRENT_ID and the looper is idled in short steps.
 * Cells are found by name text in the page on screen, and one test feeds store results back into
 * MainActivityTest's main screen.
 */
package com.selleno.unity.common.store

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.asmr.api.AsmrApi
import app.asmr.api.LaunchConfig
import app.asmr.api.MaterialGroup
import app.asmr.api.MaterialStore
import app.asmr.api.VipConfig
import app.backend.BackendStub
import app.backend.StartUpCalls
import app.iap.billing.AdManager
import app.player.DrawableIds
import app.player.VipGate
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.selleno.unity.MainActivityTest
import com.selleno.unity.R
import com.selleno.unity.common.vip.RetryVipActivity
import com.unity3d.player.UnityPlayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreActivityTest {

    @Before
    fun setUp() {
        // @Config swaps in a plain Application, so the blankj utilities are given it here before
        // anything uses them.
        Utils.init(RuntimeEnvironment.getApplication())
        // BackendStub is started and reset before every test rather than once per class.
        BackendStub.start()
        BackendStub.reset()
        val catalogue = File(stubData(), "cdn/json/material_list.json").readText()
        // The list is parsed through a TypeToken because List's element type is erased at runtime.
        AsmrApi.setMaterialList(AsmrApi, AsmrApi.gson.fromJson(catalogue, object : TypeToken<List<MaterialGroup>>() {}.type))
        // Little games are fetched and awaited before any store opens; the Textures page is
        // expected to list one, Bubbles.
        runBlocking {
            AsmrApi.fetchLittleGame().await()
            AdManager.SubscriptionState.refresh()
        }
        // a paywall that is not the strict one, and a retry offer for everybody
        VipGate.remoteConfig = AsmrApi.gson.fromJson(
            """{"func_vip_style":1,"guide_list":[],"guide_vip_style":1,"has_guide":false,"has_launch_vip":true,
               "is_organic_standard":false,"is_show_little_game":true,"is_standard_vip":false,"launch_vip_style":1,
               "resource_vip_style":1,"show_famous":true,"show_vip_bubble":true,"start_whithout_vip":false}""",
            LaunchConfig::class.java)
        VipGate.vipConfig = AsmrApi.gson.fromJson(
            """{"start_without_vip_probability":0,"launch_delay":3000,"guide_delay":3000,"guide_probability":0,"retry_probability":100}""",
            VipConfig::class.java)
        VipGate.rateConfig = AsmrApi.gson.fromJson("""{"channel":"zen","country":"happy"}""", app.asmr.api.RateConfig::class.java)
    }

    @After
    fun tearDown() {
        BackendStub.clearSubscriptions()
        runBlocking { AdManager.SubscriptionState.refresh() }
        // blankj keeps its SharedPreferences across tests: leave them as a fresh install has them
        AsmrApi.setMaterialList(AsmrApi, null)
        SPUtils.getInstance().clear()
        SPUtils.getInstance("ASMRApi").clear()
    }

    private fun stubData(): File {
        // Walks up from the working directory until a parent holds stubs/app/backend/data, so the
        // path resolves whether the tests run from the module or from a directory above it. If
        // none does, dir ends as null and the File falls back to a path relative to the working
        // directory.
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null && !File(dir, "stubs/app/backend/data").isDirectory) dir = dir.parentFile
        return File(dir, "stubs/app/backend/data")
    }

    private fun idle() {
        // Three 50 ms idles give 150 ms of looper time, in steps, so work posted by earlier posted
        // work also runs.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /**
     * currentId may be null. It is sent as EXTRA_CURRENT_ID, and the tests expect it to pick the
     * page the store opens on.
     */
    private fun open(currentId: String?): StoreActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java)
            .putExtra(StoreActivity.EXTRA_CURRENT_ID, currentId)
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** The RecyclerView of the page on screen. */
    private fun page(activity: StoreActivity): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.vp_store)
        // FragmentPagerAdapter tags fragments android:switcher:<pager id>:<position>. The !! fails
        // the test if the current page has no fragment yet.
        val fragment = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_store}:${pager.currentItem}")!!
        return fragment.requireView().findViewById(R.id.rv)
    }

    /**
     * Only attached children are searched, so a cell off screen counts as missing. The result is
     * null when no cell shows that name.
     */
    private fun cell(rv: RecyclerView, name: String): View? =
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_slime_name)?.text?.toString() == name }

    private fun tabTitles(activity: StoreActivity): List<String> {
        val tabs = activity.findViewById<android.view.ViewGroup>(R.id.ll_store_tabs)
        return (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun browseShowsATabPerGroupAndTagsUnlessVip() {
        val store = open("foamtexture")

        assertEquals(listOf("Slimes", "Textures", "Popular", "My"), tabTitles(store))
        // Opening on foamtexture puts the pager on page 1, Textures. There, Sand carries the mark
        // for a free user and Foam does not.
        assertEquals(1, store.findViewById<ViewPager>(R.id.vp_store).currentItem)
        val rv = page(store)
        assertNotNull("little games join the textures", cell(rv, "Bubbles"))
        assertEquals(View.VISIBLE, cell(rv, "Sand")!!.findViewById<View>(R.id.iv_mark).visibility)
        assertEquals(View.GONE, cell(rv, "Foam")!!.findViewById<View>(R.id.iv_mark).visibility)

        BackendStub.addSubscription("asmr_vip_week", System.currentTimeMillis() + 86_400_000L)
        runBlocking { AdManager.SubscriptionState.refresh() }
        assertTrue(AdManager.SubscriptionState.isVip())
        // A store opened after the subscription refresh shows no mark on Sand.
        val vipRv = page(open("foamtexture"))
        assertEquals(View.GONE, cell(vipRv, "Sand")!!.findViewById<View>(R.id.iv_mark).visibility)
    }

    @Test
    fun choosingDownloadsMarksSelectedAndHandsTheItemBack() {
        val store = open("honeyslime")
        // Switching to page 1 and idling lets that page's fragment build its list.
        store.findViewById<ViewPager>(R.id.vp_store).currentItem = 1
        idle()
        val sand = cell(page(store), "Sand")!!

        // The click shows Loading..., the progress bar and the selected mark at once, and sets
        // selectedFileName to sandabivideo. Once finished, the backend must have seen the .slm
        // request and the id must be in the result.
        sand.performClick()

        assertEquals("Loading...", sand.findViewById<TextView>(R.id.tv_slime_name).text.toString())
        assertEquals(View.VISIBLE, sand.findViewById<View>(R.id.download_progress).visibility)
        assertEquals(View.VISIBLE, sand.findViewById<View>(R.id.iv_selected).visibility)
        assertEquals("sandabivideo", StoreActivity.selectedFileName.value)
        StartUpCalls.waitFor { store.isFinishing }
        assertTrue(BackendStub.requests().contains("GET /cdn/Assetbundles/Slimes/sandabivideo.slm"))
        assertEquals(View.GONE, sand.findViewById<View>(R.id.download_progress).visibility)
        assertEquals(Activity.RESULT_OK, shadowOf(store).resultCode)
        assertEquals("sandabivideo", shadowOf(store).resultIntent.getStringExtra(StoreActivity.EXTRA_ID))
    }

    @Test
    fun aChosenItemIsLoadedBehindItsOwnLock() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val main = MainActivityTest.start()
        // Each pair is a display name and the drawable expected on the main screen's lock, with 0
        // meaning no lock. For example, Galaxy must load galaxyslime under the VIP lock icon,
        // while Honey loads honeyslime with the lock hidden.
        for ((name, icon) in listOf("Galaxy" to DrawableIds.pic_home_unclock_vip, "Cloud" to DrawableIds.pic_home_unclock_star, "Honey" to 0)) {
            val store = open(main.currentItem.id)
            cell(page(store), name)!!.performClick()
            StartUpCalls.waitFor { store.isFinishing }
            UnityPlayer.messages.clear()
            // Each round opens the store on the main screen's current item, then hands the store's
            // own result code and intent to main.onActivityResult.
            main.onActivityResult(StoreActivity.REQUEST_CODE, shadowOf(store).resultCode, shadowOf(store).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("${name.lowercase()}slime", UnityPlayer.messages.first { it.method == "OnLoadSlime" }.arg)
            assertEquals(if (icon == 0) View.GONE else View.VISIBLE, main.findViewById<View>(R.id.fl_lock).visibility)
            if (icon != 0) {
                assertEquals(icon, shadowOf(main.findViewById<ImageView>(R.id.iv_lock_icon).drawable).createdFromResId)
            }
        }
    }

    @Test
    fun mySlimesListsTapSelectsLongPressDeletes() {
        MaterialStore.addSlimeMaterial("Mine", "my1")
        MaterialStore.addPictureMaterial("Photo", "photo1")
        // A file is written where my1's .slm is expected, so its deletion can be seen on disk.
        val slm = File(Utils.getApp().getExternalFilesDir("Assetbundles"), "Slimes/my1.slm").apply { parentFile!!.mkdirs(); writeText("x") }

        val store = open("my1")
        val pager = store.findViewById<ViewPager>(R.id.vp_store)
        // my1 is current, so the store opens on the My page, index 3.
        assertEquals(3, pager.currentItem)
        // swiped far away and back, the page's view is made again: each slime and the header once
        pager.setCurrentItem(0, false)
        idle()
        pager.setCurrentItem(3, false)
        idle()
        val rv = page(store)
        // After the page's view is rebuilt there are still two items and one header view, not
        // twice as many.
        assertEquals(2, (rv.adapter as BaseQuickAdapter<*, *>).data.size)
        assertEquals(1, (rv.adapter as BaseQuickAdapter<*, *>).headerLayout!!.childCount)
        assertEquals(View.VISIBLE, cell(rv, "Mine")!!.findViewById<View>(R.id.iv_selected).visibility)
        assertNotNull(cell(rv, "Photo")!!.findViewById<View>(R.id.iv_layer))

        // performLongClick returns true when a listener consumed the press. The long press removes
        // Mine from the list, from MaterialStore's saved group and from disk.
        assertTrue(cell(rv, "Mine")!!.performLongClick())
        idle()
        assertNull(cell(rv, "Mine"))
        assertEquals(listOf("photo1"), MaterialStore.loadGroup()!!.materials!!.map { it.id })
        assertFalse(slm.exists())

        cell(rv, "Photo")!!.performClick()
        // Tapping a picture finishes the store with its id and EXTRA_IS_PICTURE set to true.
        assertTrue(store.isFinishing)
        assertEquals("photo1", shadowOf(store).resultIntent.getStringExtra(StoreActivity.EXTRA_ID))
        assertTrue(shadowOf(store).resultIntent.getBooleanExtra(StoreActivity.EXTRA_IS_PICTURE, false))
    }

    @Test
    fun retryBannerShowsForAFreeUserAndOpensTheOffer() {
        val store = open("honeyslime")
        val rv = page(store)
        // For a free user the banner is part of the list's first child.
        val banner = rv.getChildAt(0).findViewById<View>(R.id.iv_btn_get)
        assertNotNull(banner)

        banner.performClick()
        idle()
        // The banner opens RetryVipDialog, whose try button starts RetryVipActivity. Once VIP, a
        // freshly opened store has no banner.
        val dialog = store.supportFragmentManager.findFragmentByTag("RetryVipDialog") as RetryVipDialog
        dialog.requireView().findViewById<View>(R.id.iv_retry_try).performClick()
        assertEquals(RetryVipActivity::class.java.name, shadowOf(store).nextStartedActivity.component!!.className)

        BackendStub.addSubscription("asmr_vip_week", System.currentTimeMillis() + 86_400_000L)
        runBlocking { AdManager.SubscriptionState.refresh() }
        assertNull(page(open("honeyslime")).getChildAt(0).findViewById<View>(R.id.iv_btn_get))
    }
}
