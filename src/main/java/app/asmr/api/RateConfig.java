/*
 * Holds the channel and country strings that Gson reads for UserData's rate_config. Either may be
 * null when its key is absent. Two configs are equal when both strings match, nulls included, and
 * hashCode combines the same two fields.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RateConfig {
    @SerializedName("channel")
    public String channel;
    @SerializedName("country")
    public String country;

    public final String getChannel() {
        return this.channel;
    }

    public final String getCountry() {
        return this.country;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RateConfig) {
                RateConfig other = (RateConfig) obj;
                return Objects.equals(this.channel, other.channel) && Objects.equals(this.country, other.country);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.channel, this.country);
    }

    @Override
    public String toString() {
        return "RateConfig(channel=" + this.channel + ", country=" + this.country + ")";
    }
}
