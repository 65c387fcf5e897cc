/*
 * Reads the installed version name, returning an empty string when the package is not found, and
 * can cut the name at its first dash.
 */
package com.galmetra.android.mc.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //去掉构建后缀（如 -debug）的版本号
    public static String getTrueVersionName(Context context) {
        String versionName = getVersionName(context);
        int index = versionName.indexOf('-');
        // "1.0.0-debug" becomes "1.0.0"; a name without a dash is returned unchanged.
        return index == -1 ? versionName : versionName.substring(0, index);
    }
}
