/*
 * Shared helpers for the API layer. executeAsync hands a request to OkHttp's enqueue and returns
 * the Deferred held by its callback, so callers get a result without blocking. awaitResult is the
 * usual partner: it awaits that Deferred and turns any throwable into a failed Result.
 * launchSafely sends errors from a block to ErrorHandler, while cancellation still propagates. The
 * remaining helpers throttle view clicks through RxBinding and give an OkHttp builder an SSL
 * socket factory built from the platform trust store.
 */
package app.asmr.api

import android.view.View
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * One Gson for the whole module; Gson is thread-safe, so callers can share it.
 */
val gson = Gson()

// 异步请求
fun <T> OkHttpClient.executeAsync(
    request: Request,
    responseTransformer: (Response) -> T
): Deferred<T> {
    // The Deferred returned below belongs to the callback passed to enqueue, so this returns at
    // once instead of waiting for the network.
    val callback = ResponseCallback(responseTransformer)
    newCall(request).apply {
        enqueue(callback)
    }
    return callback.deferred
}

// 简化的协程启动方法
fun CoroutineScope.launchSafely(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Wrapping in launchSafelyCoroutine passes errors to ErrorHandler instead of failing the Job,
    // while cancellation still propagates.
    return launch(context, start) {
        launchSafelyCoroutine(block, ErrorHandler)
    }
}


// 将 Deferred 的结果包装为 Result
suspend fun <T> awaitResult(deferred: Deferred<T>): Result<T> {
    // runCatching also catches CancellationException, so a cancelled await comes back as a failed
    // Result instead of cancelling the caller.
    return runCatching { deferred.await() }
}

// 防抖点击监听器
fun View.setThrottledClickListener(
    duration: Long,
    onClick: View.OnClickListener
) {
    // throttleFirst lets the first click through and drops the rest until duration ms have passed;
    // with 300, taps at 0, 100 and 350 ms give clicks at 0 and 350.
    clicks()
        .throttleFirst(duration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe(ClickConsumer(this, onClick))
}

// 带默认持续时间的防抖监听器
fun View.setThrottledClickListener(
    duration: Long = 300,
    onClick: (View) -> Unit
) {
    // Same throttling as the overload above. Only this lambda form has a default duration, so a
    // call with no duration resolves here with 300 ms.
    clicks()
        .throttleFirst(duration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe(ThrottledClickConsumer(this, onClick))
}

// SSL证书信任配置
fun OkHttpClient.Builder.unsafe():
        OkHttpClient.Builder {
    try {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers
            .first { it is X509TrustManager } as X509TrustManager
        val sslContext =
            javax.net.ssl.SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val sslSocketFactory = sslContext.socketFactory

        // The socket factory and its trust manager are set together, because OkHttp needs the
        // X509TrustManager that matches the factory.
        sslSocketFactory(
            sslSocketFactory,
            trustManager
        )
    } catch (e: java.lang.Exception) {
        // If any step throws, the builder comes back without these changes and the client keeps
        // OkHttp's default TLS setup.
        e.printStackTrace()
    }
    return this
}
