/*
 * Holds the VIP settings that Gson reads from vip_config: two delays and three probabilities. All
 * five fields are primitives, so any missing key reads as 0 and never as null. The getters return
 * the raw values unchanged, and their units are left to the callers that read them.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class VipConfig {
    @SerializedName("start_without_vip_probability")
    public int startWithoutVipProbability;
    @SerializedName("launch_delay")
    public long launchDelay;
    @SerializedName("guide_delay")
    public long guideDelay;
    @SerializedName("guide_probability")
    public int guideProbability;
    @SerializedName("retry_probability")
    public int retryProbability;

    public final int getStartWithoutVipProbability() {
        return this.startWithoutVipProbability;
    }

    public final long getLaunchDelay() {
        return this.launchDelay;
    }

    public final long getGuideDelay() {
        return this.guideDelay;
    }

    public final int getGuideProbability() {
        return this.guideProbability;
    }

    public final int getRetryProbability() {
        return this.retryProbability;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VipConfig) {
                VipConfig other = (VipConfig) obj;
                // Compares the primitives with ==, so two configs that were both parsed from an
                // empty object are equal.
                return this.startWithoutVipProbability == other.startWithoutVipProbability && this.launchDelay == other.launchDelay
                        && this.guideDelay == other.guideDelay && this.guideProbability == other.guideProbability
                        && this.retryProbability == other.retryProbability;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the same five values that equals compares, which keeps hashing
        // consistent with equality.
        return Objects.hash(this.startWithoutVipProbability, this.launchDelay, this.guideDelay, this.guideProbability, this.retryProbability);
    }

    @Override
    public String toString() {
        return "VipConfig(startWithoutVipProbability=" + this.startWithoutVipProbability + ", launchDelay=" + this.launchDelay
                + ", guideDelay=" + this.guideDelay + ", guideProbability=" + this.guideProbability
                + ", retryProbability=" + this.retryProbability + ")";
    }
}
