/*
 * Runs when the user confirms an update download. It builds a horizontal, determinate progress
 * dialog in downloadDialog, shows it, and then starts downloadApk with apkUrl.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

class MoreDownloadConfirmClick implements DialogInterface.OnClickListener {

     MoreDownloadConfirmClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog has to exist before downloadApk runs, because MoreDownloadHandler sets its
        // maximum and progress and dismisses it on the start, progress, done and failure messages.
        activity.downloadDialog = new ProgressDialog(activity);
        activity.downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.downloadDialog.setTitle("下载中....");
        activity.downloadDialog.setIndeterminate(false);
        activity.downloadDialog.show();
        activity.downloadApk(activity.apkUrl);
        Log.d("the url is ", activity.apkUrl);
    }

    final MoreActivity activity;
}
