/*
 * Confirm button of the send dialog. Hands the recording path, with the app's timePlus and
 * pricePlus, to sendVoiceOrder. It then shows a non-cancelable indeterminate progress dialog that
 * TransferResultHandler dismisses when a result arrives.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class StartTransferDialogListener implements
		DialogInterface.OnClickListener {
	final CallTaxiActivity activity;

	StartTransferDialogListener(CallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.sendVoiceOrder(this.activity.recordPath,
				this.activity.app.timePlus,
				this.activity.app.pricePlus);
		this.activity.progressDialog = ProgressDialog.show(this.activity,
				"请等待", "数据传送中... ", true, false);
	}
}
