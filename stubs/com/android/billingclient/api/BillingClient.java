// Stands in for Google Play Billing Library 2.x, com.android.billingclient.api.BillingClient
// (the members the app calls). It answers as for a user who has paid nothing: setup succeeds,
// there are no purchases and no SKU details, and a purchase flow ends USER_CANCELED.
// Only deliverPurchase(sku), a test's own call, makes it sell: the SKU then has details and
// its next purchase flow ends OK with a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ERROR = 6;

    /** The SKU a test's deliverPurchase call put on sale, if any. */
    static String soldSku;
    /** Purchases the stand-in has delivered. */
    static final List<Purchase> owned = new ArrayList<>();

    private static final Handler main = new Handler(Looper.getMainLooper());

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Test hook: from now on the SKU has details and its next purchase flow ends OK with a purchase. */
    public static void deliverPurchase(String sku) {
        soldSku = sku;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(BillingResult.of(OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResult.of(OK, ""), new ArrayList<>(owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        if (soldSku != null && params.getSkusList().contains(soldSku)) {
            details.add(SkuDetails.of(soldSku, params.getSkuType()));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(BillingResult.of(OK, ""), details);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.getSku();
        if (sku != null && sku.equals(soldSku)) {
            soldSku = null;
            final Purchase purchase = Purchase.of(context.getPackageName(), sku, UUID.randomUUID().toString());
            owned.add(purchase);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(BillingResult.of(OK, ""), Collections.singletonList(purchase));
                }
            });
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(BillingResult.of(USER_CANCELED, "User canceled"), null);
                }
            });
        }
        return BillingResult.of(OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        final BillingResult result = ownedToken(params.getPurchaseToken()) ? BillingResult.of(OK, "") : BillingResult.of(ERROR, "Unknown purchase");
        main.post(new Runnable() {
            @Override
            public void run() {
                ackListener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener consumeListener) {
        final String token = params.getPurchaseToken();
        final BillingResult result = ownedToken(token) ? BillingResult.of(OK, "") : BillingResult.of(ERROR, "Unknown purchase");
        main.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(result, token);
            }
        });
    }

    private static boolean ownedToken(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return true;
            }
        }
        return false;
    }
}
