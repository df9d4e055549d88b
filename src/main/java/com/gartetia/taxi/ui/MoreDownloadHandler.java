/*
 * Drives the download progress dialog from messages posted by the download thread. Message 0 sets
 * the bar's maximum from apkSize; messages 0 and 1 both update progress. Message 2 closes the
 * dialog and installs the APK, and message 3 closes it and reports failure. Nothing is done when
 * the handling thread is interrupted.
 */
package com.gartetia.taxi.ui;

import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.booking.AppUtils;

class MoreDownloadHandler extends Handler {

     MoreDownloadHandler(MoreActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (message.what) {
                case 0:
                    // apkSize holds the byte count as decimal text, which MoreUpdateHandler copies
                    // from the version info, so it is parsed here.
                    activity.downloadDialog.setMax(Integer.parseInt(activity.apkSize));
                    break;

                case 1:
                    break;

                case 2:
                    activity.downloadDialog.dismiss();
                    activity.installApk();
                    super.handleMessage(message);
                    return;

                case 3:
                    // the download failed: the dialog closes and the user is told
                    activity.downloadDialog.dismiss();
                    AppUtils.showShortToast(activity, "下载失败，请稍后再试");
                    super.handleMessage(message);
                    return;

                default:
                    super.handleMessage(message);
                    return;
            }
            // start and progress messages both refresh the bar and percentage
            activity.downloadDialog.setProgress(activity.downloadedSize);
            // Multiplying by 100L keeps the arithmetic in long so large sizes cannot overflow an
            // int. For example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50 percent.
            int percent = (int) ((activity.downloadedSize * 100L) / Integer.parseInt(activity.apkSize));
            activity.downloadDialog.setMessage((new StringBuilder()).append(percent).append("%").toString());
        }
        super.handleMessage(message);
    }

    final MoreActivity activity;
}
