package app.asmr.api

/** Reports an error raised inside [launchSafely]. */
object ErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
