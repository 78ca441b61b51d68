// Stands in for the listener the billing/ copy of the billing library's internals reports to
// (nothing in the app implements it).
package app.iap.billing;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResultCallback {
    void onResult(BillingResult billingResult);
}
