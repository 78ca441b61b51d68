/*
 * Gson maps the settings response onto four public fields keyed ad, offer, app and data; a key
 * missing from the JSON leaves its field null. The getters simply return these fields, and
 * getOfferResponse returns the same object as getOfferConfig. Equality, hash code and text form
 * cover all four fields, so two instances with equal parts are equal.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SettingsData {
    @SerializedName("ad")
    public AdResponse adResponse;
    @SerializedName("offer")
    public OfferConfig offerConfig;
    @SerializedName("app")
    public AppSettings appSettings;
    @SerializedName("data")
    public ConfigData data;

    public final AdResponse getAdResponse() {
        return this.adResponse;
    }

    public final OfferConfig getOfferConfig() {
        return this.offerConfig;
    }

    public final OfferConfig getOfferResponse() {
        return this.offerConfig;
    }

    public final AppSettings getAppSettings() {
        return this.appSettings;
    }

    public final ConfigData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise only another SettingsData is equal, and
        // only when each field matches, with null matching null through Objects.equals.
        if (this != obj) {
            if (obj instanceof SettingsData) {
                SettingsData other = (SettingsData) obj;
                return Objects.equals(this.adResponse, other.adResponse) && Objects.equals(this.offerConfig, other.offerConfig)
                        && Objects.equals(this.appSettings, other.appSettings) && Objects.equals(this.data, other.data);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.adResponse, this.offerConfig, this.appSettings, this.data);
    }

    @Override
    public String toString() {
        return "SettingsData(adResponse=" + this.adResponse + ", offerConfig=" + this.offerConfig + ", appSettings=" + this.appSettings + ", data=" + this.data + ")";
    }
}
