/*
 * The Gson target that maps keys to offers and to offer prices, read from offer_map and price_map.
 * Either map is null when its key is absent. Both maps are exposed directly, and equality and
 * hashing compare them entry by entry through Map.equals.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

public final class OfferConfig {
    @SerializedName("offer_map")
    public Map<String, Offer> offers;
    @SerializedName("price_map")
    public Map<String, OfferPrice> offerPrices;

    public final Map<String, Offer> getOffers() {
        return this.offers;
    }

    public final Map<String, OfferPrice> getOfferPrices() {
        return this.offerPrices;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfferConfig) {
                OfferConfig other = (OfferConfig) obj;
                return Objects.equals(this.offers, other.offers) && Objects.equals(this.offerPrices, other.offerPrices);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.offers, this.offerPrices);
    }

    @Override
    public String toString() {
        return "OfferConfig(offers=" + this.offers + ", offerPrices=" + this.offerPrices + ")";
    }
}
