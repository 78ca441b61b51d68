/*
 * Takes the consume outcome from ConsumeListener and forwards it to
 * BillingManager.purchaseCallback. On success it passes the first of purchases, the stored
 * BillingResult code and the message, which is the purchase token. On failure it passes null, code
 * 6 and the debug message. Nothing happens while no purchaseCallback is set.
 */
package app.iap.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// An in-app purchase was consumed: hand the purchase over, or report the failure
public final class InappConsumeCallback implements Function2<Boolean, String, Unit> {
    public final ArrayList<Purchase> filtered;
    public final List<Purchase> purchases;
    public final BillingResult result;

    public InappConsumeCallback(ArrayList<Purchase> filtered, List<Purchase> purchases, BillingResult result) {
        this.filtered = filtered;
        this.purchases = purchases;
        this.result = result;
    }

    @Override
    public Unit invoke(Boolean consumed, String message) {
        Function3<? super Purchase, ? super Integer, ? super String, Unit> callback = BillingManager.purchaseCallback;
        if (callback != null) {
            if (consumed) {
                // CollectionsKt.first throws NoSuchElementException on an empty list, so purchases
                // must hold at least one purchase.
                callback.invoke(CollectionsKt.first(purchases), result.getResponseCode(), message);
            } else {
                callback.invoke(null, 6, message);
            }
        }
        return Unit.INSTANCE;
    }
}
