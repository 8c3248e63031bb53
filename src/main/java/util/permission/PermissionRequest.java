/*
 * Builds a permission request with chained setters. request() either answers at once, when
 * PermissionUtils reports every permission held, or asks the system and parks the request in a
 * static map under its code. The static result method removes that request and reports either a
 * grant or the denied permissions. All setters must run before request(), which reads the
 * permissions and the callback.
 */
package util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import app.util.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions: PermissionRequest.from(activity).addRequestCode(code)
 * .permissions(...).setCallback(callback).request(). Permissions held already are reported at once;
 * otherwise the activity must hand its onRequestPermissionsResult to the static method here.
 */
public class PermissionRequest {
    /** Requests waiting for the user's answer, by request code. */
    private static final Map<Integer, PermissionRequest> PENDING = new HashMap<>();

    private final Activity activity;
    private int requestCode;
    private String[] permissions;
    private PermissionCallback callback;

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest from(Activity activity) {
        return new PermissionRequest(activity);
    }

    /**
     * The code stays 0 if this is not called.
     */
    public PermissionRequest addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            callback.onPermissionGranted(requestCode, permissions);
        } else {
            // Another request with the same code that is still pending is replaced here, and its
            // callback is never called.
            PENDING.put(requestCode, this);
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * An empty result (the request was interrupted) counts as all denied.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removed before reporting, so each pending request is answered at most once; results for
        // codes not in the map are ignored.
        PermissionRequest request = PENDING.remove(requestCode);
        if (request == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults and permissions are parallel arrays, so index i refers to the same
        // permission in both.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (grantResults.length > 0 && denied.isEmpty()) {
            request.callback.onPermissionGranted(requestCode, permissions);
        } else {
            // For example, if camera and storage were requested and only storage was granted, the
            // denied list holds camera alone.
            request.callback.onPermissionDenied(requestCode, grantResults.length > 0 ? denied.toArray(new String[0]) : permissions);
        }
    }
}
