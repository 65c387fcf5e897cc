/*
 * The constructor accepts an activity and a web view but keeps neither, so instances carry no
 * state.
 */
package com.galmetra.android.defaults.tam.api;

import android.app.Activity;
import android.webkit.WebView;

//TAM 页面的 mobile_android 接口；页面调用的方法不在本提交中
public class TamWebViewActivityJsInterface {

    public TamWebViewActivityJsInterface(Activity activity, WebView webView) {
    }
}
