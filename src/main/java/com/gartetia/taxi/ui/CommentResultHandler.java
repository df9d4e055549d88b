/*
 * Receives the outcome of a comment upload. It first dismisses and clears the progress dialog if
 * one is showing. On what 1 it sets the static commentSent flag, toasts success and finishes with
 * result 3. On what 2 it toasts the failure text.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.booking.AppUtils;

class CommentResultHandler extends Handler {

     CommentResultHandler(CommentActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        if (message.what == 1) {
            CommentActivity.commentSent = true;
            AppUtils.showShortToast(activity, "评论成功!");
            Intent intent = new Intent(activity, PassengerActivity.class);
            activity.setResult(3, intent);
            activity.finish();
        } else if (message.what == 2) {
            // For what 2, message.obj must be a String or the cast fails.
            AppUtils.showShortToast(activity, "发送失败：" + (String) message.obj);
        }
    }

    final CommentActivity activity;
}
