/*
 * User data that Gson reads through LookupTypeToken, holding the rate configuration. One UserData
 * equals another exactly when their rate configs are equal or both null, and the hash follows the
 * same field.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UserData {
    @SerializedName("rate_config")
    public RateConfig rateConfig;

    public final RateConfig getRateConfig() {
        return this.rateConfig;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserData) {
                return Objects.equals(this.rateConfig, ((UserData) obj).rateConfig);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.rateConfig);
    }

    @Override
    public String toString() {
        return "UserData(rateConfig=" + this.rateConfig + ")";
    }
}
