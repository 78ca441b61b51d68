// Stands in for Google Play Billing Library 2.x's PurchasesUpdatedListener as the billing/ copy
// of the library's internals names it.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
