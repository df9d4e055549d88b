/*
 * OK button of the signed-in-elsewhere dialog. Opens UserRegistActivity with the extra action set
 * to start, using the activity held by the handler.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.content.Intent;

class RelogDialogListener implements DialogInterface.OnClickListener {

	final TransferResultHandler handler;

	RelogDialogListener(TransferResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.handler.activity,
				UserRegistActivity.class);
		intent.putExtra("action", "start");
		this.handler.activity.startActivity(intent);
	}
}
