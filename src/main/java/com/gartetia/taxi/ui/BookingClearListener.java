/*
 * Clears the activity's from text field on any click by setting it to an empty string.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class BookingClearListener implements View.OnClickListener {
	final BookingTaxiActivity activity;

	BookingClearListener(BookingTaxiActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.fromEditText.setText("");
	}

}
