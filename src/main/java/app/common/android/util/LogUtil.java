/*
 * Writes a debug-level log entry whose text is each argument's string form joined by single
 * spaces, e.g. ("a", 1) gives "a 1".
 */
package app.common.android.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Debug log: the parts of the message joined by spaces.
 */
public class LogUtil {

    public static void log(String tag, Object... msg) {
        Log.d(tag, TextUtils.join(" ", msg));
    }
}
