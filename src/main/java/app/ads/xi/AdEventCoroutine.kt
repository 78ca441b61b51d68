/*
 * Passes one ad event's four fields to EventTracker.recordAdEvent unchanged.
 */
package app.ads.xi

suspend fun adEventCoroutine(adEvent: String, adId: String, adUnit: String, adSource: String) {
    EventTracker.recordAdEvent(adEvent, adId, adUnit, adSource)
}
