/*
 * Handles the feedback upload result. It dismisses and clears the progress dialog if one is
 * showing, then toasts a thank-you on what 1 or the failure text from message.obj on what 2. Any
 * other code only closes the dialog.
 */
package com.gartetia.taxi.ui;

import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.booking.AppUtils;

class FeedBackResultHandler extends Handler {

     FeedBackResultHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        if (message.what == 1)
            AppUtils.showShortToast(activity, "多谢您百忙之中给我们的建议，我们会认真对待");
        else if (message.what == 2)
            AppUtils.showShortToast(activity, (new StringBuilder()).append("发送失败：").append((String) message.obj).toString());
    }

    final FeedBackActivity activity;
}
