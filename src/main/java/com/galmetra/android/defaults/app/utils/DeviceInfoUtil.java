/*
 * Reads the platform's status_bar_height dimension in pixels, returning 0 when the resource id is
 * not found.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;

public class DeviceInfoUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
