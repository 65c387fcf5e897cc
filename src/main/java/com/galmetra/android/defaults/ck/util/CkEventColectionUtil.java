/*
 * Records the me-tab tap as an info log entry under TAG, so entries can be counted by tag.
 */
package com.galmetra.android.defaults.ck.util;

import android.util.Log;

/**
 * 行为采集的替身：采集服务不在本项目中，事件只写入日志。
 */
public class CkEventColectionUtil {
    public static final String TAG = "CkEventColection";

    public void pushMyFragmentTab() {
        Log.i(TAG, "click: index_me_tab");
    }
}
