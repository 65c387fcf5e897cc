/*
 * Shows a web page whose address comes from the "web_url" intent extra, adding session id, mobile
 * type, corp code and app version query parameters before loading it. onCreate builds the static
 * handler, reads extras, sets up the title bar, then configures the WebView with JavaScript
 * bridges. Bridge calls come back through the handler, which opens either the QR code screen or
 * the offline screen. The title shows the "web_title" extra when given, otherwise the title the
 * page reports, and a progress bar hides once loading reaches 100.
 */
package com.galmetra.android.defaults.tam.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.dis.ui.DisOfflineActivity;
import com.galmetra.android.defaults.eim.util.EimPopupActUtil;
import com.galmetra.android.defaults.qrc.ui.QrcodeMainActivity;
import com.galmetra.android.defaults.tam.api.TamWebViewActivityJsFaceInterface;
import com.galmetra.android.defaults.tam.api.TamWebViewActivityJsInterface;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.AppInfoUtil;

/**
* 封装了WebView的页面
*/
public class TamWebViewNewActivity  extends BaseAppCompatActivity{
    WebView webView;
	private ProgressBar mProgressBar;
	private String titleText;//网页标题文本
	private TextView mTitleTextView;
	private String mImmediatelyFinishedId;//扫码进入此页面后立即完成的material id
	private String referenceTitle;

	public static Handler handler;
	public static final String JSOBJECTNAME = "mobile_android_go_tms";
	private String home_url;
	private String scanUrl;//URL中?之前的部分(含?). 如果未找到?则直接截取从0到#的子串
    /**
     * 专用于在TamWebViewActivityJsFaceInterface中发送消息, 之后跳转页面
     */
	public static final int GO_TO_TMS = 100;

