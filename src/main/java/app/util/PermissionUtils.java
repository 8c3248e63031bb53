/*
 * Checks and requests runtime permissions for an activity through the AndroidX compat helpers.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: the result of a request comes back to the activity's
 * onRequestPermissionsResult.
 */
public class PermissionUtils {

    public static boolean hasPermissions(Activity activity, String... permissions) {
        // Stops at the first permission that isn't granted; when no permissions are passed, the
        // method returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // Returns before the user answers; the requestCode is what lets the callback tell this
        // request apart from others.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
