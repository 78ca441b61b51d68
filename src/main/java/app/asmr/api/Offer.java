/*
 * Gson model of one subscription offer: trial days and slogan, an auto-renew flag, kind, offer and
 * price ids, two discounts, a nested Subscription and a way string. Every field is a boxed or
 * object type, so any absent JSON key stays null instead of defaulting to 0 or false. Equality,
 * hashing and toString cover all ten fields.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Offer {
    @SerializedName("free_days")
    public Integer freeDays;
    @SerializedName("free_slogan")
    public String freeSlogan;
    @SerializedName("is_no_auto_renew")
    public Boolean isNoAutoRenew;
    @SerializedName("kind")
    public String kind;
    @SerializedName("offer_id")
    public String offerId;
    /**
     * Binds the JSON key discount; toString prints it under that key name, not the field name.
     */
    @SerializedName("discount")
    public Integer paypalMemberDiscount;
    /**
     * Binds pinpay_discount and is printed as pinpayDiscount.
     */
    @SerializedName("pinpay_discount")
    public Integer pinpayMemberDiscount;
    @SerializedName("price_id")
    public String priceId;
    /**
     * Nested object whose own equals and hashCode feed into this class's.
     */
    @SerializedName("subscription")
    public Subscription subscription;
    @SerializedName("way")
    public String way;

    public final Integer getFreeDays() {
        return this.freeDays;
    }

    public final String getOfferId() {
        return this.offerId;
    }

    public final String getPriceId() {
        return this.priceId;
    }

    public final Subscription getSubscription() {
        return this.subscription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Offer) {
                Offer offer = (Offer) obj;
                // Fields compare null-safely in declaration order, and the first mismatch makes
                // the result false.
                if (!Intrinsics.areEqual(this.freeDays, offer.freeDays) || !Intrinsics.areEqual(this.freeSlogan, offer.freeSlogan) || !Intrinsics.areEqual(this.isNoAutoRenew, offer.isNoAutoRenew) || !Intrinsics.areEqual(this.kind, offer.kind) || !Intrinsics.areEqual(this.offerId, offer.offerId) || !Intrinsics.areEqual(this.paypalMemberDiscount, offer.paypalMemberDiscount) || !Intrinsics.areEqual(this.pinpayMemberDiscount, offer.pinpayMemberDiscount) || !Intrinsics.areEqual(this.priceId, offer.priceId) || !Intrinsics.areEqual(this.subscription, offer.subscription) || !Intrinsics.areEqual(this.way, offer.way)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.freeDays;
        int i = 0;
        // Folds the ten fields in declaration order, multiplying by 31 between terms and counting
        // null as 0. With only way set to s, every earlier term is 0, so the result is
        // s.hashCode(). Overflow wraps in int arithmetic.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.freeSlogan;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Boolean bool = this.isNoAutoRenew;
        int hashCode3 = (hashCode2 + (bool != null ? bool.hashCode() : 0)) * 31;
        String str2 = this.kind;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.offerId;
        int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        Integer num2 = this.paypalMemberDiscount;
        int hashCode6 = (hashCode5 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.pinpayMemberDiscount;
        int hashCode7 = (hashCode6 + (num3 != null ? num3.hashCode() : 0)) * 31;
        String str4 = this.priceId;
        int hashCode8 = (hashCode7 + (str4 != null ? str4.hashCode() : 0)) * 31;
        Subscription subscription2 = this.subscription;
        int hashCode9 = (hashCode8 + (subscription2 != null ? subscription2.hashCode() : 0)) * 31;
        String str5 = this.way;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode9 + i;
    }

    @Override
    public String toString() {
        // Labels use the Java field names except the two discounts, which use their JSON-style
        // names.
        StringBuilder builder = new StringBuilder("Offer(freeDays=");
        builder.append(this.freeDays);
        builder.append(", freeSlogan=");
        builder.append(this.freeSlogan);
        builder.append(", isNoAutoRenew=");
        builder.append(this.isNoAutoRenew);
        builder.append(", kind=");
        builder.append(this.kind);
        builder.append(", offerId=");
        builder.append(this.offerId);
        builder.append(", discount=");
        builder.append(this.paypalMemberDiscount);
        builder.append(", pinpayDiscount=");
        builder.append(this.pinpayMemberDiscount);
        builder.append(", priceId=");
        builder.append(this.priceId);
        builder.append(", subscription=");
        builder.append(this.subscription);
        builder.append(", way=");
        return builder.append(this.way).append(")").toString();
    }
}