	public static final int GO_OFFLINE_ACTIVITY = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the static handler exists, bound to this thread's looper,
		// before any page can post to it; each new instance replaces it, so messages reach the
		// most recently created activity.
		initHandler();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tam_web_view_new);
	    initData();
	    //免认证扫码进这个页面后，记录需立即完成的material id
	    if (StringUtils.isNotEmpty(mImmediatelyFinishedId)) {
		    // Stored in a static field only when non-empty, so an empty extra leaves any earlier
		    // value in place.
		    EimPopupActUtil.finishedMaterialId = mImmediatelyFinishedId;
	    }

        initTitleLayout();
        initWebView();
    }

	private void initHandler() {

		handler = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case GO_TO_TMS:
						Intent qrcodeIntent = new Intent();
						// msg.obj is the Pair built by goTms: first is optType, second is signId.
						Pair<String,String > signInfo = (Pair) msg.obj;
						qrcodeIntent.setClass(TamWebViewNewActivity.this, QrcodeMainActivity.class);
						qrcodeIntent.putExtra("optType", signInfo.first);
						qrcodeIntent.putExtra("signId", signInfo.second);
						startActivity(qrcodeIntent);
						break;
					case GO_OFFLINE_ACTIVITY:
						Intent intent = new Intent(TamWebViewNewActivity.this, DisOfflineActivity.class);
						startActivity(intent);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void initData() {
		Intent intent = getIntent();
		referenceTitle = intent.getStringExtra("web_title");
		mImmediatelyFinishedId = intent.getStringExtra("IMMEDIATELY_FINISHED_MATERIAL_ID");
	}

	/**
	 * 初始化WebView
	 */
    private void initWebView() {
        webView = findViewById(R.id.tam_new_web);
        WebSettings settings = webView.getSettings();
		//设置DomStorage
		settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.addJavascriptInterface(new TamWebViewActivityJsInterface(TamWebViewNewActivity.this, webView), "mobile_android");
        // Pages call goTms and goOfflineActivity through the object named by JSOBJECTNAME.
        webView.addJavascriptInterface(new TamWebViewActivityJsFaceInterface(TamWebViewNewActivity.this, webView), JSOBJECTNAME);
	    webView.addJavascriptInterface(new TamWebViewActivityJsInterface(TamWebViewNewActivity.this, webView),"mobile_android");

	    // A missing "web_url" extra makes getUrl return null and this call throw. Without '?', for
	    // example "page#frag": cut at '#', giving scanUrl "page" and loading
	    // "page?eln_session_id=S&mobileType=android&corp_code=C&cloud_version=V#frag"; without
	    // '#', the whole url becomes scanUrl.
	    int indexOfQuestionMark = getUrl().indexOf("?");
	    if (indexOfQuestionMark == -1) {
		    int indexOfAddress = getUrl().contains("#") ? getUrl().indexOf("#") : getUrl().length();
		    scanUrl = getUrl().substring( 0, indexOfAddress );
		    StringBuilder urlBuilder = new StringBuilder(scanUrl);
		    urlBuilder.append("?").append("eln_session_id=").append( MainApplication.getSessionId()).append("&mobileType=android");
	        urlBuilder.append("&corp_code="+MainApplication.getCorpCode());
		    urlBuilder.append("&cloud_version="+ AppInfoUtil.getVersionName( getApplicationContext()));
		    urlBuilder.append(getUrl().substring(indexOfAddress, getUrl().length()));
		    webView.loadUrl(urlBuilder.toString());
	    } else {
		    // scanUrl keeps the '?', so "page?x=1" loads as
		    // "page?eln_session_id=S&mobileType=android&corp_code=C&cloud_version=V&x=1", with the
		    // original query after the added parameters.
		    scanUrl = getUrl().substring( 0, indexOfQuestionMark + 1);
		    StringBuilder urlBuilder = new StringBuilder(scanUrl);
		    urlBuilder
				    .append("eln_session_id=").append(MainApplication.getSessionId()).append("&mobileType=android");
			urlBuilder.append("&corp_code="+MainApplication.getCorpCode());
			urlBuilder.append("&cloud_version="+ AppInfoUtil.getVersionName( getApplicationContext()));
		    urlBuilder.append("&" + getUrl().substring(indexOfQuestionMark + 1, getUrl().length()));
		    webView.loadUrl(urlBuilder.toString());

		    webView.addJavascriptInterface(new TamWebViewActivityJsInterface(TamWebViewNewActivity.this, webView),"mobile_android");
	    }
    }

	/**
	 * 初始化标题栏
	 */
	private void initTitleLayout() {
		TextView closeBtn = findViewById(R.id.tam_web_new_close_btn);
        initFinishBtn(closeBtn);

		TextView returnBtn = findViewById(R.id.app_webview_return_btn);
		// The return button appears only for urls containing "tmsInto"; it steps back through
		// WebView history and closes the screen once there is none.
		if(getUrl().contains("tmsInto")){
          returnBtn.setVisibility(View.VISIBLE);
			returnBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(webView!=null&&webView.canGoBack()){
						webView.goBack();
					}else{
						finish();
					}
				}
			});
		}

		mTitleTextView = findViewById(R.id.tam_webview_title_tv);
		if(mTitleTextView != null){
			// The "web_title" extra takes precedence; otherwise onReceivedTitle fills the title
			// once the page reports one.
			if (StringUtils.isNotEmpty(referenceTitle)) {
				mTitleTextView.setText(referenceTitle);
			} else if (StringUtils.isNotEmpty(titleText)) {
				mTitleTextView.setText(titleText);
			}
		}

		mProgressBar = findViewById(R.id.tam_web_new_progressbar);
	}

    /**
     * Each call rereads the extra, prints it to standard output and records it as home_url, which
     * isHomePage compares against.
     */
    private String getUrl(){
    	Intent intent = getIntent();
    	String url = intent.getStringExtra("web_url");
		home_url = url;
    	System.out.println("url------------>"+url);
    	return url;
    }
    
	@Override
	protected void initFinishBtn(View finishBtn) {
		if (finishBtn != null) {
			//关闭按钮设置原有的行为
			finishBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
		}
	}

	/**
	 * 是否是首页
	 */
	private boolean isHomePage(String url){
		// True only after getUrl has run and the url matches exactly; a null home_url gives false.
		return home_url!=null && home_url.equals(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes the screen on key down without walking WebView history, unlike the
			// return button, and the event still goes to super.
			if (( keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction()== KeyEvent.ACTION_DOWN)) {
				finish();
			}
		return super.onKeyDown(keyCode, event);
	}

	//-------------------------WebView相关回调------------------------------------------------

	/**
	 * WebView的ChromeClient
	 */
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100; at 100 the bar is hidden, and nothing here makes it
			// visible again for later loads.
			mProgressBar.setProgress( newProgress);
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle( view, title);
			titleText = title;
			if (StringUtils.isEmpty(referenceTitle)) {
				mTitleTextView.setText(titleText);
			}
		}
	}

	/**
	 * WebView视图client
	 */
	class MyWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load every link itself instead of handing it to
			// another app.
			return false;
		}


		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
}
