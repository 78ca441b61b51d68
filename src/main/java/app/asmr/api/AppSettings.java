/*
 * The Gson target for app settings, holding the launch and VIP configuration under their
 * snake_case JSON keys. Either part stays null when its key is absent. Equality and hashing defer
 * to those objects' own equals and hashCode.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AppSettings {
    @SerializedName("launch_config")
    public LaunchConfig launchConfig;
    @SerializedName("vip_config")
    public VipConfig vipConfig;

    public final LaunchConfig getLaunchConfig() {
        return this.launchConfig;
    }

    public final VipConfig getVipConfig() {
        return this.vipConfig;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppSettings) {
                AppSettings other = (AppSettings) obj;
                // This compare tolerates null, so two settings that both lack vip_config still
                // match if their launch configs do.
                return Objects.equals(this.launchConfig, other.launchConfig) && Objects.equals(this.vipConfig, other.vipConfig);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.launchConfig, this.vipConfig);
    }

    @Override
    public String toString() {
        return "AppSettings(launchConfig=" + this.launchConfig + ", vipConfig=" + this.vipConfig + ")";
    }
}
