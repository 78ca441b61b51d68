/*
 * Passes each JSON payload, in array order, to EventTracker.sendOrQueue; an empty array does
 * nothing.
 */
package app.ads.xi

import org.json.JSONObject

suspend fun resumeCoroutine(objects: Array<JSONObject>) {
    for (eventPayload in objects) {
        EventTracker.sendOrQueue(eventPayload)
    }
}
