/*
 * Implemented by callers of PermissionRequest; requestCode tells apart several requests that share
 * one callback.
 */
package util.permission;

/**
 * The outcome of a PermissionRequest: all permissions granted, or the ones that were denied.
 */
public interface PermissionCallback {
    void onPermissionGranted(int requestCode, String... permissions);

    void onPermissionDenied(int requestCode, String... permissions);
}
