/*
 * Called with the result of a SKU details query. It first records the SKU, its type and the
 * purchase callback in BillingManager's static fields, then looks for the requested SKU in the
 * returned list. When found, a billing-flow event is reported and BillingManager launches the
 * purchase flow on the activity. When not found, a query event is reported and the callback gets a
 * null purchase with the response code and message.
 */
package app.iap.billing;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Result of the SKU details query made for a purchase: launches the purchase flow for the SKU
public final class LaunchFlowCallback implements Function2<BillingResult, List<SkuDetails>, Unit> {
    public final String sku;
    public final String shopType;
    public final Function3<? super Purchase, ? super Integer, ? super String, Unit> callback;
    public final Activity activity;
    public final String obfuscatedAccountId;

    public LaunchFlowCallback(String sku, String shopType, Function3<? super Purchase, ? super Integer, ? super String, Unit> callback,
            Activity activity, String obfuscatedAccountId) {
        this.sku = sku;
        this.shopType = shopType;
        this.callback = callback;
        this.activity = activity;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    @Override
    public Unit invoke(BillingResult result, List<SkuDetails> skuDetailsList) {
        // Stored before any check, so these fields hold this SKU even when the query fails.
        BillingManager.currentSku = sku;
        BillingManager.skuType = shopType;
        BillingManager.purchaseCallback = callback;
        // A null result passes a null code and message to both analytics and the callback.
        Integer code = result != null ? Integer.valueOf(result.getResponseCode()) : null;
        String message = result != null ? result.getDebugMessage() : null;
        SkuDetails skuDetails = null;
        if (skuDetailsList != null) {
            for (SkuDetails details : skuDetailsList) {
                // The first entry with an equal SKU string wins; a null list finds nothing.
                if (Intrinsics.areEqual(details.getSku(), sku)) {
                    skuDetails = details;
                    break;
                }
            }
        }
        Application app = Utils.getApp();
        if (skuDetails == null) {
            IapAnalytics.reportEvent(app, IapAnalytics.EVENT_QUERY, sku, code, message);
            // The callback may be null, in which case the failure is only reported.
            if (callback != null) {
                callback.invoke(null, code, message);
            }
            return Unit.INSTANCE;
        }
        IapAnalytics.reportEvent(app, IapAnalytics.EVENT_BILLING_FLOW, sku, code, message);
        BillingManager.INSTANCE.launchPurchaseFlow(activity, skuDetails, obfuscatedAccountId);
        return Unit.INSTANCE;
    }
}
