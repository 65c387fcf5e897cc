/*
 * Callbacks for the index screen: a forced or optional update dialog for an AppVersion, or an
 * error message; BaseMVPActivity already has a matching showErrorMessage.
 */
package com.galmetra.android.defaults.index.view;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.domain.AppVersion;

public interface IndexView {
    void showForceUpdateDialog(AppVersion appVersion);

    void showUnforcedUpdateDialog(AppVersion appVersion);

    void showErrorMessage(AppErrorInfo appErrorInfo);
}
