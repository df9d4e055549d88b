/*
 * Closes the call-taxi screen on any click by finishing the activity that created this listener.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CallTaxiActivity activity;

	CancelClickListener(CallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
