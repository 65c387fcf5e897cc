/*
 * Shows a single text view with the dis_offline string.
 */
package com.galmetra.android.defaults.dis.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;

//线下活动页的内容不在本提交中，只显示页名
public class DisOfflineActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.dis_offline);
        // Passing a View uses the overload that BaseAppCompatActivity does not override, so the
        // theme status bar color is not applied here.
        setContentView(textView);
    }
}
