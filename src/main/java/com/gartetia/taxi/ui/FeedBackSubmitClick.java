/*
 * Validates and submits feedback. The trimmed text is stored in pendingContent and rejected with a
 * toast if it is shorter than five characters; otherwise it is passed to sendFeedback behind a
 * progress dialog.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.gartetia.taxi.booking.AppUtils;

class FeedBackSubmitClick implements View.OnClickListener {

     FeedBackSubmitClick(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.pendingContent = activity.commentsEdit.getText().toString().trim();
        // Trimming happens first, so "  abcd  " counts as 4 characters and is rejected.
        if (activity.pendingContent.length() < 5) {
            AppUtils.showShortToast(activity, "多写几句话吧，亲~");
            return;
        } else {
            activity.progressDialog = ProgressDialog.show(activity, "请等待", "数据传送中... ", true, false);
            // The dialog is created non-cancelable and then made cancelable.
            activity.progressDialog.setCancelable(true);
            activity.sendFeedback(activity.pendingContent);
            return;
        }
    }

    final FeedBackActivity activity;
}
