/*
 * With no @Config application override, Robolectric creates the app's own Application for the
 * test, and its start-up talks to BackendStub, started in @BeforeClass. The test waits for the
 * expected requests and cached data, then checks what was parsed and stored in the "ASMRApi"
 * preferences. It also checks the single first_launch event and the state of the analytics and
 * attribution SDKs.
 */
package com.selleno.asmr

import android.os.Looper
import app.asmr.api.AsmrApi
import app.backend.BackendStub
import app.player.VipGate
import com.appsflyer.AppsFlyerProperties
import com.blankj.utilcode.util.SPUtils
import com.umeng.commonsdk.UMConfigure
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A fresh start of App fetches and caches the settings, material list, confirm data and little games. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStub.start()
            BackendStub.reset()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStub.stop()
        }
    }

    /**
     * Unlike StartUpCalls.waitFor, this one does not fail on timeout; the assertions after it
     * report what is missing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun freshStartFetchesAndCachesTheBackendData() {
        val sp = SPUtils.getInstance("ASMRApi")
        val calls = listOf("GET /v1/settings", "GET /v1/resource", "GET /v1/confirm", "GET /v1/little_game",
            "GET /L1kPyV/qJyTK4/ZWkk3M/b8osLE")
        // Requests may be logged before their answers are stored, so the wait also needs
        // confirm_data cached.
        waitFor { BackendStub.requests().containsAll(calls) && sp.getString("confirm_data").isNotEmpty() }

        // The full request log is the failure message.
        assertTrue(BackendStub.requests().toString(), BackendStub.requests().containsAll(calls))

        assertEquals(10, AsmrApi.getSettings().data.config.playLimit)
        assertTrue(sp.getString("settings").contains("play_limit"))
        assertEquals(listOf("Slimes", "Textures", "Popular"), AsmrApi.getMaterialListSnapshot().map { it.name })
        assertTrue(sp.getString("material_list").contains("glitterslime"))
        assertEquals("US", AsmrApi.cachedRateConfig?.country)
        assertEquals(listOf("bubblegame", "popgame"), AsmrApi.littleGame.map { it.id })
        assertEquals(BackendStub.BASE_URL + "cdn/", AsmrApi.cdnUrl)
        waitFor { BackendStub.eventNames().contains("first_launch") }
        // Exactly one event, so start-up sends first_launch once.
        assertEquals(listOf("first_launch"), BackendStub.eventNames())
        // the app's flag and VipGate's are two: both see the first launch
        assertTrue(VipGate.firstLaunch)
        assertTrue(UMConfigure.getInitStatus())
        val appsFlyer = AppsFlyerProperties.getInstance()
        waitFor { appsFlyer.getString(AppsFlyerProperties.APP_USER_ID) != null }
        assertEquals("appsflyer-dev-key", appsFlyer.getString(AppsFlyerProperties.AF_KEY))
        // The attribution user id is the device id kept in the "SP_FDI" preferences.
        assertEquals(SPUtils.getInstance("SP_FDI").getString("FDI_FAKE_DEVICE_ID"), appsFlyer.getString(AppsFlyerProperties.APP_USER_ID))
    }
}
