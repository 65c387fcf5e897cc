/*
 * Switches the status bar between a solid color with content laid out below it and a transparent
 * bar with content drawn underneath.
 */
package com.galmetra.android.defaults.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtil {

    public static void setColorNoTranslucent(Activity activity, int color) {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears the layout flags set by the transparent
        // mode and content moves back below the bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        activity.getWindow().setStatusBarColor(color);
    }

    //状态栏透明，内容延伸到其下；offsetView 不为空时下移状态栏的高度
    public static void setTransparentForImageViewInFragment(Activity activity, View offsetView) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (offsetView != null) {
            // Replaces all four paddings: the top becomes the bar height and the other three
            // become 0.
            offsetView.setPadding(0, DeviceInfoUtil.getStatusBarHeight(activity), 0, 0);
        }
    }
}
