/*
 * Singleton handler for SKU detail query results. It logs every result to IapAnalytics together
 * with BillingManager.currentSku, passing nulls when result is null. Only response code 0 with a
 * non-null list is published to purchasesLiveData, through postValue, so it can run off the main
 * thread.
 */
package app.iap.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// SKU details of the configured offers: published to the pages that show Google Play prices
public final class SkuDetailsHandler implements Function2<BillingResult, List<SkuDetails>, Unit> {
    public static final SkuDetailsHandler INSTANCE = new SkuDetailsHandler();

    @Override
    public Unit invoke(BillingResult result, List<SkuDetails> skuDetailsList) {
        IapAnalytics.reportEvent(Utils.getApp(), IapAnalytics.EVENT_QUERY, BillingManager.currentSku,
                result != null ? Integer.valueOf(result.getResponseCode()) : null,
                result != null ? result.getDebugMessage() : null);
        if (result != null && result.getResponseCode() == 0 && skuDetailsList != null) {
            BillingManager.purchasesLiveData.postValue(skuDetailsList);
        }
        return Unit.INSTANCE;
    }
}
