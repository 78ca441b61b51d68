/*
 * Sends billing analytics through Umeng's MobclickAgent, using as event names the constants below
 * that BillingManager passes. reportEvent sends a named event carrying SKU, response code, message
 * and whether Google Play is present. reportError builds its own event name from a prefix and
 * sends the code with an optional SKU and error text. Both build a fresh string map for each call.
 */
package app.iap.billing;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class IapAnalytics {
    public static final String EVENT_ACKNOWLEDGE = "google_iap_acknowledge";
    public static final String EVENT_BILLING_FLOW = "google_iap_billing_flow";
    public static final String EVENT_CONNECT = "google_iap_connect";
    public static final String EVENT_PURCHASE_UPDATE = "google_iap_purchase_update";
    public static final String EVENT_QUERY = "google_iap_query";

    public static final void reportEvent(Context context, String str, String str2, Integer num, String str3) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sku", str2 == null ? "" : str2);
        // A null code is sent as the text "null"; null SKU and message become empty strings.
        hashMap.put("code", String.valueOf(num));
        hashMap.put("msg", str3 == null ? "" : str3);
        // The first report also triggers BillingManager's cached Google Play check.
        hashMap.put("googlePlayExist", String.valueOf(BillingManager.INSTANCE.isGooglePlayExist()));
        MobclickAgent.onEvent(context, str, hashMap);
    }

    // Bit 0x20 of the mask drops the throwable argument
    public static void reportError(Context context, String str, String str2, Integer num, String str3, Throwable th, int i) {
        if ((i & 32) != 0) {
            th = null;
        }
        // The prefix "Iap" gives the event name "Iap-Error".
        String eventName = str + "-Error";
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("code", String.valueOf(num));
        // Unlike reportEvent, a null SKU leaves the key out instead of sending an empty string.
        if (str2 != null) {
            hashMap.put("sku", str2);
        }
        // An explicit message wins over the throwable; with neither, no "error" key is sent.
        if (str3 != null) {
            hashMap.put("error", str3);
        } else if (th != null) {
            String localizedMessage = th.getLocalizedMessage();
            hashMap.put("error", localizedMessage);
        }
        MobclickAgent.onEvent(context, eventName, hashMap);
    }
}
