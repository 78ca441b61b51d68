/*
 * Adapts the Billing Library's ConsumeResponseListener to a Kotlin (Boolean, String) callback.
 * Response code 0 passes true with the purchase token; any other code passes false with the
 * result's debug message. The other constructor values are kept as public fields.
 */
package app.iap.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Result of consuming an in-app purchase
public final class ConsumeListener implements ConsumeResponseListener {
    public final String payload;
    public final String sku;
    public final String shopType;
    public final String token;
    public final Function2<? super Boolean, ? super String, Unit> callback;

    public ConsumeListener(String payload, String sku, String shopType, String token, Function2<? super Boolean, ? super String, Unit> callback) {
        this.payload = payload;
        this.sku = sku;
        this.shopType = shopType;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        boolean consumed = result.getResponseCode() == 0;
        callback.invoke(consumed, consumed ? purchaseToken : result.getDebugMessage());
    }
}
