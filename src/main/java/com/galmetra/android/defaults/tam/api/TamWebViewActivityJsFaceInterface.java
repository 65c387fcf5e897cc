/*
 * Lets page JavaScript open native screens by turning each call into a Message for the static
 * handler of TamWebViewNewActivity, which then starts the matching activity on its own looper. The
 * handler field is assigned in that activity's onCreate, so these calls depend on that activity
 * having been created first.
 */
package com.galmetra.android.defaults.tam.api;

import android.app.Activity;
import android.os.Message;
import android.support.v4.util.Pair;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galmetra.android.defaults.app.business.x5.X5WebView;
import com.galmetra.android.defaults.tam.ui.TamWebViewNewActivity;
import com.galmetra.android.defaults.wxapi.WxPayJsInterface;

/**
 * Tms JsFaceInterface
 */
public class TamWebViewActivityJsFaceInterface extends WxPayJsInterface {
	private Activity mActivity;
	private WebView webView;
	private  X5WebView mX5WebView;

	public TamWebViewActivityJsFaceInterface(Activity activity, X5WebView x5WebView) {
		super();
		this.mActivity = activity;
		this.mX5WebView = x5WebView;
	}

	public TamWebViewActivityJsFaceInterface(Activity activity, WebView mWebView) {
		super(activity);
		this.mActivity = activity;
		this.webView = mWebView;
	}

	/**
	 * Bridge methods run on a WebView background thread, so posting to the handler moves
	 * startActivity onto the handler's looper; the Pair keeps optType as first and signId as
	 * second, the order the handler reads them in.
	 */
	@JavascriptInterface
	public void goTms(String optType,String signId) {
		Pair<String,String> data = new Pair<String, String>(optType, signId);
		Message msg = Message.obtain(TamWebViewNewActivity.handler, TamWebViewNewActivity.GO_TO_TMS, data);
		msg.sendToTarget();
	}

	@JavascriptInterface
	public void goOfflineActivity() {
		Message msg = Message.obtain(TamWebViewNewActivity.handler, TamWebViewNewActivity.GO_OFFLINE_ACTIVITY);
		msg.sendToTarget();
	}
}
