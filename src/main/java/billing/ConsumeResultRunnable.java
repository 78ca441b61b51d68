/*
 * Delivers a consume outcome to the consume task's callback: when run, it builds a BillingResult
 * from the stored response code, with the stored token as its debug message, and passes it on.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import app.iap.billing.ConsumeResultCallback;

public class ConsumeResultRunnable implements Runnable {
    public final ConsumeHelper task;
    public final int responseCode;
    public final String token;

    public ConsumeResultRunnable(ConsumeHelper task, int responseCode, String token) {
        this.task = task;
        this.responseCode = responseCode;
        this.token = token;
    }

    @Override
    public void run() {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = responseCode;
        builder.debugMessage = token;
        ((ConsumeResultCallback) task.holder).onResult(builder.build());
    }
}
