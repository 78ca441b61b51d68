// Stands in for the listener the billing/ copy of the billing library's internals reports to
// (nothing in the app implements it).
package app.iap.billing;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseCallback {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
