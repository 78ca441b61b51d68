/*
 * Pairs a permission name and its rationale text with whether the permission was granted when the
 * object was built.
 */
package app.ui.list.item;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Wrapper for a permission and whether it is granted
 */
public class PermissionState {
    public final String permission, rationale;
    public final boolean granted;

    public PermissionState(String permission,
                           String rationale,
                           Context context) {
        this.permission = permission;
        this.rationale = rationale;
        // Checked once here, so a later grant or revoke is not reflected until a new instance is
        // made.
        granted = (PackageManager.PERMISSION_GRANTED ==
                context.checkCallingOrSelfPermission(permission));
    }

    public boolean isGranted() {
        return granted;
    }
}
