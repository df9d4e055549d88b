/*
 * Writes the picker's current day, hour and minute into the target EditText as a formatted date
 * followed by hour:minute, then closes the popup.
 */
package com.gartetia.taxi.booking;

import android.view.View;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class ConfirmClickListener implements View.OnClickListener {

	final EditText target;
	final BookingDatePicker picker;

	ConfirmClickListener(BookingDatePicker picker, EditText editText) {
		this.picker = picker;
		this.target = editText;
	}

	@Override
	public void onClick(View v) {

		String selectedHour = picker.hours[picker.hourPos];
		String selectedMinute = picker.minutes[picker.minutePos];
		String selectedDate = picker.dates[picker.datePos];

		Date dt = new Date();
		Calendar calander = new GregorianCalendar();
		calander.setTime(dt);

		// The date starts at today and moves forward 0, 1 or 2 days. Calendar rolls months over,
		// so the day after tomorrow, counted from the 30th of a 31-day month, is the 1st.
		if (!selectedDate.equals("今天")) {
			if (selectedDate.equals("明天")) {
				calander.add(Calendar.DATE, 1);
			} else if (selectedDate.equals("后天")) {
				calander.add(Calendar.DATE, 2);
			}
		}

		Date theDate = calander.getTime();

		DateFormat tFormatter = new SimpleDateFormat("yyyy年MM月dd日");

		String dateText = tFormatter.format(theDate);

		picker.popupWindow.dismiss();

		// Hours are not zero-padded, so hour 9 and minute 45 end the text with "9:45".
		target.setText(dateText + selectedHour + ":" + selectedMinute);

	}

}
