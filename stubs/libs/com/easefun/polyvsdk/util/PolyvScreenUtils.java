// Stand-in for the screen helpers of the Polyv player's demo sources (com.easefun.polyvsdk.util.PolyvScreenUtils);
// not served.
package com.easefun.polyvsdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

public class PolyvScreenUtils {

    /** The height of a 16:9 picture as wide as the screen's short side. */
    public static int generateHeight16_9(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 16;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * When a picture-in-picture window of the activity named className is closed (the activity stops while inPip),
     * removes its task from the recent screens.
     */
    public static void removePIPSingleInstanceTask(Activity activity, String className, boolean inPip) {
        if (!inPip || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            if (task.getTaskInfo().baseActivity != null && className.equals(task.getTaskInfo().baseActivity.getClassName())) {
                task.finishAndRemoveTask();
            }
        }
    }
}
