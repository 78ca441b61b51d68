/*
 * Gson model for PayPal pricing: a button id, an integer effect and a price held as a string.
 * Equality and hashing are null-safe over all three fields. The fields are public and have no
 * getters.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Paypal {
    @SerializedName("button_id")
    public String buttonId;
    @SerializedName("effect")
    public Integer effect;
    @SerializedName("price")
    public String price;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Paypal) {
                Paypal paypal = (Paypal) obj;
                // Equal only when button id, effect and price all match, null matching null.
                if (!Intrinsics.areEqual(this.buttonId, paypal.buttonId) || !Intrinsics.areEqual(this.effect, paypal.effect) || !Intrinsics.areEqual(this.price, paypal.price)) {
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
        String str = this.buttonId;
        int i = 0;
        // Example: buttonId null, effect 1 and price null give (0 * 31 + 1) * 31 + 0 = 31.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Integer num = this.effect;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        String str2 = this.price;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Paypal(buttonId=");
        builder.append(this.buttonId);
        builder.append(", effect=");
        builder.append(this.effect);
        builder.append(", price=");
        return builder.append(this.price).append(")").toString();
    }
}
