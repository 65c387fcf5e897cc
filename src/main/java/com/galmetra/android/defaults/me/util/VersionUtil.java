/*
 * Compares dotted version strings numerically, part by part.
 */
package com.galmetra.android.defaults.me.util;

public class VersionUtil {

    //逐段比较，缺少的段按 0 计
    public static boolean checkHasUpdate(String current, String latest) {
        String[] currentParts = current.split("\\.");
        String[] latestParts = latest.split("\\.");
        for (int i = 0; i < Math.max(currentParts.length, latestParts.length); i++) {
            // A part that is not a plain integer, including an empty string, makes parseInt throw.
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            // For "1.2.9" against "1.10", the first parts are equal and then 2 against 10 returns
            // true; "1.2.0" against "1.2" matches throughout and reaches the false below.
            if (currentPart != latestPart) {
                return latestPart > currentPart;
            }
        }
        return false;
    }
}
