/*
 * Holds six string lists that Gson fills from an ad response's JSON keys: ad ids, URLs, ad codes
 * and three kinds of offer ids. The fields are public and mutable, and each getter returns the
 * same list object, not a copy. Any key missing from the JSON leaves its list null. Equality,
 * hashing and the text form cover all six lists.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class AdResponse {
    @SerializedName("ad_ids")
    public List<String> adIds;
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("ad_codes")
    public List<String> adCodes;
    @SerializedName("offer_ids")
    public List<String> offerIds;
    @SerializedName("extra_offer_ids")
    public List<String> extraOfferIds;
    @SerializedName("backup_offer_ids")
    public List<String> backupOfferIds;

    public final List<String> getAdIds() {
        return this.adIds;
    }

    public final List<String> getUrls() {
        return this.urls;
    }

    public final List<String> getAdCodes() {
        return this.adCodes;
    }

    public final List<String> getOfferIds() {
        return this.offerIds;
    }

    public final List<String> getExtraOfferIds() {
        return this.extraOfferIds;
    }

    public final List<String> getBackupOfferIds() {
        return this.backupOfferIds;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise every list is compared with
        // Objects.equals, so two null lists match and non-null lists must hold equal elements in
        // the same order.
        if (this != obj) {
            if (obj instanceof AdResponse) {
                AdResponse other = (AdResponse) obj;
                return Objects.equals(this.adIds, other.adIds) && Objects.equals(this.urls, other.urls)
                        && Objects.equals(this.adCodes, other.adCodes) && Objects.equals(this.offerIds, other.offerIds)
                        && Objects.equals(this.extraOfferIds, other.extraOfferIds) && Objects.equals(this.backupOfferIds, other.backupOfferIds);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash takes the same six fields that equals compares, so equal responses hash
        // alike; a null list adds 0 to the mix.
        return Objects.hash(this.adIds, this.urls, this.adCodes, this.offerIds, this.extraOfferIds, this.backupOfferIds);
    }

    @Override
    public String toString() {
        return "AdResponse(adIds=" + this.adIds + ", urls=" + this.urls + ", adCodes=" + this.adCodes + ", offerIds=" + this.offerIds
                + ", extraOfferIds=" + this.extraOfferIds + ", backupOfferIds=" + this.backupOfferIds + ")";
    }
}
