package app.playlist

import app.asmr.api.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/** Keeps the downloaded slimes in step with the settings (the ad slimes first). */
object PlaylistAdapter {
    @JvmStatic
    fun refresh() {
        GlobalScope.launchSafely(Dispatchers.IO) {
            preloadSlime()
        }
    }
}
