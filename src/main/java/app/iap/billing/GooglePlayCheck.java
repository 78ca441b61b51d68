package app.iap.billing;

import com.blankj.utilcode.util.AppUtils;

import kotlin.jvm.functions.Function0;

// Whether the Google Play Store app is installed
public final class GooglePlayCheck implements Function0<Boolean> {
    public static final GooglePlayCheck INSTANCE = new GooglePlayCheck();

    @Override
    public Boolean invoke() {
        return AppUtils.isAppInstalled("com.android.vending");
    }
}
