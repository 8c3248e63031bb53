/*
 * Thin static wrappers that read and write string values by key through SPStaticUtils, so every
 * caller shares utilcode's default preferences store.
 */
package app.common.android.util;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * String settings in utilcode's default SharedPreferences, the store SPStaticUtils reads and
 * writes elsewhere.
 */
public class SpUtils {

    public static String get(String key) {
        return SPStaticUtils.getString(key);
    }

    public static void put(String key, String value) {
        SPStaticUtils.put(key, value);
    }
}
