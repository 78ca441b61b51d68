/*
 * When run, passes the fixed ERROR result to the stored ResultCallback; the client constructor
 * argument is not kept.
 */
package billing;

import app.iap.billing.BillingResultCallback;

public class ErrorResultRunnable implements Runnable {
    public final ResultCallback listener;

    public ErrorResultRunnable(BillingClientImpl client, ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((BillingResultCallback) listener).onResult(BillingResults.ERROR);
    }
}
