// Stands in for the ad SDK's instance object, as far as the app/ui/ copy of its debug screens calls it.
package app.sdk;

import android.content.Context;

public class SdkInstance {
    private final Context context;

    public SdkInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
