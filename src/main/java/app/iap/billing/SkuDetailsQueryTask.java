/*
 * Runs after a billing connection attempt. Without a connection or a client, it calls callback at
 * once with two nulls, so the callback must accept a null result and list. Otherwise it queries
 * the details of skuList for the shopType product type, and the answer reaches callback through
 * SkuDetailsListener.
 */
package app.iap.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Once billing is connected, queries the details of the SKUs and hands them to the callback
public final class SkuDetailsQueryTask implements Function1<Boolean, Unit> {
    public final List<String> skuList;
    public final String shopType;
    public final LaunchFlowCallback callback;

    public SkuDetailsQueryTask(List<String> skuList, String shopType, LaunchFlowCallback callback) {
        this.skuList = skuList;
        this.shopType = shopType;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Boolean connected) {
        BillingClient client = BillingManager.billingClient;
        if (!connected || client == null) {
            callback.invoke(null, null);
            return Unit.INSTANCE;
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setType(shopType);
        builder.setSkusList(skuList);
        client.querySkuDetailsAsync(builder.build(), new SkuDetailsListener(callback));
        return Unit.INSTANCE;
    }
}
