/*
 * Application object that stores itself as a process-wide instance and opens shared preferences at
 * startup, then reads the saved session id and corp code, giving an empty string when none is
 * stored.
 */
package com.galmetra.android.defaults;

import android.app.Application;

import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class MainApplication extends Application {
    public static final String SESSION_ID = "SESSION_ID";
    public static final String CORP_CODE = "CORP_CODE";
    private static MainApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        TbcSharedpreferences.init(this);
    }

    public static MainApplication getInstance() {
        return sInstance;
    }

    public static String getSessionId() {
        return TbcSharedpreferences.get(SESSION_ID, "");
    }

    public static String getCorpCode() {
        return TbcSharedpreferences.get(CORP_CODE, "");
    }
}
