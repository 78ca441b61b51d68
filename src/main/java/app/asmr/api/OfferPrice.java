package app.asmr.api;

public final class OfferPrice {
    @c.g.d.a.c_2("iap")
    public Iap iap;
    @c.g.d.a.c_2("paypal")
    public Paypal paypal;
    @c.g.d.a.c_2("stripe")
    public StripeOffer stripe;

    public final Iap getIap() {
        return this.iap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfferPrice) {
                OfferPrice offerPrice = (OfferPrice) obj;
                if (!f.e.b.i_2.a(this.iap, offerPrice.iap) || !f.e.b.i_2.a(this.paypal, offerPrice.paypal) || !f.e.b.i_2.a(this.stripe, offerPrice.stripe)) {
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
        StringBuilder builder = c.a.c.a.a_2.a("OfferPrice(iap=");
        builder.append(this.iap);
        builder.append(", paypal=");
        builder.append(this.paypal);
        builder.append(", stripe=");
        builder.append(this.stripe);
        builder.append(")");
        return builder.toString();
    }
}
