/*
 * Fetches a buy intent from the billing service and reports the outcome through the task's
 * ResultCallback. call builds an extras Bundle from the flow params' payload and the client's
 * info, then asks the service for the buy intent. If the service call throws, call posts a
 * SERVICE_ERROR notifier. Otherwise it posts a BillingResult built from the response code and
 * debug message in the returned bundle.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import android.os.Bundle;

import java.util.concurrent.Callable;

import billing.helper.BillingHelper;

public class BuyIntentTask implements Callable {
    public final BillingClientImpl client;
    public final BuyIntentParams params;
    public final ResultCallback listener;

    public BuyIntentTask(BillingClientImpl client, BuyIntentParams params, ResultCallback listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        String payload = params.flowParams.getPayload();
        Bundle extraParams = BillingHelper.createBundle(payload, client.developerInfo, client.accountInfo,
                BillingClientImpl.buildExtras(client));

        Bundle intentData;
        // Any exception from the service call ends the task here, so the parsing below only runs
        // on a bundle the service returned.
        try {
            intentData = client.service.getBuyIntentExtraParams(
                    6
                    , client.context.getPackageName()
                    , params.flowParams.getSku()
                    , params.flowParams.getSkuType()
                    , null
                    , extraParams);
        } catch (Exception e) {
            client.runOnMainThread(new ServiceErrorNotifier(this));
            return null;
        }

        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = BillingHelper.getResponseCode(intentData, "BillingClient");
        builder.debugMessage = BillingHelper.getDebugMessage(intentData, "BillingClient");

        ResultDeliveryRunnable r = new ResultDeliveryRunnable(
                this,
                builder.build());
        client.runOnMainThread(r);
        return null;
    }
}
