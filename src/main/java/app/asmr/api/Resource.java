/*
 * Gson model pairing a host string with a MaterialListFile, with value equality over both. The
 * material field binds to the JSON key meterial exactly as spelled; toString shows that key name
 * too.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Resource {
    @SerializedName("host")
    public String host;
    @SerializedName("meterial")
    public MaterialListFile material;

    public final String getHost() {
        return this.host;
    }

    public final MaterialListFile getMaterial() {
        return this.material;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                // Compares material before host, the same order the hash uses.
                if (!Intrinsics.areEqual(this.material, resource.material) || !Intrinsics.areEqual(this.host, resource.host)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        MaterialListFile listFile = this.material;
        int i = 0;
        // Result is 31 * h(material) + h(host), nulls counting as 0.
        int hashCode = (listFile != null ? listFile.hashCode() : 0) * 31;
        String str = this.host;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Resource(meterial=");
        builder.append(this.material);
        builder.append(", host=");
        return builder.append(this.host).append(")").toString();
    }
}
