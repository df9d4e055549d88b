/*
 * Dialog button handler that dials the number captured at construction, starting an ACTION_CALL
 * intent from the owning UserRegistCallListener's activity.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UserRegistCallConfirmListener implements DialogInterface.OnClickListener {
	final UserRegistCallListener owner;
	final String phoneNumber;
	UserRegistCallConfirmListener(UserRegistCallListener o, String phone) {
		owner = o;
		phoneNumber = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
	}
}
