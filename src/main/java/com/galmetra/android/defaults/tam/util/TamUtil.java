/*
 * Opens TamWebViewNewActivity on a material's detail page, passing the built URL and the title as
 * extras.
 */
package com.galmetra.android.defaults.tam.util;

import android.app.Activity;
import android.content.Intent;

import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.tam.ui.TamWebViewNewActivity;

public class TamUtil {

    //打开资料的 TAM 页面；immediatelyFinished：扫码进入后立即完成该资料
    public static void navigateToChatActivity(Activity activity, String materialId, String materialTitle, String activityId,
                                              String groupId, String from, boolean immediatelyFinished) {
        Intent intent = new Intent(activity, TamWebViewNewActivity.class);
        // The extra parameters are joined without encoding, and by Java string concatenation a
        // null argument appears as the text "null".
        intent.putExtra("web_url", MobileAppUtil.getModelDetailLink("tam_material", materialId)
                + "&activityId=" + activityId + "&groupId=" + groupId + "&from=" + from);
        intent.putExtra("web_title", materialTitle);
        // This extra is left out entirely when immediatelyFinished is false.
        if (immediatelyFinished) {
            intent.putExtra("IMMEDIATELY_FINISHED_MATERIAL_ID", materialId);
        }
        activity.startActivity(intent);
    }
}
