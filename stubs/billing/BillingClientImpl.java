// Stands in for Google Play Billing Library 2.x's internal BillingClientImpl, as far as the
// billing/ copy of the library's internals calls it (nothing in the app runs through it).
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

public class BillingClientImpl {
    public Context context;
    public IInAppBillingService service;
    public int developerInfo;
    public int accountInfo;

    public static String buildExtras(BillingClientImpl client) {
        return "2.0.3";
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public SkuDetails.SkuDetailsResultData querySkuDetailsSync(String skuType, List skus) {
        SkuDetails.SkuDetailsResultData result = new SkuDetails.SkuDetailsResultData();
        result.responseCode = 0;
        result.debugMessage = "";
        result.skuDetailsList = new ArrayList<>();
        return result;
    }

    /**
     * Does nothing and never calls the listener, unlike the library's consume.
     */
    public void consume(ConsumeParams params, ConsumeResponseListener listener) {
    }
}
