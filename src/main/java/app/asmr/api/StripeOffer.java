/*
 * A Gson-filled price record with a price id, an effect code and a price string, all nullable. It
 * has no getters, so readers use the public fields. Equality and hashing cover all three, and
 * effect is boxed so a missing value stays null.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class StripeOffer {
    @SerializedName("price_id")
    public String priceId;
    @SerializedName("effect")
    public Integer effect;
    @SerializedName("price")
    public String price;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StripeOffer) {
                StripeOffer other = (StripeOffer) obj;
                return Objects.equals(this.priceId, other.priceId) && Objects.equals(this.effect, other.effect)
                        && Objects.equals(this.price, other.price);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.priceId, this.effect, this.price);
    }

    @Override
    public String toString() {
        return "StripeOffer(priceId=" + this.priceId + ", effect=" + this.effect + ", price=" + this.price + ")";
    }
}
