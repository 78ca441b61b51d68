/*
 * Gson model grouping one price across three payment channels, iap, paypal and stripe, each a
 * nested object left null when its key is absent. Only iap has a getter; equality and hashing
 * cover all three.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OfferPrice {
    @SerializedName("iap")
    public Iap iap;
    @SerializedName("paypal")
    public Paypal paypal;
    @SerializedName("stripe")
    public StripeOffer stripe;

    public final Iap getIap() {
        return this.iap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfferPrice) {
                OfferPrice offerPrice = (OfferPrice) obj;
                // Each channel compares through its own equals, null matching null.
                if (!Intrinsics.areEqual(this.iap, offerPrice.iap) || !Intrinsics.areEqual(this.paypal, offerPrice.paypal) || !Intrinsics.areEqual(this.stripe, offerPrice.stripe)) {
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
        Iap iap2 = this.iap;
        int i = 0;
        // Result is 31 * (31 * h(iap) + h(paypal)) + h(stripe) with null as 0, so with only stripe
        // set it equals stripe.hashCode().
        int hashCode = (iap2 != null ? iap2.hashCode() : 0) * 31;
        Paypal paypal2 = this.paypal;
        int hashCode2 = (hashCode + (paypal2 != null ? paypal2.hashCode() : 0)) * 31;
        StripeOffer stripeOffer = this.stripe;
        if (stripeOffer != null) {
            i = stripeOffer.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OfferPrice(iap=");
        builder.append(this.iap);
        builder.append(", paypal=");
        builder.append(this.paypal);
        builder.append(", stripe=");
        builder.append(this.stripe);
        builder.append(")");
        return builder.toString();
    }
}
