/*
 * Bridges the Billing Library's SkuDetailsResponseListener to a Kotlin function: each response,
 * including a null list, is passed unchanged to handler. SkuDetailsQueryTask wraps its callback in
 * it.
 */
package app.iap.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final Function2<? super BillingResult, ? super List<SkuDetails>, Unit> handler;

    public SkuDetailsListener(Function2<? super BillingResult, ? super List<SkuDetails>, Unit> handler) {
        this.handler = handler;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        handler.invoke(result, skuDetailsList);
    }
}
