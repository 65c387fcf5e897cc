/*
 * Object with no state and no methods; the activity passed to the second constructor is not kept.
 */
package com.galmetra.android.defaults.wxapi;

import android.app.Activity;

/**
 * 微信支付 JS 接口的替身：支付服务不在本项目中，这里只有构造方法，不提供任何支付。
 */
public class WxPayJsInterface {

    public WxPayJsInterface() {
    }

    public WxPayJsInterface(Activity activity) {
    }
}
