/*
 * Wraps one shared Google Play BillingClient in static state: the client, the SKU and product type
 * of the purchase in progress, and callbacks waiting for setup or purchase results. Work that
 * needs a connection goes through whenConnected, which runs it at once or parks it in
 * pendingCallback, rebuilds the client and connects. onBillingSetupFinished fires the parked task,
 * reports failures and queries subscription details for every offer SKU in the remote settings.
 * onPurchasesUpdated routes results by response code, consuming successful inapp purchases and
 * re-querying subscriptions, while the static helpers turn SkuDetails period strings into display
 * text.
 */
package app.iap.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.asmr.api.AdResponse;
import app.asmr.api.AsmrApi;
import app.asmr.api.Iap;
import app.asmr.api.Offer;
import app.asmr.api.OfferConfig;
import app.asmr.api.OfferPrice;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import androidx.lifecycle.MutableLiveData;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Null until initBillingClient runs and again after release, so every user reads it into a
     * local and checks for null.
     */
    public static BillingClient billingClient;
    /**
     * Receives (purchase, response code, debug message); every error path in onPurchasesUpdated
     * passes a null purchase.
     */
    public static Function3<? super Purchase, ? super Integer, ? super String, Unit> purchaseCallback;
    /**
     * One-shot setup listener: onBillingSetupFinished passes true only for response code 0 and
     * then clears it.
     */
    public static Function1<? super Boolean, Unit> setupCallback;
    /**
     * Holds a single task from whenConnected, so a second call made before setup finishes replaces
     * the first; cleared after each setup result.
     */
    public static Function1<? super Boolean, Unit> pendingCallback;
    /**
     * Read by onPurchasesUpdated to choose between the consume path ("inapp") and the re-query
     * path ("subs").
     */
    public static String skuType;
    /**
     * SKU of the purchase in progress; used to find an already-owned purchase and attached to
     * every analytics report.
     */
    public static String currentSku;
    public static final BillingManager INSTANCE = new BillingManager();
    /**
     * Evaluated on the first isGooglePlayExist call and cached from then on.
     */
    public static final Lazy checkGooglePlayExist$delegate = LazyKt.lazy(GooglePlayCheck.INSTANCE);
    public static final List<SkuDetails> pendingPurchases = new ArrayList<>();
    /**
     * release sets this back to null.
     */
    public static final MutableLiveData<List<SkuDetails>> purchasesLiveData = new MutableLiveData<>();

    // Period strings look like "P3D": the digit at index 1 is the count
    public static int getFreeTrialCount(SkuDetails skuDetails) {
        String period = skuDetails.getFreeTrialPeriod();
        // For "P3D" the count is 3; a null or shorter string yields 0, which reads as no trial.
        return period != null && period.length() >= 3 ? Integer.parseInt(String.valueOf(period.charAt(1))) : 0;
    }

    public static int getSubscriptionCount(SkuDetails skuDetails) {
        String period = skuDetails.getSubscriptionPeriod();
        // Defaults to 1 so a missing period still formats as a single unit, e.g. "P1M" gives 1.
        return period != null && period.length() >= 3 ? Integer.parseInt(String.valueOf(period.charAt(1))) : 1;
    }

    public static String getSubscriptionUnit(SkuDetails skuDetails) {
        String period = skuDetails.getSubscriptionPeriod();
        String unit;
        if (period != null && period.length() >= 3) {
            // The third character is the unit letter: "P1Y" gives "Y", mapped below to "Year"; any
            // other letter yields an empty string.
            unit = String.valueOf(period.charAt(2));
        } else {
            unit = "";
        }
        switch (unit) {
            case "D":
                return "Day";
            case "W":
                return "Week";
            case "M":
                return "Month";
            case "Y":
                return "Year";
            default:
                return "";
        }
    }

    public static String formatTrialPrice(int trialDays, String price, int periodCount, String periodType) {
        // With count 1 the suffix is "/Week"; with 3 and "Month" it becomes "/3 Months", e.g. "...
        // Then $4.99/3 Months".
        return trialDays + "-Day free trail, Then " + price + "/" + (periodCount != 1 ? periodCount + " " + periodType + "s" : periodType);
    }

    public static String formatPeriodPrice(String price, int periodCount, String periodType) {
        // A single period gives "PER WEEK: $9.99"; other units keep their case, as in "PER Day:
        // $1.99". A count of 3 gives "3 Months: $9.99".
        if (periodCount == 1) {
            String prefix;
            switch (periodType) {
                case "Week":
                    prefix = "PER WEEK: ";
                    break;
                case "Year":
                    prefix = "PER YEAR: ";
                    break;
                case "Month":
                    prefix = "PER MONTH: ";
                    break;
                default:
                    prefix = "PER " + periodType + ": ";
                    break;
            }
            return prefix + price;
        }
        return periodCount + " " + periodType + "s: " + price;
    }

    public final MutableLiveData<List<SkuDetails>> getPurchasesLiveData() {
        return purchasesLiveData;
    }

    public final String createDeveloperPayload(String sku, String shopType) {
        // Yields "shopType:sku:uuid", with a second UUID appended for "inapp", so each call
        // returns a new value.
        String payload = shopType + ":" + sku + ":" + UUID.randomUUID().toString()
                + (Intrinsics.areEqual(shopType, "inapp") ? ":" + UUID.randomUUID().toString() : "");
        return payload;
    }

    public final void launchBillingFlow(Activity context, String shopType, String sku, String obfuscatedAccountId,
            Function3<? super Purchase, ? super Integer, ? super String, Unit> callback) {
        // Cleared so that if this call triggers a new connection, the setup result goes to the
        // analytics branch of onBillingSetupFinished instead of an older listener.
        setupCallback = null;
        List<String> skuList = Arrays.asList(sku);
        LaunchFlowCallback launchFlowCallback = new LaunchFlowCallback(sku, shopType, callback, context, obfuscatedAccountId);
        // Details for the single SKU are queried only once connected; LaunchFlowCallback then
        // receives them along with the caller's callback.
        whenConnected(new SkuDetailsQueryTask(skuList, shopType, launchFlowCallback));
    }

    public final void launchPurchaseFlow(Activity context, SkuDetails purchase, String skuDetailsToken) {
        // Launching is deferred until the client is ready.
        whenConnected(new LaunchPurchaseTask(purchase, context));
    }

    public final void consumePurchase(String token, String sku, String shopType, Function2<? super Boolean, ? super String, Unit> callback) {
        BillingClient billingClient2 = billingClient;
        // Without a client nothing is sent and the callback is never invoked.
        if (billingClient2 != null) {
            String payload = INSTANCE.createDeveloperPayload(sku, shopType);
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(token)
                    .setDeveloperPayload(payload)
                    .build();
            // The listener keeps the payload, SKU, type and token so it can report them back
            // through the callback.
            ConsumeListener onConsumeResponse = new ConsumeListener(payload, sku, shopType, token, callback);
            billingClient2.consumeAsync(consumeParams, onConsumeResponse);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // With no setup listener the result is only logged as a connect event, and a null result
        // is logged as code 6 (ERROR).
        Function1<? super Boolean, Unit> tmp = setupCallback;
        if (tmp == null) {
            Application app = Utils.getApp();
            if (app != null) {
                IapAnalytics.reportEvent(app, IapAnalytics.EVENT_CONNECT, "vip-connect",
                        Integer.valueOf(result != null ? result.getResponseCode() : 6),
                        result != null ? result.getDebugMessage() : null);
            }
        } else {
            // Invoked with the success flag and then cleared, so it fires once per registration.
            tmp.invoke(result != null && result.getResponseCode() == 0);
            setupCallback = null;
        }

        Function1<? super Boolean, Unit> pendingCallback2 = pendingCallback;
        if (pendingCallback2 != null) {
            // The parked task runs on failure too, with false, so queued work must handle a
            // refused connection.
            pendingCallback2.invoke(result != null && result.getResponseCode() == 0);
        }
        pendingCallback = null;
        // Any non-OK or missing result is also logged as "Iap-Error"; mask 32 drops the throwable
        // argument.
        if (result == null || result.getResponseCode() != 0) {
            Application app = Utils.getApp();
            if (app != null) {
                IapAnalytics.reportError(app, "Iap", currentSku, result != null ? Integer.valueOf(result.getResponseCode()) : null,
                        "Google iap is unavailable", null, 32);
            }
        }

        // Collect the SKUs of all configured offers and query their details
        ArrayList<String> skuList = new ArrayList<>();
        // An offer's SKU is found as offer id → Offer → price id → OfferPrice → Iap product id; if
        // any link is missing that offer is skipped.
        OfferConfig offerConfig = AsmrApi.INSTANCE.getSettings().getOfferConfig();
        Map<String, Offer> offers = offerConfig != null ? offerConfig.getOffers() : null;
        OfferConfig offerConfig2 = AsmrApi.INSTANCE.getSettings().getOfferConfig();
        Map<String, OfferPrice> offerPrices = offerConfig2 != null ? offerConfig2.getOfferPrices() : null;
        AdResponse adResponse = AsmrApi.INSTANCE.getSettings().getAdResponse();
        if (adResponse != null) {
            Iterable<String> offerIds = adResponse.getOfferIds();
            if (offerIds != null) {
                for (String offerId : offerIds) {
                    Offer offer = offers != null ? offers.get(offerId) : null;
                    if (offer != null) {
                        OfferPrice offerPrice;
                        Iap iap;
                        String sku;
                        if (offerPrices != null && (offerPrice = offerPrices.get(offer.getPriceId())) != null
                                && (iap = offerPrice.getIap()) != null) {
                            sku = iap.getProductId();
                        } else {
                            sku = null;
                        }
                        // The contains check keeps each SKU once across all three id lists, in
                        // order of first appearance.
                        if (sku != null && !skuList.contains(sku)) {
                            skuList.add(sku);
                        }
                    }
                }
            }
        }
        // Extra offers are resolved the same way and merged into the same list.
        AdResponse adResponse2 = AsmrApi.INSTANCE.getSettings().getAdResponse();
        if (adResponse2 != null) {
            Iterable<String> offerIds = adResponse2.getExtraOfferIds();
            if (offerIds != null) {
                for (String offerId : offerIds) {
                    Offer offer = offers != null ? offers.get(offerId) : null;
                    if (offer != null) {
                        OfferPrice offerPrice;
                        Iap iap;
                        String sku;
                        if (offerPrices != null && (offerPrice = offerPrices.get(offer.getPriceId())) != null
                                && (iap = offerPrice.getIap()) != null) {
                            sku = iap.getProductId();
                        } else {
                            sku = null;
                        }
                        if (sku != null && !skuList.contains(sku)) {
                            skuList.add(sku);
                        }
                    }
                }
            }
        }
        // Backup offers are resolved the same way and merged in as well.
        AdResponse adResponse3 = AsmrApi.INSTANCE.getSettings().getAdResponse();
        if (adResponse3 != null) {
            Iterable<String> offerIds = adResponse3.getBackupOfferIds();
            if (offerIds != null) {
                for (String offerId : offerIds) {
                    Offer offer = offers != null ? offers.get(offerId) : null;
                    if (offer != null) {
                        OfferPrice offerPrice;
                        Iap iap;
                        String sku;
                        if (offerPrices != null && (offerPrice = offerPrices.get(offer.getPriceId())) != null
                                && (iap = offerPrice.getIap()) != null) {
                            sku = iap.getProductId();
                        } else {
                            sku = null;
                        }
                        if (sku != null && !skuList.contains(sku)) {
                            skuList.add(sku);
                        }
                    }
                }
            }
        }
        // Nothing is queried when no SKU resolved; otherwise every SKU is requested as a
        // subscription and the details go to SkuDetailsHandler.
        if (!skuList.isEmpty()) {
            SkuDetailsHandler handler = SkuDetailsHandler.INSTANCE;
            BillingClient client = billingClient;
            if (client != null) {
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setType("subs");
                builder.setSkusList(skuList);
                client.querySkuDetailsAsync(builder.build(), new SkuDetailsListener(handler));
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        String str2;
        StringBuilder str = new StringBuilder("onPurchasesUpdated responseCode: ")
                .append(result == null ? null : Integer.valueOf(result.getResponseCode()))
                .append(" debugMessage: ")
                .append(result == null ? null : result.getDebugMessage())
                .append(" responseData: ");
        Purchase firstPurchase;
        // Only the first purchase of the update is described.
        if (purchases != null && (firstPurchase = CollectionsKt.getOrNull(purchases, 0)) != null) {
            str2 = "Purchase. Json: " + firstPurchase.getOriginalJson();
        } else {
            str2 = null;
        }
        str.append(str2).toString();
        Application app = Utils.getApp();
        if (app != null) {
            // Every update is logged with the current SKU before the response code is examined.
            IapAnalytics.reportEvent(app, IapAnalytics.EVENT_PURCHASE_UPDATE, currentSku,
                    result == null ? null : Integer.valueOf(result.getResponseCode()),
                    result == null ? null : result.getDebugMessage());
        }
        Integer responseCode = result != null ? Integer.valueOf(result.getResponseCode()) : null;
        if (responseCode == null || responseCode.intValue() != 0) {
            Function3<? super Purchase, ? super Integer, ? super String, Unit> callback;
            // Code -1 (SERVICE_DISCONNECTED) is passed straight to the purchase callback.
            if (responseCode != null && responseCode.intValue() == -1) {
                // Service disconnected
                callback = purchaseCallback;
                if (callback != null) {
                    callback.invoke(null, result.getResponseCode(), result.getDebugMessage());
                }
            } else if (responseCode != null && responseCode.intValue() == 7) {
                // Item already owned: hand over the owned purchase of the current SKU, if any
                OwnedItemCallback ownedItemCallback = new OwnedItemCallback(result);
                String type = skuType;
                // Without a product type and current SKU there is nothing to search, so the
                // callback gets a null purchase.
                if (type != null && currentSku != null) {
                    BillingClient client = billingClient;
                    if (client != null) {
                        Purchase.PurchasesResult purchasesResult = client.queryPurchases(type);
                        if (purchasesResult != null) {
                            List<Purchase> ownedPurchases = purchasesResult.getPurchasesList();
                            if (ownedPurchases != null) {
                                Purchase ownedPurchase = null;
                                // Walking backwards makes the last matching purchase in the owned
                                // list win.
                                ListIterator<Purchase> iterator = ownedPurchases.listIterator(ownedPurchases.size());
                                while (iterator.hasPrevious()) {
                                    Purchase candidate = iterator.previous();
                                    if (Intrinsics.areEqual(candidate.getSku(), currentSku)) {
                                        ownedPurchase = candidate;
                                        break;
                                    }
                                }
                                // Returning here skips the error report below, so an owned item is
                                // not logged as an error.
                                if (ownedPurchase != null) {
                                    ownedItemCallback.invoke(ownedPurchase);
                                    return;
                                }
                            }
                        }
                    }
                    // No client, no result list or no matching SKU all end with a null purchase.
                    ownedItemCallback.invoke(null);
                    return;
                }
                ownedItemCallback.invoke(null);
                return;
            } else if (responseCode != null && responseCode.intValue() == 1) {
                // User canceled
                callback = purchaseCallback;
                if (callback != null) {
                    callback.invoke(null, result.getResponseCode(), result.getDebugMessage());
                }
            } else {
                callback = purchaseCallback;
                if (callback != null) {
                    callback.invoke(null, result != null ? Integer.valueOf(result.getResponseCode()) : null,
                            result != null ? result.getDebugMessage() : null);
                }
            }
            // Every non-OK code except "already owned", which returned above, is also logged as an
            // error.
            Application application1 = Utils.getApp();
            if (application1 == null) {
                return;
            }
            IapAnalytics.reportError(application1, "Iap", currentSku,
                    result != null ? Integer.valueOf(result.getResponseCode()) : null,
                    result != null ? result.getDebugMessage() : null, null, 32);
        } else if ((purchases != null ? CollectionsKt.getOrNull(purchases, 0) : null) != null) {
            // Consuming an inapp purchase lets it be bought again.
            if (Intrinsics.areEqual(skuType, "inapp")) {
                BillingClient client = billingClient;
                if (client != null) {
                    Purchase.PurchasesResult query = client.queryPurchases("inapp");
                    if (query != null) {
                        List<Purchase> ownedPurchases = query.getPurchasesList();
                        if (ownedPurchases != null) {
                            ArrayList<Purchase> filtered = new ArrayList<>();
                            for (Purchase ownedPurchase : ownedPurchases) {
                                if (Intrinsics.areEqual(CollectionsKt.first(purchases).getSku(), currentSku)) {
                                    filtered.add(ownedPurchase);
                                }
                            }
                            String purchaseToken = CollectionsKt.first(purchases).getPurchaseToken();
                            String sku = CollectionsKt.first(purchases).getSku();
                            // Only the first purchase is consumed; InappConsumeCallback gets the
                            // owned list, the update's purchases and the result.
                            INSTANCE.consumePurchase(purchaseToken, sku, "inapp", new InappConsumeCallback(filtered, purchases, result));
                        }
                    }
                }
            } else if (Intrinsics.areEqual(skuType, "subs")) {
                // Subscriptions are not consumed; the first purchase's token is checked again
                // through queryPurchases.
                String purchaseToken = CollectionsKt.first(purchases).getPurchaseToken();
                String sku = CollectionsKt.first(purchases).getSku();
                queryPurchases(purchaseToken, sku, "subs", new SubsPurchaseCallback(purchases, result));
            }
        }
    }

    public final void release() {
        // After release the next whenConnected builds a new client, since isClientReady is false.
        purchasesLiveData.setValue(null);
        BillingClient client = billingClient;
        if (client != null) {
            client.endConnection();
        }
        billingClient = null;
    }

    public final void initBillingClient() {
        Application app = Utils.getApp();
        // Unlike the other callers, this does not check Utils.getApp() for null, so the
        // application must already be available.
        Context applicationContext = app.getApplicationContext();
        // This manager receives the purchase updates of every client it builds.
        billingClient = BillingClient.newBuilder(applicationContext)
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    public final void initIfNeeded(Context context) {
        Object monitorObj = INSTANCE;

        // Locking on the instance keeps two concurrent callers from each building and connecting a
        // client.
        synchronized (monitorObj) {
            if (!INSTANCE.isClientReady()) {
                INSTANCE.initBillingClient();
                INSTANCE.connectBillingService();
            }
        }
    }

    public final boolean connectBillingService() {
        BillingClient client = billingClient;
        // Returns true only when a connection attempt was started; a missing or already ready
        // client gives false.
        if (client != null && !client.isReady()) {
            client.startConnection(this);
            return true;
        }
        return false;
    }

    public final void whenConnected(Function1<? super Boolean, Unit> callback) {
        // A client that is not ready is replaced, not reused, before reconnecting.
        if (!isClientReady()) {
            pendingCallback = callback;
            initBillingClient();
            connectBillingService();
        } else if (callback != null) {
            callback.invoke(true);
        }
    }

    public final void queryPurchases(String purchaseToken, String sku, String shopType,
            Function2<? super Boolean, ? super String, Unit> callback) {
        // The purchase query runs only once the client is connected.
        whenConnected(new QueryPurchasesTask(sku, shopType, purchaseToken, callback));
    }

    public final boolean isGooglePlayExist() {
        // Unboxes the cached lazy value.
        return (Boolean) checkGooglePlayExist$delegate.getValue();
    }

    public final boolean isClientReady() {
        BillingClient client = billingClient;
        return client != null && client.isReady();
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Returns the shared product type; the manager argument is not read.
     */
    public static final String access$getSkuType$p(BillingManager manager) {
        return skuType;
    }

    public static final String access$createDeveloperPayload(BillingManager manager, String sku, String shopType) {
        // Forwards to createDeveloperPayload.
        return manager.createDeveloperPayload(sku, shopType);
    }

    public static final void access$launchPurchaseFlow(BillingManager manager, Activity context, SkuDetails purchase, String skuDetailsToken) {
        // Forwards to launchPurchaseFlow.
        manager.launchPurchaseFlow(context, purchase, skuDetailsToken);
    }

    public static void launchBillingFlow$default(BillingManager manager, Activity context, String shopType, String sku,
            String obfuscatedAccountId, Function3 callback, int mask) {
        manager.launchBillingFlow(context, shopType, sku, (mask & 8) != 0 ? null : obfuscatedAccountId, callback);
    }

    public static final void access$queryPurchases(BillingManager manager, String purchaseToken, String sku, String shopType, Function2 callback) {
        // Forwards to queryPurchases.
        manager.queryPurchases(purchaseToken, sku, shopType, callback);
    }

    public static final void access$logDebug(BillingManager manager, String tag, String message) {
    }

    public static final void access$consumePurchase(BillingManager manager, String token, String sku, String shopType, Function2 callback) {
        // Forwards to consumePurchase.
        manager.consumePurchase(token, sku, shopType, callback);
    }
}
