/*
 * Dialog button that shares the typed text through activity.shareHelper in mode 2. It toasts
 * weixin_noinstall when the helper reports the app is not installed and ignores empty text.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.gartetia.taxi.booking.AppUtils;
import com.anyimob.weidache.R;

class MoreWeixinMomentsClick implements DialogInterface.OnClickListener {

     MoreWeixinMomentsClick(MoreActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (!activity.shareHelper.isAppInstalled()) {
            Toast.makeText(activity, R.string.weixin_noinstall, Toast.LENGTH_SHORT).show();
        } else {
            String shareText = text.getText().toString();
            if (shareText != null && shareText.length() != 0) {
                // Unlike the mode 1 share in MoreWeixinShareClick, this checks the result, and a
                // false return shows a long toast asking the user to upgrade.
                boolean isSuccess = activity.shareHelper.shareText(shareText, 2);
                if(!isSuccess) {
                    AppUtils.showLongToast(activity, "发送失败，可能您的微信版本过低，无法使用朋友圈功能，请升级");
                }
            }
        }
    }

    final MoreActivity activity;
    final EditText text;
}
