package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the finish button once a verification code is typed.
 */
class CodeTextWatcher implements TextWatcher {
	final UserRegistActivity activity;
	CodeTextWatcher(final UserRegistActivity paramUserRegistActivity) {
		this.activity = paramUserRegistActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.finishButton.setEnabled(editable.toString().trim().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
