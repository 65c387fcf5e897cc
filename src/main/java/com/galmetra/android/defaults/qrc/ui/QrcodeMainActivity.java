/*
 * Displays the optType and signId intent extras through the qrcode_sign format string in a single
 * text view; because it passes a View, the theme status bar color is not applied.
 */
package com.galmetra.android.defaults.qrc.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;

/**
 * 扫码页的替身：相机扫码不在本项目中，这里只显示 optType 和 signId。
 */
public class QrcodeMainActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.qrcode_sign, getIntent().getStringExtra("optType"), getIntent().getStringExtra("signId")));
        setContentView(textView);
    }
}
