/*
 * Gson-mapped description of one in-app purchase item: an effect code, a price string and a
 * product id, with equality and hashing by value over those three fields.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Iap {
    @SerializedName("effect")
    public Integer effect;
    @SerializedName("price")
    public String price;
    @SerializedName("product_id")
    public String productId;

    /**
     * Only price and productId have getters; effect is read as the public field, and it stays null
     * when the JSON has no value for it.
     */
    public final String getPrice() {
        return this.price;
    }

    public final String getProductId() {
        return this.productId;
    }

    @Override
    public boolean equals(Object o) {
        // Null-safe pairwise comparison of effect, price and productId; the Integer effect is
        // compared by value, not by reference.
        if (this != o) {
            if (o instanceof Iap) {
                Iap other = (Iap) o;
                return Intrinsics.areEqual(this.effect, other.effect)
                        && Intrinsics.areEqual(this.price, other.price)
                        && Intrinsics.areEqual(this.productId, other.productId);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is (effect*31 + price)*31 + productId, counting null as 0. For example, effect
        // = 1 with both strings null gives (1*31 + 0)*31 + 0 = 961.
        Integer number = this.effect;
        int lastHash = 0;
        int effectHash;
        if (number != null) {
            effectHash = number.hashCode();
        } else {
            effectHash = 0;
        }

        String text = this.price;
        int priceHash;
        if (text != null) {
            priceHash = text.hashCode();
        } else {
            priceHash = 0;
        }

        text = this.productId;
        if (text != null) {
            lastHash = text.hashCode();
        }

        return (effectHash * 31 + priceHash) * 31 + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Iap(effect=");
        builder.append(this.effect);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", productId=");
        builder.append(this.productId);
        builder.append(")");
        return builder.toString();
    }
}
