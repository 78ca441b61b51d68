package app.asmr.api

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchSafelyCoroutine(block: suspend CoroutineScope.() -> Unit,
        errorHandler: (Throwable) -> Unit): Unit {
    try {
        block()
    } catch(e: Throwable) {
        errorHandler(e)
    }
}
