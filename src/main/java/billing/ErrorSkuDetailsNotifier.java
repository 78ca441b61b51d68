/*
 * When run, reports a failed sku details query: the listener gets the ERROR result and a null
 * details list.
 */
package billing;

public class ErrorSkuDetailsNotifier implements Runnable {
    public final SkuDetailsResponseListener listener;

    public ErrorSkuDetailsNotifier(BillingClientImpl client, SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.ERROR, null);
    }
}
