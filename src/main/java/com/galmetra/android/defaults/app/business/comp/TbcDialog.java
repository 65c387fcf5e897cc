/*
 * Builds AlertDialogs from a fluent builder with a title, a message, buttons labelled from string
 * resources and an optional dim behind the dialog. For up to three entries, buttons fill the
 * dialog's slots from the right, so the last entry is the positive button, and each click reports
 * its label and list index to one listener.
 */
package com.galmetra.android.defaults.app.business.comp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

//通用对话框：标题、内容和最多三个按钮，最后一个在最右
public class TbcDialog extends AlertDialog {

    public interface BtnSelectListener {
        void itemSelected(String text, int index, Dialog dialog);
    }

    private TbcDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Slot order from left to right; build takes slots from the end of this array.
         */
        private static final int[] BUTTONS = {BUTTON_NEUTRAL, BUTTON_NEGATIVE, BUTTON_POSITIVE};
        private Context mContext;
        private int mTitle;
        private String mContent;
        /**
         * Defaults to false, so unless setShadow(true) is called the dim behind the dialog is
         * removed.
         */
        private boolean mShadow;
        private int[] mBtnList;
        private BtnSelectListener mBtnSelectListener;

        public Builder context(Context context) {
            mContext = context;
            return this;
        }

        public Builder setTitle(int title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            mShadow = shadow;
            return this;
        }

        public Builder setBtnList(int[] btnList) {
            mBtnList = btnList;
            return this;
        }

        public Builder setBtnSelectListener(BtnSelectListener btnSelectListener) {
            mBtnSelectListener = btnSelectListener;
            return this;
        }

        public TbcDialog build() {
            final TbcDialog dialog = new TbcDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mContent);
            // setBtnList must be called before build, because a null list fails here.
            for (int i = 0; i < mBtnList.length; i++) {
                final int index = i;
                final String text = mContext.getString(mBtnList[i]);
                // Slot index is 3 minus the list length plus i: two buttons map index 0 to
                // NEGATIVE and index 1 to POSITIVE, and one button maps to POSITIVE; more than
                // three gives a negative index and throws.
                dialog.setButton(BUTTONS[BUTTONS.length - mBtnList.length + i], text, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mBtnSelectListener.itemSelected(text, index, dialog);
                    }
                });
            }
            //是否显示背景阴影
            if (!mShadow) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }
    }
}
