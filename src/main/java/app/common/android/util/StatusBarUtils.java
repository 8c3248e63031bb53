/*
 * Forwards an activity's status-bar changes to utilcode's BarUtils.
 */
package app.common.android.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status-bar colour and transparency of an activity.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        BarUtils.setStatusBarColor(activity, color);
    }

    /**
     * Has the same effect as setStatusBarColor: the colour goes straight through.
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * Makes the status bar transparent so the activity's content can show beneath it.
     */
    public static void setTranslucent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }
}
