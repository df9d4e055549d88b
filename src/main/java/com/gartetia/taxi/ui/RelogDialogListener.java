package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.content.Intent;

class RelogDialogListener implements DialogInterface.OnClickListener {

	final TransferResultHandler handler;

	RelogDialogListener(TransferResultHandler paramTransferResultHandler) {
		this.handler = paramTransferResultHandler;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent localIntent = new Intent(this.handler.activity,
				UserRegistActivity.class);
		// The registration screen gets action=start; the current activity is not finished here.
		localIntent.putExtra("action", "start");
		this.handler.activity.startActivity(localIntent);
	}
}
