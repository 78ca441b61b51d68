/*
 * Reports a failed purchase acknowledgement: when run, it logs the exception under the
 * "BillingClient" tag, then passes the fixed ACKNOWLEDGE_ERROR result to the callback held by the
 * consume task.
 */
package billing;

import app.iap.billing.ConsumeResultCallback;
import billing.helper.BillingHelper;

public class AcknowledgeErrorRunnable implements Runnable {
    public final ConsumeHelper task;
    public final Exception exception;

    public AcknowledgeErrorRunnable(ConsumeHelper task, Exception e) {
        this.task = task;
        this.exception = e;
    }

    @Override
    public void run() {
        // Logging comes first, so the error is recorded even if the callback throws.
        BillingHelper.logError("BillingClient", new StringBuilder()
                .append("Error acknowledge purchase; ex: ")
                .append(exception).toString());
        ((ConsumeResultCallback) task.holder).onResult(BillingResults.ACKNOWLEDGE_ERROR);
    }
}
