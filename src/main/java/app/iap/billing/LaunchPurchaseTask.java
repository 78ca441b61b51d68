/*
 * Runs with the outcome of a billing connection attempt. When connected and
 * BillingManager.billingClient is set, it opens the purchase flow for skuDetails from activity.
 * Otherwise it reports a null purchase, code -1 and "Billing service disconnected" to
 * purchaseCallback, if one is set.
 */
package app.iap.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Once billing is connected, opens Google Play's purchase screen for the SKU
public final class LaunchPurchaseTask implements Function1<Boolean, Unit> {
    public final SkuDetails skuDetails;
    public final Activity activity;

    public LaunchPurchaseTask(SkuDetails skuDetails, Activity activity) {
        this.skuDetails = skuDetails;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean connected) {
        // Read when invoked, not when constructed, so the client current at connection time is
        // used.
        BillingClient client = BillingManager.billingClient;
        if (connected && client != null) {
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        } else {
            Function3<? super Purchase, ? super Integer, ? super String, Unit> callback = BillingManager.purchaseCallback;
            if (callback != null) {
                callback.invoke(null, -1, "Billing service disconnected");
            }
        }
        return Unit.INSTANCE;
    }
}
