/*
 * Resolves a string resource through the application instance, so it needs no activity but does
 * need the application to be created.
 */
package com.galmetra.android.defaults.app.utils;

import com.galmetra.android.defaults.MainApplication;

public class ResourcesUtils {

    public static String getString(int resId) {
        return MainApplication.getInstance().getString(resId);
    }
}
