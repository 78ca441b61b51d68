/*
 * Runs after a billing connection attempt and acknowledges one purchase token with Play. It reads
 * the shared BillingClient and builds acknowledge parameters whose developer payload comes from
 * the sku and shop type. The outcome goes to the caller's callback as a success flag plus a
 * message. Each answer from Play is first logged to analytics with its response code.
 */
package app.iap.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.blankj.utilcode.util.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Once billing is connected, acknowledges the purchase with Google Play
public final class QueryPurchasesTask implements Function1<Boolean, Unit> {
    public final String sku;
    public final String shopType;
    public final String purchaseToken;
    public final Function2<? super Boolean, ? super String, Unit> callback;

    public QueryPurchasesTask(String sku, String shopType, String purchaseToken, Function2<? super Boolean, ? super String, Unit> callback) {
        this.sku = sku;
        this.shopType = shopType;
        this.purchaseToken = purchaseToken;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Boolean connected) {
        BillingClient client = BillingManager.billingClient;
        // A failed connection and a missing client both end here without contacting Play, and the
        // callback gets false.
        if (!connected || client == null) {
            callback.invoke(false, "Billing service disconnected");
            return Unit.INSTANCE;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .setDeveloperPayload(BillingManager.INSTANCE.createDeveloperPayload(sku, shopType))
                .build();
        client.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                IapAnalytics.reportEvent(Utils.getApp(), IapAnalytics.EVENT_ACKNOWLEDGE, sku,
                        Integer.valueOf(result.getResponseCode()), result.getDebugMessage());
                // Success means response code 0, BillingClient's OK code. Any other code gives
                // false with Play's debug message.
                callback.invoke(result.getResponseCode() == 0, result.getDebugMessage());
            }
        });
        return Unit.INSTANCE;
    }
}
