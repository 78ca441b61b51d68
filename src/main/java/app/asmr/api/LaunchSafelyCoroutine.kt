/*
 * Runs the block and rethrows CancellationException so coroutine cancellation still works. Every
 * other throwable goes to errorHandler and does not escape.
 */
package app.asmr.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchSafelyCoroutine(block: suspend CoroutineScope.() -> Unit,
        errorHandler: (Throwable) -> Unit): Unit {
    try {
        block()
    } catch(e: CancellationException) {
        throw e
    } catch(e: Throwable) {
        errorHandler(e)
    }
}
