/*
 * Runs once per process before any activity. It stores the application Context in a static field
 * that getAppContext returns, then initialises utilcode and the image loader with its default
 * configuration. The two static helpers switch the status bar to dark content by reflection on
 * vendor builds. Each returns false when the platform lacks the class, field or method it looks
 * for.
 */
package com.selrivel.tiku.application;

import android.app.Application;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;

/**
 * Keeps the application Context for the network clients and sets up the libraries that need it
 * before the first screen: utilcode (SP, toast, activity helpers) and Universal Image Loader (the
 * player's cover and ad images).
 */
public class TikuApplication extends Application {
    /**
     * This is null until onCreate runs; it holds the application Context rather than an Activity,
     * so it lives as long as the process.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * MIUI: dark status-bar text through the extra window flag of MIUI's own LayoutParams.
     */
    public static boolean setMiuiDarkStatusBar(Window window, boolean dark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt plays no part in the value.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // setExtraFlags takes a value and a mask; with the mask set to the dark flag, only
            // that bit changes, set when dark and cleared otherwise.
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme: dark status-bar icons through the meizuFlags field of the window attributes.
     */
    public static boolean setMeizuDarkStatusBar(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int flags = meizuFlags.getInt(attributes);
            // OR sets the bit and AND with its complement clears it, leaving the other flags
            // intact; for example, flags 0b0100 with bit 0b0001 become 0b0101 when dark and stay
            // 0b0100 otherwise.
            meizuFlags.setInt(attributes, dark ? flags | bit : flags & ~bit);
            // setAttributes is what makes the window apply the changed field.
            window.setAttributes(attributes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
