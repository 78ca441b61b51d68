/*
 * Runs AdManager.SubscriptionState against BackendStub's subscription list. No entry means no VIP,
 * and an added weekly subscription makes the user subscribed after a refresh. Once its expiry time
 * passes, VIP is gone both before and after the next refresh.
 */
package app.iap.billing

import android.app.Application
import app.backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** VIP comes only from a live subscription in the backend's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionStateTest {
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
    fun vipFollowsTheBackendSubscriptionList() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        runBlocking { AdManager.SubscriptionState.refresh() }
        assertFalse(AdManager.SubscriptionState.isVip())
        assertFalse(AdManager.INSTANCE.isVip())

        // The subscription ends 1.5 s from now; the 1.6 s sleep below passes that time.
        BackendStub.addSubscription("asmr_vip_week", System.currentTimeMillis() + 1_500)
        BackendStub.expireTokens()
        runBlocking { AdManager.SubscriptionState.refresh() }
        // The same answer is checked through three access paths.
        assertTrue(AdManager.SubscriptionState.isSubscribed())
        assertTrue(AdManager.isSubscribed())
        assertTrue(SubscriptionState.isSubscribed())

        Thread.sleep(1_600)
        // Checked before any refresh, so the expiry is judged from the stored time, not from a new
        // backend answer.
        assertFalse(AdManager.SubscriptionState.isVip())
        runBlocking { AdManager.SubscriptionState.refresh() }
        assertFalse(AdManager.SubscriptionState.isVip())
    }
}
