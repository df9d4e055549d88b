/*
 * Dialog button handler that closes the activity's dialog 1, then deletes the file named by the
 * activity's fileName under external storage. A missing file is skipped, and the result of delete
 * is ignored.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

class ClearFileDialogListener implements DialogInterface.OnClickListener {
	final CallTaxiActivity activity;

	ClearFileDialogListener(
			CallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.dismissDialog(1);
		File file = new File(
				Environment.getExternalStorageDirectory()
						+ "/" + this.activity.fileName);
		if (file.exists())
			file.delete();
	}
}
