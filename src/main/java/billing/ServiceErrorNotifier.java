/*
 * When run, tells the buy-intent task's listener that the billing service call failed, passing the
 * fixed SERVICE_ERROR result.
 */
package billing;

import app.iap.billing.BillingResultCallback;

public class ServiceErrorNotifier implements Runnable {
    public final BuyIntentTask task;

    public ServiceErrorNotifier(BuyIntentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((BillingResultCallback) task.listener).onResult(BillingResults.SERVICE_ERROR);
    }
}
