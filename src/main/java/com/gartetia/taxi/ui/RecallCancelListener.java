/*
 * On click, sets result code 2 with an intent naming PassengerActivity, then finishes the recall
 * screen; the result has to be set before finish to reach the caller.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class RecallCancelListener implements View.OnClickListener {
	final RecallTaxiActivity activity;

	RecallCancelListener(RecallTaxiActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PassengerActivity.class);
		activity.setResult(2, intent);
		activity.finish();
	}
}
