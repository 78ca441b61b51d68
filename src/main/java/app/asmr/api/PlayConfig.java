/*
 * Carries the play limit from the server config. The boxed Integer lets a caller tell an absent
 * play_limit, which is null, from an explicit 0. Equality and hashing rest on that one value.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class PlayConfig {
    @SerializedName("play_limit")
    public Integer playLimit;

    public final Integer getPlayLimit() {
        return this.playLimit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlayConfig) {
                return Objects.equals(this.playLimit, ((PlayConfig) obj).playLimit);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.playLimit);
    }

    @Override
    public String toString() {
        return "PlayConfig(playLimit=" + this.playLimit + ")";
    }
}
