package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send-code button once a number is typed, unless a countdown runs. The button's own
 * listener checks the number.
 */
class PhoneTextWatcher implements TextWatcher {
	final UserRegistActivity activity;
	PhoneTextWatcher(final UserRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.sendCodeButton.setEnabled(editable.toString().trim().length() > 0 && activity.countDownTimer == null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
