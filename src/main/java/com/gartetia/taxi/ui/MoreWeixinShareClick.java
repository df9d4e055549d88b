/*
 * Dialog button that shares the dialog's EditText text through activity.shareHelper in mode 1. It
 * first checks that the app is installed and toasts weixin_noinstall if not. Empty text is
 * skipped, and shareText's boolean result is not checked.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.anyimob.weidache.R;

class MoreWeixinShareClick implements DialogInterface.OnClickListener{

    MoreWeixinShareClick(MoreActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.shareHelper.isAppInstalled()) {
            Toast.makeText(activity, R.string.weixin_noinstall, Toast.LENGTH_SHORT).show();
        } else {
            String shareText = text.getText().toString();
            if (shareText != null && shareText.length() != 0) {
                activity.shareHelper.shareText(shareText, 1);
            }
        }
    }

    final MoreActivity activity;
    final EditText text;
}
