package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dials the driver's phone once the call dialog is confirmed.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
	final PassengerActivity activity;
	CallConfirmListener(PassengerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.driverPhone)));
	}
}
