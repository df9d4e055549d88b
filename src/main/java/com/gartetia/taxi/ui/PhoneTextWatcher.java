package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send-code button once a number is typed, unless a countdown runs. The button's own
 * listener checks the number.
 */
class PhoneTextWatcher implements TextWatcher {
	final UserRegistActivity activity;
	PhoneTextWatcher(final UserRegistActivity paramUserRegistActivity) {
		this.activity = paramUserRegistActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.sendCodeButton.setEnabled(editable.toString().trim().length() > 0 && activity.countDownTimer == null);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
