/*
 * Negative button of the call confirmation dialog; it does nothing, so the dialog is simply
 * dismissed.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class UserRegistCallCancelListener implements DialogInterface.OnClickListener {
	final UserRegistCallListener owner;
	UserRegistCallCancelListener(UserRegistCallListener o) {
		owner = o;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
