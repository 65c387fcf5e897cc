/*
 * Base activity that paints the status bar in the theme color whenever a layout resource is set.
 */
package com.galmetra.android.defaults.app.business.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;

public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Only this layout-id overload applies the color; activities that pass a View to
     * setContentView keep the default status bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.themeColor));
    }

    //关闭按钮的行为由有关闭按钮的页面设置
    protected void initFinishBtn(View finishBtn) {
    }
}
