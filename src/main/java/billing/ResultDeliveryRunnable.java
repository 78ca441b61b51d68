/*
 * Carries a finished BillingResult from a BuyIntentTask and, when run, hands it to that task's
 * listener, which is reached through the task rather than stored separately.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import app.iap.billing.BillingResultCallback;

public class ResultDeliveryRunnable implements Runnable {
    public final BuyIntentTask task;
    public final BillingResult result;

    public ResultDeliveryRunnable(BuyIntentTask task, BillingResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        ((BillingResultCallback) task.listener).onResult(result);
    }
}
