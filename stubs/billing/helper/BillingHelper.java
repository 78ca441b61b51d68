// Stands in for Google Play Billing Library 2.x's internal BillingHelper, as far as the billing/
// copy of the library's internals calls it.
package billing.helper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

import billing.Purchase;

public final class BillingHelper {
    public static void logError(String tag, String message) {
        Log.w(tag, message);
    }

    public static Bundle createBundle(String rewardToken, int childDirected, int underAgeOfConsent, String libraryVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("rewardToken", rewardToken);
        bundle.putInt("childDirected", childDirected);
        bundle.putInt("underAgeOfConsent", underAgeOfConsent);
        bundle.putString("libraryVersion", libraryVersion);
        return bundle;
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static BillingResult parseResult(Intent intent, String tag) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = getResponseCode(intent.getExtras(), tag);
        builder.debugMessage = getDebugMessage(intent.getExtras(), tag);
        return builder.build();
    }

    /**
     * Ignores the bundle and returns an empty list, whereas the library's helper reads the
     * purchases out of the bundle.
     */
    public static List<Purchase> parsePurchases(Bundle bundle) {
        return new ArrayList<>();
    }
}
