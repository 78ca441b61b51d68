/*
 * Forwards the outcome of acknowledging a subscription purchase to
 * BillingManager.purchaseCallback. When acknowledged, it passes the first of purchases, a fixed
 * code 0 and the message; otherwise null, code 6 and the message. CollectionsKt.first requires
 * purchases to be non-empty on the success path.
 */
package app.iap.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// A subscription purchase was acknowledged: hand the purchase over, or report the failure
public final class SubsPurchaseCallback implements Function2<Boolean, String, Unit> {
    public final List<Purchase> purchases;
    public final BillingResult result;

    public SubsPurchaseCallback(List<Purchase> purchases, BillingResult result) {
        this.purchases = purchases;
        this.result = result;
    }

    @Override
    public Unit invoke(Boolean acknowledged, String message) {
        Function3<? super Purchase, ? super Integer, ? super String, Unit> callback = BillingManager.purchaseCallback;
        if (callback != null) {
            if (acknowledged) {
                callback.invoke(CollectionsKt.first(purchases), 0, message);
            } else {
                callback.invoke(null, 6, message);
            }
        }
        return Unit.INSTANCE;
    }
}
