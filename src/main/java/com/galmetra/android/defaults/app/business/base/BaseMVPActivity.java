/*
 * Activity base that creates its presenter in onCreate, detaches it in onDestroy, and shows error
 * messages as short toasts.
 */
package com.galmetra.android.defaults.app.business.base;

import android.os.Bundle;
import android.widget.Toast;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

public abstract class BaseMVPActivity<P extends BaseMVPPresenter> extends BaseAppCompatActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    protected abstract P initPresenter();

    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        Toast.makeText(this, appErrorInfo.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // detachView calls into the model, which only attachView creates, so a subclass must
        // attach the presenter before the activity is destroyed.
        mPresenter.detachView();
        super.onDestroy();
    }
}
