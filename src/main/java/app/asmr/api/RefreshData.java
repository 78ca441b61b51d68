/*
 * Gson model holding only the access_token string from a JSON response. Equality and hashing
 * depend on that string alone, and toString prints the token value in full.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshData {
    @SerializedName("access_token")
    public String accessTokenStr;

    public final String getAccessTokenStr() {
        return this.accessTokenStr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another RefreshData whose token is equal, null matching null.
            return (obj instanceof RefreshData) && Intrinsics.areEqual(this.accessTokenStr, ((RefreshData) obj).accessTokenStr);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.accessTokenStr;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RefreshData(accessTokenStr=");
        builder.append(this.accessTokenStr);
        builder.append(")");
        return builder.toString();
    }
}
