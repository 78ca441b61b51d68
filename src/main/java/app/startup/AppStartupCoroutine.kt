/*
 * Waits for the little-game fetch to finish before it refreshes the subscription state.
 */
package app.startup

import app.asmr.api.AsmrApi
import app.asmr.api.awaitResult
import app.iap.billing.AdManager

class AppStartupCoroutine() {
    suspend fun run() {
        awaitResult(AsmrApi.fetchLittleGame())
        AdManager.SubscriptionState.refresh()
    }
}
