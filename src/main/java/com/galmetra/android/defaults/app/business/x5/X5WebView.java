package com.galmetra.android.defaults.app.business.x5;

import android.content.Context;
import android.webkit.WebView;

/**
 * X5 内核 WebView 的替身：X5 引擎不在本项目中，这里是系统 WebView。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }
}
