// Stands in for the ad SDK's network helpers, as far as the app/ui/ copy of its debug screens calls them.
package app.sdk.utils;

import android.security.NetworkSecurityPolicy;

public class NetworkUtils {
    public static boolean isCleartextPermitted(String domain) {
        NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
        return domain == null ? policy.isCleartextTrafficPermitted() : policy.isCleartextTrafficPermitted(domain);
    }
}
