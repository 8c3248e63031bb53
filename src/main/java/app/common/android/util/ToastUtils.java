/*
 * Shows toasts with the application context, so callers need no activity. showShort and showLong
 * differ only in duration, and show and showToast both route to showShort.
 */
package app.common.android.util;

import android.widget.Toast;

import com.selrivel.tiku.application.TikuApplication;

/**
 * Toasts on the application context; show and showToast are short ones.
 */
public class ToastUtils {

    /**
     * Toast.makeText needs a thread with a Looper, so these calls belong on the main thread.
     */
    public static void showShort(String text) {
        Toast.makeText(TikuApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(TikuApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(String text) {
        showShort(text);
    }

    public static void show(String text) {
        showShort(text);
    }
}
