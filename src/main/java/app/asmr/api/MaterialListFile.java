/*
 * Gson-mapped reference to a remote file, holding a URL and a timestamp, compared and hashed by
 * both values.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialListFile {
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("url")
    public String url;

    /**
     * url is the only getter; timestamp is read as the public field and stays null when the JSON
     * lacks it.
     */
    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MaterialListFile) {
                MaterialListFile other = (MaterialListFile) o;
                // areEqual compares the Long timestamps by value, not by reference.
                return Intrinsics.areEqual(this.timestamp, other.timestamp) && Intrinsics.areEqual(this.url, other.url);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is timestamp*31 + url, counting null as 0. A Long hashes to its high and low 32
        // bits XORed, so timestamp 5 with a null url gives 5*31 = 155.
        Long time = this.timestamp;
        int lastHash = 0;
        int timeHash;
        if (time != null) {
            timeHash = time.hashCode();
        } else {
            timeHash = 0;
        }

        String link = this.url;
        if (link != null) {
            lastHash = link.hashCode();
        }

        return timeHash * 31 + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Log text starts with Meterial( rather than the class name.
        builder.append("Meterial(timestamp=");
        builder.append(this.timestamp);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(")");
        return builder.toString();
    }
}
