/*
 * Bridges an OkHttp callback to a coroutine: the caller enqueues a call with this object and then
 * awaits deferred.
 */
package app.asmr.api

import kotlinx.coroutines.CompletableDeferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Completes [deferred] with the transformed response of an enqueued call. */
class ResponseCallback<T>(private val responseTransformer: (Response) -> T) : Callback {
    val deferred = CompletableDeferred<T>()

    override fun onResponse(call: Call, response: Response) {
        try {
            // use closes the response even when the transformer throws. Any such throw, not only
            // an IOException, fails the deferred instead of escaping on OkHttp's thread.
            deferred.complete(response.use(responseTransformer))
        } catch (e: Throwable) {
            deferred.completeExceptionally(e)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        deferred.completeExceptionally(e)
    }
}
