package billing;

import com.android.billingclient.api.BillingResult;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a Purchase.
 */
public class Purchase {

    /**
     * Holds the purchases returned by a query.
     */
    public static class PurchasesResult {
        public List<Purchase> purchases;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            // The BillingResult is dropped and only the purchase list is kept.
            this.purchases = purchasesList;
        }

    }

    public final String originalJson;
    public final String signature;
    public final JSONObject parsedJson;

    public Purchase(String jsonPurchase, String signature) throws JSONException {
        originalJson = jsonPurchase;
        // Parsing happens here, so malformed JSON fails in the constructor with JSONException
        // rather than later in a getter.
        parsedJson = new JSONObject(originalJson);
        this.signature = signature;
    }

    /**
     * Returns the original JSON of the purchase.
     *
     * @return The original JSON of the purchase.
     */
    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * Returns the purchase token, read from "token" or else from "purchaseToken".
     * @return The purchase token.
     */
    public String getPurchaseToken() {
        // If neither key is present, optString returns an empty string, never null.
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    /**
     * Returns the signature of the purchase data.
     *
     * @return The signature of the purchase data.
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Returns the unique identifier of the product.
     * @return The unique identifier of the product.
     */
    public String getProductId() {
        return parsedJson.optString("productId");
    }

    /**
     * Returns the acknowledgement state of the purchase.
     *
     * Omitting the field indicates that the purchase has been acknowledged.
     * @return The acknowledgement state of the purchase.
     */
    public boolean isAcknowledged() {
        // Defaults to true, so a purchase that lacks the field never looks unacknowledged.
        return parsedJson.optBoolean("acknowledged", true);
    }

    @Override
    public int hashCode() {
        // The hash uses only the JSON, while equals also compares the signature. Equal purchases
        // therefore still hash equally.
        return originalJson.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purchase)) {
            return false;
        }
        Purchase purchase = (Purchase) obj;
        // TextUtils.equals treats two null values as equal, so two purchases with null signatures
        // and the same JSON match.
        return TextUtils.equals(originalJson, purchase.getOriginalJson())
                && TextUtils.equals(signature, purchase.getSignature());
    }

    /**
     * Returns the Purchase information as a string. Useful for debugging purposes.
     *
     * @return The String representation.
     */
    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

}
