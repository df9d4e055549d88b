/*
 * For a valid phone, requests a verification code and starts a 60 second countdown that ticks each
 * second, with the send button disabled. An invalid phone only shows a toast.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.gartetia.taxi.booking.AppUtils;

class UserRegistCodeListener implements View.OnClickListener {
	final UserRegistActivity activity;

	UserRegistCodeListener(UserRegistActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// The trimmed number is stored on the activity so the request and later steps read the
		// same value.
		activity.mobileText = activity.phoneEdit.getText().toString().trim();
		if (AppUtils.isValidPhone(activity.mobileText) ) {
			activity.sendCodeButton.setEnabled(false);
			activity.requestVerifyCode();
			activity.countDownTimer = new UserRegistCountdownTimer(this, 60000, 1000);
			activity.countDownTimer.start();
		} else {
			AppUtils.showShortToast(activity, "手机号码有误，请重新输入");
		}
    }

}
