/*
 * Receives the purchase found for an item the user already owns. With a purchase, it passes the
 * token, the sku and the shared sku type to BillingManager.queryPurchases, together with a
 * one-element list of that purchase and the original result. With null, it reports the original
 * response code and debug message through the shared purchase callback.
 */
package app.iap.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// The item is already owned: hand over the owned purchase once acknowledged, or report the failure
public final class OwnedItemCallback implements Function1<Purchase, Unit> {
    public final BillingResult result;

    public OwnedItemCallback(BillingResult result) {
        this.result = result;
    }

    @Override
    public Unit invoke(Purchase purchase) {
        if (purchase != null) {
            BillingManager.INSTANCE.queryPurchases(purchase.getPurchaseToken(), purchase.getSku(), BillingManager.skuType,
                    new SubsPurchaseCallback(Collections.singletonList(purchase), result));
            return Unit.INSTANCE;
        }
        // The shared callback is read once into a local, so the null check and the call see the
        // same value.
        Function3<? super Purchase, ? super Integer, ? super String, Unit> callback = BillingManager.purchaseCallback;
        if (callback != null) {
            callback.invoke(null, result.getResponseCode(), result.getDebugMessage());
        }
        return Unit.INSTANCE;
    }
}
