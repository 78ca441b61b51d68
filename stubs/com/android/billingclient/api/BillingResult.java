// Stands in for Google Play Billing Library 2.x, com.android.billingclient.api.BillingResult
// (the members the app and the billing/ copy call).
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage;

    static BillingResult of(int responseCode, String debugMessage) {
        Builder builder = newBuilder();
        builder.responseCode = responseCode;
        builder.debugMessage = debugMessage;
        return builder.build();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The library's Builder sets these through setResponseCode and setDebugMessage; this stub
         * exposes them as public fields instead.
         */
        public int responseCode;
        public String debugMessage;

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
