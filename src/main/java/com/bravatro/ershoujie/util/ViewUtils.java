/*
 * Static lookups that go through the application context's Resources for display size, dimension
 * and color values, plus a thin wrapper that positions a view horizontally.
 */
package com.bravatro.ershoujie.util;

import android.content.res.Resources;
import android.view.View;

import com.bravatro.ershoujie.core.ErshoujieApplication;

/**
 * Sizes and colors read from the application's resources, so they work before any Activity exists.
 */
public class ViewUtils {

    private static Resources getResources() {
        return ErshoujieApplication.getContext().getResources();
    }

    public static int getScreenWidth() {
        // Pixels of the display in its current orientation, so width and height swap when the
        // device rotates.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A dimension resource (declared in dp) in pixels.
     */
    public static int getDp2Px(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getColor(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public static void setX(View view, int x) {
        // The int is widened to the float that View.setX takes.
        view.setX(x);
    }
}
