/*
 * Checks against BackendStub that an event sent while the backend drops events does not appear in
 * its log, and that flushPendingEvents later delivers it after the earlier launch event, with its
 * placement id in the body.
 */
package app.ads.xi

import android.app.Application
import app.backend.BackendStub
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Events reach the backend; a failed one is kept and re-sent by flushPendingEvents. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTrackerTest {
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

    @Test
    fun failedEventIsResentByFlush() {
        // The utilcode helpers need the application before the tracker runs.
        Utils.init(RuntimeEnvironment.getApplication())
        runBlocking { EventTracker.trackLaunch() }
        assertEquals(listOf("launch"), BackendStub.eventNames())

        BackendStub.dropEvents(true)
        runBlocking { EventTracker.recordAdEvent("ad_show", "max", "unlock", "max_rewarded_unlock") }
        assertEquals(listOf("launch"), BackendStub.eventNames())

        BackendStub.dropEvents(false)
        // The resend is not awaited here, so the log is polled every 20 ms for up to a minute
        // before the order is checked.
        EventTracker.flushPendingEvents()
        val end = System.currentTimeMillis() + 60_000
        while (BackendStub.eventNames().size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        assertEquals(listOf("launch", "ad_show"), BackendStub.eventNames())
        // Index 1 is the resent ad event; its body carries the placement id passed as the fourth
        // argument.
        assertTrue(BackendStub.events()[1].contains("\"placement_id\":\"max_rewarded_unlock\""))
    }
}
