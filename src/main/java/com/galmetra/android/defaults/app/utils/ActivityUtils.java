/*
 * Hands a URL to the system DownloadManager, which downloads it in the background and shows a
 * notification while running and after completion.
 */
package com.galmetra.android.defaults.app.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class ActivityUtils {

    public static void downloadFile(Activity activity, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
