/*
 * Handles the version-check result after dismissing and clearing updateDialog if it is showing. On
 * what 1 it reads a VersionInfo from message.obj: when a newer version exists it stores the
 * download details and shows the update dialog; otherwise it toasts that the app is current. On
 * what 2 it toasts the connection error.
 */
package com.gartetia.taxi.ui;

import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.api.model.VersionInfo;
import com.gartetia.taxi.booking.AppUtils;

class MoreUpdateHandler extends Handler {

     MoreUpdateHandler(MoreActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
            activity.updateDialog.dismiss();
            activity.updateDialog = null;
        }
        if (message.what == 1) {
            VersionInfo versioninfo = (VersionInfo) message.obj;
            if (versioninfo.hasNew) {
                // The size is stored as decimal text, and MoreDownloadHandler parses it back to
                // set the progress maximum and the percentage.
                activity.apkSize = (new StringBuilder()).append(versioninfo.fileSize).toString();
                activity.apkUrl = versioninfo.file;
                activity.showUpdateDialog(versioninfo.versionInfo);
            } else {
                AppUtils.showShortToast(activity, "已是最新版本!");
            }
        } else if (message.what == 2) {
            AppUtils.showShortToast(activity, (new StringBuilder()).append("连接失败：").append((String) message.obj).toString());
        }
    }

    final MoreActivity activity;
}
