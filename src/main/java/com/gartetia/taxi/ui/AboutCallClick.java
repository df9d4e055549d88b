/*
 * Handles a tap on the about screen's phone number. It reads the number from the activity's call
 * text view and shows a dialog asking the user to confirm the call or cancel it.
 */
package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.view.View;

class AboutCallClick implements View.OnClickListener {

     AboutCallClick(AboutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The number is read at tap time, so the dialog shows whatever the text view currently
        // holds.
        final String phoneNum = activity.callTextView.getText().toString();
        (new AlertDialog.Builder(activity)).setTitle("即将进入打电话页面").setMessage((new StringBuilder()).append("您确认打电话给： ").append(phoneNum).toString()).setPositiveButton("确定", new AboutCallConfirmClick(this, phoneNum)).setNegativeButton("取消", new AboutCallCancelClick(this)).create().show();
    }

    final AboutActivity activity;
}
