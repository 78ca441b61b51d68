/*
 * Gson model with two maps: offer_map binds string keys to Offer objects, and price_map binds to
 * untyped values, which Gson fills with its default types such as nested maps, lists, strings and
 * doubles. Equality and hashing compare both maps by content. ServiceResponseParser builds this
 * from the decoded data payload.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ServiceCommon {
    @SerializedName("offer_map")
    public Map<String, Offer> offerData;
    @SerializedName("price_map")
    public Map<String, Object> serviceInfo;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ServiceCommon) {
                ServiceCommon serviceCommon = (ServiceCommon) obj;
                // Maps are equal when they hold the same key-value pairs, whatever their iteration
                // order.
                if (!Intrinsics.areEqual(this.offerData, serviceCommon.offerData) || !Intrinsics.areEqual(this.serviceInfo, serviceCommon.serviceInfo)) {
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
        Map<String, Offer> map = this.offerData;
        int i = 0;
        int hashCode = (map != null ? map.hashCode() : 0) * 31;
        // Each map's hash comes from its entries, so maps with equal contents hash alike.
        Map<String, Object> map2 = this.serviceInfo;
        if (map2 != null) {
            i = map2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ServiceCommon(offerData=");
        builder.append(this.offerData);
        builder.append(", serviceInfo=");
        builder.append(this.serviceInfo);
        builder.append(")");
        return builder.toString();
    }
}
