/*
 * Static wrapper over one private preferences file for string and boolean values. init must run
 * before any get or save, which MainApplication.onCreate does; saves use apply, so memory updates
 * at once and the disk write follows in the background.
 */
package com.galmetra.android.mc.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class TbcSharedpreferences {
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("tbc_preferences", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return sPreferences.getBoolean(key, defaultValue);
    }

    public static void save(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
