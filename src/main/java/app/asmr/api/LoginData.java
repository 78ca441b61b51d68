/*
 * Gson-mapped pair of access and refresh token strings from a login response, with equality and
 * hashing by value over both.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LoginData {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoginData) {
                LoginData other = (LoginData) o;
                // Null-safe comparison, so two instances with both tokens null are equal.
                return Intrinsics.areEqual(this.accessToken, other.accessToken)
                        && Intrinsics.areEqual(this.refreshToken, other.refreshToken);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is access*31 + refresh, counting null as 0. For example, access "a" (hash 97)
        // with a null refresh token gives 97*31 + 0 = 3007.
        String token = this.accessToken;
        int lastHash = 0;
        int accessHash;
        if (token != null) {
            accessHash = token.hashCode();
        } else {
            accessHash = 0;
        }

        if ((token = this.refreshToken) != null) {
            lastHash = token.hashCode();
        }

        return accessHash * 31 + lastHash;
    }

    @Override
    public String toString() {
        // Labels read LogInData(, accessTokenStr and refreshTokenStr rather than the class and
        // field names.
        StringBuilder builder = new StringBuilder();
        builder.append("LogInData(accessTokenStr=");
        builder.append(this.accessToken);
        builder.append(", refreshTokenStr=");
        builder.append(this.refreshToken);
        builder.append(")");
        return builder.toString();
    }
}
