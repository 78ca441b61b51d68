/*
 * Gson-mapped record of one subscription as the server reports it: expiry and purchase timestamps,
 * service type, offer, trial and auto-renew flags, and product and transaction ids. Every field is
 * a boxed type, so a key absent from the JSON leaves its field null. Equality, hashing and text
 * output cover all eight fields in declaration order.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class IapSubscription {
    @SerializedName("sub_expire_timestamp")
    public Long subExpireTimestamp;
    @SerializedName("purchase_timestamp")
    public Long purchaseTimestamp;
    @SerializedName("service_type")
    public String serviceType;
    @SerializedName("offer_id")
    public String offerId;
    @SerializedName("is_trial")
    public Boolean isTrial;
    @SerializedName("auto_renew")
    public Boolean autoRenew;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("transaction_id")
    public String transactionId;

    /**
     * This is the only getter; the other seven fields are read as public fields. It returns null
     * whenever Gson found no value for sub_expire_timestamp.
     */
    public final Long getSubExpireTimestamp() {
        return this.subExpireTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        // After an identity shortcut, the eight fields are compared pairwise with null-safe
        // equality; Long and Boolean values are compared by value.
        if (this != o) {
            if (o instanceof IapSubscription) {
                IapSubscription other = (IapSubscription) o;
                return Intrinsics.areEqual(this.subExpireTimestamp, other.subExpireTimestamp)
                    && Intrinsics.areEqual(this.purchaseTimestamp, other.purchaseTimestamp)
                    && Intrinsics.areEqual(this.serviceType, other.serviceType)
                    && Intrinsics.areEqual(this.offerId, other.offerId)
                    && Intrinsics.areEqual(this.isTrial, other.isTrial)
                    && Intrinsics.areEqual(this.autoRenew, other.autoRenew)
                    && Intrinsics.areEqual(this.productId, other.productId)
                    && Intrinsics.areEqual(this.transactionId, other.transactionId);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Builds the usual 31-based polynomial over the fields in declaration order, counting null
        // as 0, and int overflow simply wraps. Example with only isTrial = true (hash 1231):
        // result becomes 38161 at the isTrial step and 1182991 after autoRenew. The return gives
        // 1182991*31 = 36672721.
        Long timestamp = this.subExpireTimestamp;
        int lastHash = 0;
        int result;
        if (timestamp != null) {
            result = timestamp.hashCode();
        } else {
            result = 0;
        }

        timestamp = this.purchaseTimestamp;
        int fieldHash;
        if (timestamp != null) {
            fieldHash = timestamp.hashCode();
        } else {
            fieldHash = 0;
        }

        // The first multiply by 31 happens here, so every later step adds the field hash and then
        // multiplies; keep that order when adding a field.
        result = (result * 31 + fieldHash) * 31;
        String text = this.serviceType;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.offerId;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Boolean flag = this.isTrial;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.autoRenew;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.productId;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        // transactionId goes into lastHash and is added after the final multiply, so it carries
        // weight 1.
        text = this.transactionId;
        if (text != null) {
            lastHash = text.hashCode();
        }

        return (result + fieldHash) * 31 + lastHash;
    }

    @Override
    public String toString() {
        // Log text starts with IapService( and uses snake_case labels, except for offerId.
        StringBuilder builder = new StringBuilder();
        builder.append("IapService(sub_expire_timestamp=");
        builder.append(this.subExpireTimestamp);
        builder.append(", purchase_timestamp=");
        builder.append(this.purchaseTimestamp);
        builder.append(", service_type=");
        builder.append(this.serviceType);
        builder.append(", offerId=");
        builder.append(this.offerId);
        builder.append(", is_trial=");
        builder.append(this.isTrial);
        builder.append(", auto_renew=");
        builder.append(this.autoRenew);
        builder.append(", product_id=");
        builder.append(this.productId);
        builder.append(", transaction_id=");
        builder.append(this.transactionId);
        builder.append(")");
        return builder.toString();
    }
}
