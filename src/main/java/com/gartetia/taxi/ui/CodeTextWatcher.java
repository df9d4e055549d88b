/*
 * Text watcher that re-evaluates UserRegistActivity's finish button after each edit, enabling it
 * for non-empty trimmed text and disabling it again when the field is cleared; the other two
 * callbacks do nothing.
 */
package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the finish button once a verification code is typed.
 */
class CodeTextWatcher implements TextWatcher {
	final UserRegistActivity activity;
	CodeTextWatcher(final UserRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// For example "  " trims to length 0 and disables the button.
		activity.finishButton.setEnabled(editable.toString().trim().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
