/*
 * Asks before leaving: a dimmed dialog with cancel and exit buttons that finishes the given
 * activity only when exit is chosen.
 */
package com.galmetra.android.defaults.uc.util;

import android.app.Activity;
import android.app.Dialog;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;

public class AppExitDialogUtil {

    public static void showExitDialog(final Activity activity) {
        new TbcDialog.Builder()
                .context(activity)
                .setTitle(R.string.app_exit)
                .setContent(ResourcesUtils.getString(R.string.app_exit_content))
                .setShadow(true)
                .setBtnList(new int[]{R.string.cancel, R.string.app_exit})
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                    @Override
                    public void itemSelected(String text, int index, Dialog dialog) {
                        dialog.dismiss();
                        // With two buttons, index 0 (cancel) sits in the negative slot and index 1
                        // (exit) in the positive slot; both buttons close the dialog first.
                        if (index == 1) {
                            activity.finish();
                        }
                    }
                })
                .build()
                .show();
    }
}
