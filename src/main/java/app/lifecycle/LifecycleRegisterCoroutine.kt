package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.cancel

private suspend fun LifecycleCoroutineScopeImpl.`register`(): Unit {
    if(lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
        lifecycle.addObserver(this)
    } else {
        // Cancels the running coroutine, not the scope itself
        kotlin.coroutines.coroutineContext.cancel()
    }
}
