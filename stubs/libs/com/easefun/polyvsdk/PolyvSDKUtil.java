// Stand-in for the Polyv video SDK's helpers (com.easefun.polyvsdk.PolyvSDKUtil); the SDK is not served.
package com.easefun.polyvsdk;

import android.util.Log;

public class PolyvSDKUtil {

    /** The throwable's stack trace, cut to maxLength characters; a negative maxLength keeps all. */
    public static String getExceptionFullMessage(Throwable throwable, int maxLength) {
        String message = Log.getStackTraceString(throwable);
        return maxLength < 0 || message.length() <= maxLength ? message : message.substring(0, maxLength);
    }
}
