/*
 * Builds server links for a module named by appCode and opens a module's index page in
 * AppWebViewActivity with session parameters added. All links share the prefix server_url +
 * "mobile/" + appCode + "/".
 */
package com.galmetra.android.defaults.square.util;

import android.content.Context;
import android.content.Intent;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.utils.LinkUtil;

public class MobileAppUtil {

    public static String getAppDefaultName(String appCode, String defaultName) {
        Context context = MainApplication.getInstance();
        // getIdentifier returns 0 when no string resource is named appCode, in which case
        // defaultName is returned.
        int resId = context.getResources().getIdentifier(appCode, "string", context.getPackageName());
        return resId == 0 ? defaultName : context.getString(resId);
    }

    public static String getModelDetailLink(String appCode, String id) {
        // For "tam_material" and "m9" this gives ".../mobile/tam_material/detail?id=m9"; the id is
        // not encoded.
        return getAppLink(appCode) + "detail?id=" + id;
    }

    public static void openDefaultApp(Context context, String appCode, String appName, String from) {
        Intent intent = new Intent(context, AppWebViewActivity.class);
        intent.putExtra("title", appName);
        intent.putExtra("url", LinkUtil.getFormatLink(getAppLink(appCode) + "index", from));
        context.startActivity(intent);
    }

    private static String getAppLink(String appCode) {
        return MainApplication.getInstance().getString(R.string.server_url) + "mobile/" + appCode + "/";
    }
}
