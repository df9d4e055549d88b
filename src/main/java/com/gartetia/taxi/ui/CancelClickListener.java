package com.gartetia.taxi.ui;

import android.view.View;

/**
 * Closes the call-taxi screen; no result is set here.
 */
class CancelClickListener implements View.OnClickListener {
	final CallTaxiActivity activity;

	CancelClickListener(CallTaxiActivity paramCallTaxiActivity) {
		this.activity = paramCallTaxiActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
