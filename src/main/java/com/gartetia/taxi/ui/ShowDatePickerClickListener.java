package com.gartetia.taxi.ui;

import android.text.InputType;
import android.view.View;

import com.gartetia.taxi.booking.BookingDatePicker;
import com.anyimob.weidache.R;

class ShowDatePickerClickListener implements View.OnClickListener {
	final BookingTaxiActivity activity;

	ShowDatePickerClickListener(BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.inputMethodManager.hideSoftInputFromWindow(
				this.activity.timeEditText.getWindowToken(), 0);
		// TYPE_NULL keeps the soft keyboard from opening for the time field, so the date picker
		// is given the field to fill instead.
		this.activity.timeEditText.setInputType(InputType.TYPE_NULL);
		new BookingDatePicker(this.activity,
				this.activity.findViewById(R.id.rlRoot),
				this.activity.timeEditText, this.activity.handler).show();
	}
}
