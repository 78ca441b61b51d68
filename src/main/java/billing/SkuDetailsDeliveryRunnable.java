/*
 * Turns the raw outcome of a sku details query into a listener call. When run, it copies the
 * response code and debug message into a new BillingResult and passes it, with the result's
 * details list, to the query task's listener.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

public class SkuDetailsDeliveryRunnable implements Runnable {
    public final SkuDetailsQueryTask task;
    public final SkuDetails.SkuDetailsResultData result;

    public SkuDetailsDeliveryRunnable(SkuDetailsQueryTask task, SkuDetails.SkuDetailsResultData result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        SkuDetailsResponseListener listener = task.listener;
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = result.responseCode;
        builder.debugMessage = result.debugMessage;
        listener.onSkuDetailsResponse(builder.build(), result.skuDetailsList);
    }
}
