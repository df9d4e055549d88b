/*
 * On click, finishes the booking activity, which returns to whatever screen lies beneath it in the
 * task.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class PassengerNavClickListener implements View.OnClickListener {
	final BookingTaxiActivity activity;

	PassengerNavClickListener(BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new Intent().setClass(this.activity, PassengerActivity.class);
		this.activity.finish();
	}
}
