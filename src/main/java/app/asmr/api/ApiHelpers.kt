/*
 * Static wrappers let Java code reach Kotlin extension helpers: client setup with 15-second
 * connect and read timeouts, asynchronous calls, result awaiting and click throttling. In the mask
 * forms, a set bit 1 replaces the passed duration with 300 ms. ThrottleClick and
 * setSingleClickListener both end in setThrottledClickListener.
 */
package app.asmr.api

import android.view.View
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/** Java-callable forms of the helpers in ApiUtils.kt. */
object ApiUtils {
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.unsafe()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)

    @JvmStatic
    fun <T> executeAsync(client: OkHttpClient, request: Request, responseTransformer: (Response) -> T): Deferred<T> =
        client.executeAsync(request, responseTransformer)

    suspend fun <T> awaitResult(deferred: Deferred<T>): Result<T> = app.asmr.api.awaitResult(deferred)

    @JvmStatic
    @JvmOverloads
    fun setThrottledClickListener(view: View, duration: Long = 300, clickListener: (View) -> Unit) {
        view.setThrottledClickListener(duration, clickListener)
    }

    /** [mask] bit 1 set: use the default duration. */
    @JvmStatic
    fun setSingleClickListener(view: View, duration: Long, clickListener: (View) -> Unit, mask: Int) {
        // Example: mask 1 with duration 1000 gives 300 ms; mask 0 keeps 1000 ms.
        view.setThrottledClickListener(if (mask and 1 != 0) 300 else duration, clickListener)
    }
}

object ThrottleClick {
    /** [mask] bit 1 set: use the default duration. */
    @JvmStatic
    fun setThrottleClickListener(view: View, duration: Long, clickListener: (View) -> Unit, mask: Int) {
        ApiUtils.setSingleClickListener(view, duration, clickListener, mask)
    }
}

fun View.throttledClick(onClick: (View) -> Unit) {
    setThrottledClickListener(onClick = onClick)
}

/**
 * Delegates to MaterialStore, the same test PlaylistFilter and MenuController use.
 */
fun Material.isPicture(): Boolean = MaterialStore.isPictureMaterial(this)
