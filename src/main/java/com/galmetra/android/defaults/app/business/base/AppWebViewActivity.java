/*
 * Shows a full-screen WebView with JavaScript enabled, using the "title" extra as the screen title
 * and loading the "url" extra.
 */
package com.galmetra.android.defaults.app.business.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppWebViewActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
