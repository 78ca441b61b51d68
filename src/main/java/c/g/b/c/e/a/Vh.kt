package c.g.b.c.e.a

import android.os.Handler
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.asmr.api.googleAdIdCoroutine
import app.image.DelayedRunnable
import app.image.HandlerCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/** Device ids, rating flags and small view helpers. */
object Vh {
    private const val KEY_FAKE_DEVICE_ID = "FDI_FAKE_DEVICE_ID"

    /** The app's device id: made once (from the ads id when there is one) and kept. */
    @JvmStatic
    suspend fun a(): String {
        val sp = SPUtils.getInstance("SP_FDI")
        val saved = sp.getString(KEY_FAKE_DEVICE_ID)
        if (saved.isNotEmpty()) {
            return saved
        }
        val gaid = b()
        val id = if (gaid.isNullOrEmpty() || gaid.all { it == '0' || it == '-' }) UUID.randomUUID().toString() else gaid
        sp.put(KEY_FAKE_DEVICE_ID, id, true)
        return id
    }

    /** The Google advertising id (the Android id when there is none). */
    @JvmStatic
    suspend fun b(): String? = withContext(Dispatchers.IO) { googleAdIdCoroutine() }

    private fun rateKey(name: String): String = AppUtils.getAppPackageName() + name

    /** Time the user was sent to rate the app, 0 when none. */
    @JvmStatic
    fun c(): Long = SPUtils.getInstance().getLong(rateKey("_rate_time"), 0L)

    @JvmStatic
    fun b(time: Long) {
        SPUtils.getInstance().put(rateKey("_rate_time"), time)
    }

    /** Whether the user has rated the app. */
    @JvmStatic
    fun e(): Boolean = SPUtils.getInstance().getBoolean(rateKey("_rated"), false)

    @JvmStatic
    fun d(): String = SPUtils.getInstance().getString(rateKey("_rate_star"), "")

    @JvmStatic
    fun e(value: String) {
        SPUtils.getInstance().put(rateKey("_rate_star"), value)
    }

    @JvmStatic
    fun f(value: String) {
        SPUtils.getInstance().put(rateKey("_rate_context"), value)
    }

    /** Whether the file name is the one of a photo slime. */
    @JvmStatic
    fun c(fileName: String?): Boolean = fileName != null && fileName.startsWith("my_material_picture_")

    /** A repeating spring jiggle of [view]. */
    @JvmStatic
    fun a(view: View, handler: Handler): SpringAnimation {
        val spring = SpringAnimation(view, DynamicAnimation.ROTATION, 0f)
        spring.spring.stiffness = SpringForce.STIFFNESS_LOW
        spring.spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
        spring.addEndListener(HandlerCallback(handler))
        handler.postDelayed(DelayedRunnable(spring), 1000L)
        return spring
    }
}
