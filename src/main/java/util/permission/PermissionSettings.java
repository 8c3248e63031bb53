/*
 * Helpers for permissions the user has turned off: a check for runtime-permission support and a
 * dialog that leads to the app's system settings page.
 */
package util.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.selrivel.tiku.R;

/**
 * Runtime permissions exist from Android 6.0 on; a denied one can then only be granted in the
 * app's page of the system settings.
 */
public class PermissionSettings {

    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The message asks the user to turn the permission on in settings. Confirming opens the app's
     * details page in the system Settings, addressed by a package URI built from the package name;
     * cancelling only closes the dialog. The context must be able to show a dialog.
     */
    public static void showSettingsDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage("权限未开启，请到设置中打开")
                .setPositiveButton(R.string.confirm, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
