// Stand-in for the share helpers of the Polyv player's demo sources (com.easefun.polyvsdk.util.PolyvShareUtils);
// not served. Each hands a text to the named app through the system's share sheet.
package com.easefun.polyvsdk.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class PolyvShareUtils {
    /** A text share; it is the only kind the stand-in makes, so the bitmap is not shared. */
    public static final int TEXT = 1;

    public static void shareQQFriend(Activity activity, String title, String text, int type, Bitmap bitmap) {
        share(activity, "com.tencent.mobileqq", title, text);
    }

    public static void shareWeChatFriend(Activity activity, String title, String text, int type, Bitmap bitmap) {
        share(activity, "com.tencent.mm", title, text);
    }

    public static void shareWeiBo(Activity activity, String title, String text, int type, Bitmap bitmap) {
        share(activity, "com.sina.weibo", title, text);
    }

    private static void share(Activity activity, String packageName, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
