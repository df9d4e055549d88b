/*
 * Reacts to share status messages using bit flags in arg1. Bit 0x1 reloads the stored username
 * into the nickname view, and bit 0x2 shows the failure toast; otherwise it shows the updated
 * toast.
 */
package com.gartetia.taxi.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gartetia.taxi.data.UserPrefs;
import com.anyimob.weidache.R;

class SinaShareHandler extends Handler {
	final SinaShareActivity activity;
	SinaShareHandler(SinaShareActivity act) {
		super();
		activity = act;
	}
	@Override
	public void handleMessage(Message msg) {		
		if ( (msg.arg1 & 0x1) > 0 ) {
			activity.userName = UserPrefs.getUsername(activity);
			activity.nickNameView.setText(activity.userName);
		}
		// Both bits can be set together: for example, arg1 of 3 refreshes the name and also
		// reports failure.
		if ( (msg.arg1 & 0x2) > 0 ) {
			Toast.makeText(activity, R.string.umeng_share_send_failure_alert, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.umeng_share_update_updated, Toast.LENGTH_SHORT).show();
		}
	}
}
