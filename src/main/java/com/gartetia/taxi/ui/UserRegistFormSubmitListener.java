/*
 * Collects the trimmed code, phone and inviter text, and resets the send code button and its
 * countdown. It then shows progress, calls register, and hides the keyboard.
 */
package com.gartetia.taxi.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UserRegistFormSubmitListener implements View.OnClickListener {
	final UserRegistActivity activity;

	UserRegistFormSubmitListener(UserRegistActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.codeText = activity.codeEdit.getText().toString().trim();
		activity.mobileText = activity.phoneEdit.getText().toString().trim();
		activity.promoterText = activity.inviterEdit.getText().toString().trim();
		activity.sendCodeButton.setEnabled(true);
		// The timer is cancelled and cleared so a pending tick or finish cannot overwrite the
		// label reset below; the null check covers a submit made before any code was requested.
		if(activity.countDownTimer != null) {
			activity.countDownTimer.cancel();
			activity.countDownTimer = null;
		}
		activity.sendCodeButton.setText("获取验证码");
		activity.progressDialog.show();
		// Registration starts only after the progress dialog is shown, so a quick response can
		// dismiss it.
		activity.register(activity.mobileText, activity.codeText, activity.promoterText);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				android.content.Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.finishButton.getWindowToken(), 0);
	}

}
