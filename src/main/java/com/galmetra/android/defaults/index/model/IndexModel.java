/*
 * Fetches the newest app version record from the UC service and reports the result to the
 * presenter that created this model. getAppLatestVersionInfo reads the installed version name and
 * asks for the latest version for a fixed app key on the Android platform, using the shared
 * scheduler setup. A non-null result goes to getLatestVersionInfoSuccess with its force-upgrade
 * flag. Any error is turned into an AppErrorInfo and passed to getLatestVersionInfoFailed.
 */
package com.galmetra.android.defaults.index.model;

import android.content.Context;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.app.core.engine.engine.ServiceManager;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.utils.RxJavaUtil;
import com.galmetra.android.defaults.index.precenter.IndexPresenter;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.mc.util.AppInfoUtil;

import rx.Observable;
import rx.Observer;

public class IndexModel extends BaseMVPModel {
    private IndexPresenter mIndexPresenter;

    public IndexModel(IndexPresenter indexPresenter) {
        mIndexPresenter = indexPresenter;
    }


    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * 获取最新 APP 版本信息
     *
     * @return void
     */
    public void getAppLatestVersionInfo(Context context) {
        String trueVersionName = AppInfoUtil.getTrueVersionName(context);
        Observable<AppVersion> appVersionObservable = ServiceManager.getService(UcService.class).getLatestAppVersion("zjsj", "Android", trueVersionName);
        // Each call overwrites the inherited mSubscription field, so only the latest request's
        // subscription is kept there.
        mSubscription = appVersionObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<AppVersion>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mIndexPresenter.getLatestVersionInfoFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(AppVersion appVersion) {
                        // A null emission is dropped, so the presenter gets neither callback for
                        // it.
                        if (appVersion != null) {
                            mIndexPresenter.getLatestVersionInfoSuccess(appVersion.getForceUpgrade(), appVersion);
                        }
                    }
                });
    }
}
