/*
 * Saves the start and destination texts as place history in the booking_taxi database on click.
 * The helper is opened on each click and closed after both inserts.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.gartetia.taxi.booking.BookingDbHelper;

class SaveBookingClickListener implements View.OnClickListener {
	final BookingTaxiActivity activity;

	SaveBookingClickListener(BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String time = this.activity.timeEditText.getText().toString();
		String from = this.activity.fromEditText.getText().toString();
		String to = this.activity.toEditText.getText().toString();
		BookingDbHelper bdhelper = new BookingDbHelper(this.activity, "booking_taxi", null, 1);
		// The start place is inserted before the destination.
		bdhelper.insertPlace(from);
		bdhelper.insertPlace(to);
		bdhelper.close();
	}
}
