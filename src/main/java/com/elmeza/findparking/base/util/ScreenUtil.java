/*
 * Reads display metrics from the application context and caches scale factors, density and
 * rotation in static fields. The static block fills them once at class load, in the order scale,
 * density, rotation. The public init methods can be called again to refresh them, while the width
 * and height getters read fresh metrics on each call.
 */
package com.elmeza.findparking.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.elmeza.findparking.base.ui.FindParkingApplication;

/**
 * @description: Screen util
 */
public class ScreenUtil {

    public static float scaleWidth;
    public static float scaleHeight;
    public static float scale;

    public static int rotation;

    private static final String TAG = ScreenUtil.class.getSimpleName();

    /**
     * Stays 1.0 when metrics are null; only initDensity writes it.
     */
    private static float density = 1.0f;

    static {
        initScale();
        initDensity();
        initRotation();
    }

    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Resources resources = FindParkingApplication.getContext().getResources();
        displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics != null) {
            return displayMetrics.widthPixels;
        } else {
            return 0;
        }
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Resources resources = FindParkingApplication.getContext().getResources();
        displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics != null) {
            return displayMetrics.heightPixels;
        } else {
            return 0;
        }
    }

    public static void initDensity() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Resources resources = FindParkingApplication.getContext().getResources();
        displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics != null) {
            density = displayMetrics.density;
        }
    }

    public static void initScale() {
        int w = getScreenWidth();
        int h = getScreenHeight();
        // A zero width or height leaves all three scale fields at their default of 0.
        if (w != 0 && h != 0) {
            // The reference is 1080 across the short side and 1800 along the long side, in either
            // orientation; for 1440x2560 portrait, scaleWidth is 1440/1080 = 1.333 and scaleHeight
            // is 2560/1800 = 1.422.
            int startH = w <= h ? 1800 : 1080;
            int startW = w > h ? 1800 : 1080;
            ScreenUtil.scaleWidth = w / (float) startW;
            ScreenUtil.scaleHeight = h / (float) startH;
            // scaleWidth is used once h/w reaches 5/3 (1800/1080); 2560/1440 = 1.78 selects 1.333,
            // while in landscape h/w is below 1, so scaleHeight is used.
            scale = (float)h/w >= 5/3f ? ScreenUtil.scaleWidth : ScreenUtil.scaleHeight;
        }
    }

    public static void initRotation() {
        WindowManager windowManager =
                (WindowManager) FindParkingApplication.getContext().getSystemService(
                        Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        rotation = display.getRotation();
    }
}
