package app.asmr.api;

public final class IapSubscription {
    @c.g.d.a.c_2("sub_expire_timestamp")
    public Long subExpireTimestamp;
    @c.g.d.a.c_2("purchase_timestamp")
    public Long purchaseTimestamp;
    @c.g.d.a.c_2("service_type")
    public String serviceType;
    @c.g.d.a.c_2("offer_id")
    public String offerId;
    @c.g.d.a.c_2("is_trial")
    public Boolean isTrial;
    @c.g.d.a.c_2("auto_renew")
    public Boolean autoRenew;
    @c.g.d.a.c_2("product_id")
    public String productId;
    @c.g.d.a.c_2("transaction_id")
    public String transactionId;

    public final Long getSubExpireTimestamp() {
        return this.subExpireTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof IapSubscription) {
                IapSubscription other = (IapSubscription) o;
                return f.e.b.i_2.a(this.subExpireTimestamp, other.subExpireTimestamp)
                    && f.e.b.i_2.a(this.purchaseTimestamp, other.purchaseTimestamp)
                    && f.e.b.i_2.a((Object) this.serviceType, (Object) other.serviceType)
                    && f.e.b.i_2.a((Object) this.offerId, (Object) other.offerId)
                    && f.e.b.i_2.a(this.isTrial, other.isTrial)
                    && f.e.b.i_2.a(this.autoRenew, other.autoRenew)
                    && f.e.b.i_2.a((Object) this.productId, (Object) other.productId)
                    && f.e.b.i_2.a((Object) this.transactionId, (Object) other.transactionId);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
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

        text = this.transactionId;
        if (text != null) {
            lastHash = text.hashCode();
        }

        return (result + fieldHash) * 31 + lastHash;
    }

    @Override
    public String toString() {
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
