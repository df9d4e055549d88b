package com.gartetia.taxi.ui;

import android.view.View;

import com.gartetia.taxi.booking.BookingDbHelper;

/**
 * Saves the start and destination addresses to the place history database.
 */
class SaveBookingClickListener implements View.OnClickListener {
	final BookingTaxiActivity activity;

	SaveBookingClickListener(BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String str1 = this.activity.timeEditText.getText().toString();
		String str2 = this.activity.fromEditText.getText().toString();
		String str3 = this.activity.toEditText.getText().toString();
		// Uses the same name and version as the other BookingDbHelper instances here, so they all
		// share one history.
		BookingDbHelper bdhelper = new BookingDbHelper(this.activity, "booking_taxi", null, 1);
		bdhelper.insertPlace(str2);
		bdhelper.insertPlace(str3);
		bdhelper.close();
	}
}
