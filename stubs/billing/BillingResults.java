// Stands in for Google Play Billing Library 2.x's internal BillingResults constants, as far as
// the billing/ copy of the library's internals uses them.
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult ERROR = result(-3, "Timeout communicating with service.");
    public static final BillingResult SERVICE_ERROR = result(-1, "Service connection is disconnected.");
    public static final BillingResult ACKNOWLEDGE_ERROR = result(-1, "Service connection is disconnected.");

    private static BillingResult result(int responseCode, String debugMessage) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = responseCode;
        builder.debugMessage = debugMessage;
        return builder.build();
    }
}
