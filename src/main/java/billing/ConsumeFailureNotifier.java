/*
 * When run, tells the consume listener that the operation failed, passing the fixed ERROR result
 * and a null second argument.
 */
package billing;

import app.iap.billing.ConsumeResponseCallback;

public class ConsumeFailureNotifier implements Runnable {
    public final ConsumeResponseListener listener;

    public ConsumeFailureNotifier(BillingClientImpl client, ConsumeResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((ConsumeResponseCallback) listener).onConsumeResponse(BillingResults.ERROR, null);
    }
}
