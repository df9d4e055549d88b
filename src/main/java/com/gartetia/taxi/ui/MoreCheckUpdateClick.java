/*
 * Starts a version check. It shows an indeterminate progress dialog and stores it in updateDialog,
 * which MoreUpdateHandler dismisses when the result arrives, then calls checkVersion.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.view.View;

class MoreCheckUpdateClick implements View.OnClickListener {

     MoreCheckUpdateClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.updateDialog = ProgressDialog.show(activity, "加载中...", "请等待...", true, false);
        activity.checkVersion();
    }

    final MoreActivity activity;
}
