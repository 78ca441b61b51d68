/*
 * Relays purchase-update broadcasts to a PurchasesListener. The inner receiver parses each
 * incoming Intent into a BillingResult and a purchase list, then forwards both to the listener.
 * The manager owns one receiver and tracks whether it is registered. unregister calls
 * Context.unregisterReceiver only when that flag is set, and logs an error otherwise.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.iap.billing.BillingManager;
import billing.helper.BillingHelper;

public class BillingBroadcastManager {

    public final Context context;
    public final PurchasesReceiver receiver;

    public BillingBroadcastManager(Context context, PurchasesListener listener) {
        this.context = context;
        this.receiver = new PurchasesReceiver(listener, null);
    }

    public void unregister() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the flag keeps a second unregister from failing.
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        } else {
            BillingHelper.logError("BillingBroadcastManager", "Receiver is not registered.");
        }
    }

    public PurchasesListener getListener() {
        return receiver.listener;
    }

    public class PurchasesReceiver extends BroadcastReceiver {

        public final PurchasesListener listener;
        /**
         * This class only clears the flag; code that registers the receiver must set it true, or
         * unregister will only log.
         */
        public boolean registered;

        public PurchasesReceiver(PurchasesListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BillingResult result = BillingHelper.parseResult(intent, "BillingBroadcastManager");
            List<Purchase> purchaseList = BillingHelper.parsePurchases(intent.getExtras());
            listener.onPurchasesUpdated(result, purchaseList);
        }
    }

}
