/*
 * Sits between IndexView and IndexModel for the version check. The view asks through
 * getAppLatestVersionInfo; the model built in initModel makes the request and calls back here, and
 * this class then decides which dialog the view shows. On success it compares the installed
 * version name with the server's version and shows a dialog only when VersionUtil reports an
 * update. On failure it passes the error straight to the view.
 */
package com.galmetra.android.defaults.index.precenter;

import android.app.Application;
import android.content.Context;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.index.model.IndexModel;
import com.galmetra.android.defaults.index.view.IndexView;
import com.galmetra.android.defaults.me.util.VersionUtil;
import com.galmetra.android.mc.util.AppInfoUtil;

public class IndexPresenter extends BaseMVPPresenter<IndexView, IndexModel> {

    public IndexPresenter(IndexView view) {
        this.attachView(view);

    }

    @Override
    protected IndexModel initModel() {
        return new IndexModel(this);
    }

    public void getAppLatestVersionInfo(Context context) {
        mModel.getAppLatestVersionInfo(context);
    }

    /**
     * 获取 APP 最新版本信息成功，更新成功弹框
     *
     * @param isForceUpdate 是否强制升级
     * @param appVersion    AppVersion
     * @return void
     */
    public void getLatestVersionInfoSuccess(boolean isForceUpdate, AppVersion appVersion) {
        if (appVersion != null) {
            Application application = MainApplication.getInstance();
            // The version name is read through the application instance, so no view context is
            // needed here.
            String trueCodeName = AppInfoUtil.getTrueVersionName(application);
            boolean needUpdate = VersionUtil.checkHasUpdate(trueCodeName, appVersion.getVersion());
            //判断是否有最新版本，决定是否弹升级框
            if (needUpdate) {
                // The force flag only picks which dialog appears. If there is no newer version,
                // nothing is shown even when the flag is set.
                if (isForceUpdate) {
                    mView.showForceUpdateDialog(appVersion);
                } else {
                    mView.showUnforcedUpdateDialog(appVersion);
                }
            }

        }
    }

    /**
     * 获取 APP 最新版本信息失败
     *
     * @param appErrorInfo AppErrorInfo，包含 code，ErrorMsg
     * @return void
     */
    public void getLatestVersionInfoFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }
}
