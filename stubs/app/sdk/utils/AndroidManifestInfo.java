// Stands in for the ad SDK's manifest reader, as far as the app/ui/ copy of its debug screens calls it.
package app.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AndroidManifestInfo {
    /** Non-zero when the manifest allows cleartext traffic. */
    public final int cleartextTraffic;

    private AndroidManifestInfo(int cleartextTraffic) {
        this.cleartextTraffic = cleartextTraffic;
    }

    public static AndroidManifestInfo get(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return new AndroidManifestInfo((info.flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0 ? 1 : 0);
    }
}
