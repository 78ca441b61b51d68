/*
 * Runs a sku details query as a Callable: call queries the client synchronously, then hands the
 * result to the listener through a SkuDetailsDeliveryRunnable posted with runOnMainThread.
 */
package billing;

import com.android.billingclient.api.SkuDetails;
import java.util.List;
import java.util.concurrent.Callable;

public class SkuDetailsQueryTask implements Callable {
    public final BillingClientImpl client;
    public final String skuType;
    public final List skus;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingClientImpl client, String skuType, List skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        // An exception from this query escapes call, and then no delivery runnable is posted.
        SkuDetails.SkuDetailsResultData result = client.querySkuDetailsSync(skuType, skus);
        client.runOnMainThread(new SkuDetailsDeliveryRunnable(this, result));
        return null;
    }
}
