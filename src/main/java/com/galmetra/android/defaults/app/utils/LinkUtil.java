/*
 * Returns the link with the session id, an android platform marker, the corp code and the caller's
 * from value appended as query parameters.
 */
package com.galmetra.android.defaults.app.utils;

import android.net.Uri;

import com.galmetra.android.defaults.MainApplication;

public class LinkUtil {

    public static String getFormatLink(String link, String from) {
        // Appending keeps any parameters the link already has, so a repeated key appears twice.
        return Uri.parse(link).buildUpon()
                .appendQueryParameter("eln_session_id", MainApplication.getSessionId())
                .appendQueryParameter("mobileType", "android")
                .appendQueryParameter("corp_code", MainApplication.getCorpCode())
                .appendQueryParameter("from", from)
                .build().toString();
    }
}
