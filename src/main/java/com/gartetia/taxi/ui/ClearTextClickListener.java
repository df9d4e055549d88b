/*
 * Empties the destination input field of the booking activity on click; the start and time fields
 * are left as they are.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final BookingTaxiActivity activity;

	ClearTextClickListener(BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.toEditText.setText("");
	}
}
