/*
 * Static wrappers over ActivityCompat for runtime permissions; all three request methods lead to
 * the same ActivityCompat call.
 */
package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permissions, through AndroidX's ActivityCompat: whether to explain a permission first,
 * and asking for permissions (the answer comes to the activity's onRequestPermissionsResult).
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        // False both before the first request and after the user chose not to be asked again, so
        // false alone does not mean the permission is granted.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the answer arrives later in onRequestPermissionsResult with the same
        // requestCode, which is how the activity tells its requests apart.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
