/*
 * Builds a popup of three scrolling lists (day, hour and minute) for picking a booking time.
 * initDefaults fills the shared dates, hours and minutes arrays, and TimeScrollAdapter wraps each
 * one. The scroll callbacks keep datePos, hourPos and minutePos on the row below the first visible
 * one. Picking another day rebuilds the hour and minute lists, and ConfirmClickListener reads the
 * arrays at those positions. Arrays built here start with one blank pad row and end with two, so
 * index 1 is the first real value.
 */
package com.gartetia.taxi.booking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.anyimob.weidache.R;

import java.util.Calendar;

public final class BookingDatePicker implements View.OnClickListener,
		AbsListView.OnScrollListener {
	private final int code = 905;
	private final String todayText = "今天";
	private final String tomorrowText = "明天";
	private final String dayAfterText = "后天";
	private Context context;
	private View anchor;
	private LayoutInflater inflater;
	private View view = null;
	private ListView dateList;
	private ListView hourList;
	private ListView minuteList;
	private Button confirmButton;
	private Handler handler;
	private int popupWidth = 480;
	private boolean metricsReady;
	private float density = 0.0F; // needed to convert dp to pixels
	private int firstVisible;

	PopupWindow popupWindow;
	String[] dates;
	String[] hours;
	String[] minutes;

	/**
	 * Each is the first visible row plus one, matching the blank pad row at index 0.
	 */
	int datePos;
	int hourPos;
	int minutePos;

	public BookingDatePicker(Context context, View anchorView,
			EditText editText, Handler handler) {

		this.context = context;
		this.anchor = anchorView;
		this.handler = handler;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = inflater.inflate(R.layout.booking_datepicker, null, false);

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(
				metrics);

		confirmButton = (Button) view.findViewById(R.id.btnOK);
		confirmButton.setOnClickListener(new ConfirmClickListener(this,
				editText));

		dateList = (ListView) view.findViewById(R.id.list_date);
		hourList = (ListView) view.findViewById(R.id.list_hour);
		minuteList = (ListView) view.findViewById(R.id.list_minute);

		dateList.setCacheColorHint(Color.TRANSPARENT);
		hourList.setCacheColorHint(Color.TRANSPARENT);
		minuteList.setCacheColorHint(Color.TRANSPARENT);

		dateList.setDivider(null);
		hourList.setDivider(null);
		minuteList.setDivider(null);

		dateList.setOnScrollListener(this);
		hourList.setOnScrollListener(this);
		minuteList.setOnScrollListener(this);

		// init data
		initDefaults();

		dateList.setAdapter(new TimeScrollAdapter(context, dates, 0));
		hourList.setAdapter(new TimeScrollAdapter(context, hours, 1));
		minuteList.setAdapter(new TimeScrollAdapter(context, minutes, 2));

		// This must run before the height is derived, because density starts at 0 and would give a
		// zero-height popup; at density 1.5 the 208dp height becomes 312 pixels.
		readScreenMetrics((Activity) context);
		int height = (int) (208 * density);

		PopupWindow pw = new PopupWindow(view, popupWidth, height, true);
		// An empty background drawable is set so that outside touches dismiss the popup together
		// with setOutsideTouchable.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.update();
		this.popupWindow = pw;

	}

	/**
	 * Lists hours from nextHour to 23 between the pads; e.g. 21 gives length 6: "", "21", "22",
	 * "23", "", "". Values above 23 become 0, giving all 24 hours.
	 */
	private void populateHours(int nextHour) {
		if (nextHour > 23)
			nextHour = 0;

		hours = new String[24 - nextHour + 3];
		hours[0] = "";
		for (int j = nextHour; j < 24; j++) {
			hours[j - nextHour + 1] = String.valueOf(j);

		}

		hours[24 - nextHour + 1] = "";
		hours[24 - nextHour + 2] = "";
	}

	/**
	 * Reads screen width and density once; later calls do nothing because metricsReady stays true.
	 */
	private void readScreenMetrics(Activity activity) {
		if (!metricsReady) {
			// get the screen metrics
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			popupWidth = dm.widthPixels;
			density = activity.getResources().getDisplayMetrics().density;
			metricsReady = true;
		}
	}

	/**
	 * For false, today is dropped and only tomorrowText and dayAfterText are offered between pad
	 * rows.
	 */
	private void populateDates(boolean today) {
		if (today) {
			dates = this.context.getResources().getStringArray(R.array.date);
		} else {
			dates = new String[5];
			dates[0] = "";
			dates[1] = this.tomorrowText;
			dates[2] = this.dayAfterText;
			dates[3] = "";
			dates[4] = "";
		}
	}

	/**
	 * Returns the hour one hour from now, wrapping past midnight: at 23:40 it returns 0.
	 */
	private static int nextHour() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR_OF_DAY, 1);
		return cal.get(Calendar.HOUR_OF_DAY);
	};

	/**
	 * Offers minutes from the given quarter onward, e.g. 30 gives "", "30", "45", "", "". A value
	 * of 0 loads the full resource array, and any other value leaves minutes unchanged.
	 */
	private void populateMinutes(int minute) {
		switch (minute) {
		case 0:
			minutes = this.context.getResources().getStringArray(R.array.minute);
			break;
		case 15:
			minutes = new String[6];
			minutes[0] = "";
			minutes[1] = "15";
			minutes[2] = "30";
			minutes[3] = "45";
			minutes[4] = "";
			minutes[5] = "";
			break;
		case 30:
			minutes = new String[5];
			minutes[0] = "";
			minutes[1] = "30";
			minutes[2] = "45";
			minutes[3] = "";
			minutes[4] = "";
			break;
		case 45:
			minutes = new String[4];
			minutes[0] = "";
			minutes[1] = "45";
			minutes[2] = "";
			minutes[3] = "";
			break;
		}

	}

	/**
	 * Rounds the current minute up to the next quarter: 10 gives 15, 15 gives 30, 50 gives 0.
	 * Combined with nextHour, 14:10 starts at 15:15 and 14:50 starts at 15:00.
	 */
	private static int nextQuarterMinute() {
		Calendar cal = Calendar.getInstance();
		int currMinute = cal.get(Calendar.MINUTE);
		int value;
		if (currMinute >= 15 && currMinute < 30) {
			value = 30;
		} else if (currMinute >= 30 && currMinute < 45) {
			value = 45;
		} else if (currMinute < 15) {
			value = 15;
		} else {
			value = 0;
		}
		return value;
	}

	/**
	 * When the next hour wraps to 0, today is left out and full hour and minute ranges are offered
	 * for the later days. Otherwise today starts at nextHour and nextQuarterMinute.
	 */
	private void initDefaults() {
		int firstHour = nextHour();
		int firstMinute = nextQuarterMinute();
		if (firstHour == 0) {
			populateDates(false);
			populateHours(0);
			populateMinutes(0);
		} else {
			populateDates(true);
			populateHours(firstHour);
			populateMinutes(firstMinute);
		}
	}

	private void resetLists() {
		populateHours(0);
		populateMinutes(0);
	}

	/**
	 * A popup that is already showing is dismissed first, then shown at the bottom of the anchor's
	 * window.
	 */
	public void show() {
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			System.out.println("the popup window showing!!!!");
			this.popupWindow.dismiss();

		}
		this.popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view.getId() == R.id.list_hour) {
			hourPos = firstVisibleItem + 1;
		}

		if (view.getId() == R.id.list_date) {

			datePos = firstVisibleItem + 1;
		}

		if (view.getId() == R.id.list_minute) {
			minutePos = firstVisibleItem + 1;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			firstVisible = view.getFirstVisiblePosition();
			Rect rc = new Rect();

			// Compares the top row's on-screen height with its full height; e.g. 20 of 60 pixels
			// is under half. The step is skipped once the last row is visible, so the list cannot
			// pass its end.
			if (view.getChildCount() > 0) {
				View listitem = view.getChildAt(0);
				if (listitem != null) {
					int desiredHeight = listitem.getHeight();
					listitem.getGlobalVisibleRect(rc);
					int actualHeight = rc.bottom - rc.top;

					if (actualHeight < desiredHeight
							&& actualHeight < (desiredHeight / 2)
							&& view.getLastVisiblePosition() < (view.getCount() - 1)) {
						// less than half of the first row is visible: snap to the next row
						firstVisible++;
					}
				}

			}
			view.setSelection(firstVisible);

			// A later day resets hours and minutes to full ranges. Today reruns initDefaults and
			// rebuilds all three lists, including dates, so past times drop out again.
			if (view.getId() == R.id.list_date) {
				datePos = firstVisible + 1;
				if (this.tomorrowText.equals(dates[datePos])
						|| this.dayAfterText.equals(dates[datePos])) {
					resetLists();
					hourList.setAdapter(new TimeScrollAdapter(context, hours, 2));
					minuteList.setAdapter(new TimeScrollAdapter(context, minutes,
							2));
				}

				if (this.todayText.equals(dates[datePos])) {
					initDefaults();
					dateList.setAdapter(new TimeScrollAdapter(context, dates, 0));
					hourList.setAdapter(new TimeScrollAdapter(context, hours, 1));
					minuteList.setAdapter(new TimeScrollAdapter(context, minutes,
							2));
				}
			}

			if (view.getId() == R.id.list_hour) {
				hourPos = firstVisible + 1;
				// For today, an hour after nextHour offers every minute, while the first hour
				// offers only quarters from nextQuarterMinute. For example, at 14:10 hour 15 gives
				// 15, 30 and 45, and hour 16 gives the full list.
				if (this.todayText.equals(dates[datePos])) {

					int hourInt = Integer.parseInt(hours[hourPos]);

					if (nextHour() < hourInt) {
						populateMinutes(0);
						minuteList.setAdapter(new TimeScrollAdapter(context, minutes,
								2));
					} else {
						populateMinutes(nextQuarterMinute());
						minuteList.setAdapter(new TimeScrollAdapter(context, minutes,
								2));
					}
				}

			}
			if (view.getId() == R.id.list_minute) {
				minutePos = firstVisible + 1;

			}
		}

	}

}
