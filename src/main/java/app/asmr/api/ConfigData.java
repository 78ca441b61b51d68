/*
 * Wraps the play configuration sent under the config key so Gson can read it. Equality rests on
 * that single field.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ConfigData {
    @SerializedName("config")
    public PlayConfig config;

    public final PlayConfig getConfig() {
        return this.config;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfigData) {
                return Objects.equals(this.config, ((ConfigData) obj).config);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null config, which agrees with equals treating two null
        // configs as equal.
        return Objects.hashCode(this.config);
    }

    @Override
    public String toString() {
        return "ConfigData(config=" + this.config + ")";
    }
}
