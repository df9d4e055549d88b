/*
 * Tests the booking helpers under Robolectric. The date picker builds its day, hour and
 * quarter-hour wheels from the current time. The place-history reader and its adapter add an empty
 * footer entry after the places. The place-history database refuses duplicates and searches by
 * prefix. Each test builds its own objects, and the date test samples the clock on both sides of
 * the picker's construction because the picker reads the time itself.
 */
package com.gartetia.taxi.booking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.anyimob.weidache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest
{
	/**
	 * The count is read before the cursor is closed, so each query in the history test frees its
	 * cursor before the next call.
	 */
	private static int count(Cursor cursor)
	{
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void datePickerOffersNextHourOnwardThenWholeDaysForTomorrow()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BookingDatePicker picker;
		Calendar before, after;
		// Retries until construction starts and ends in the same quarter hour. Otherwise the
		// picker and the expected values could fall on opposite sides of a 15-minute boundary, for
		// example 10:14:59 and 10:15:00, and the first minute entry would differ.
		do
		{
			before = Calendar.getInstance();
			picker = new BookingDatePicker(activity, activity.getWindow().getDecorView(), new EditText(activity), new Handler());
			after = Calendar.getInstance();
		}
		while (before.get(Calendar.MINUTE) / 15 != after.get(Calendar.MINUTE) / 15);
		// The first hour offered is the next hour: at 10:20 it is 11, so the hours run from 11 to
		// 23. At 23:xx the add wraps to 0, which the branch below treats as today having no
		// bookable hour left.
		before.add(Calendar.HOUR_OF_DAY, 1);
		int hour = before.get(Calendar.HOUR_OF_DAY);
		String[] quarters = { "15", "30", "45", "00" };
		if (hour == 0)
		{
			// Past 23:00 today is over: tomorrow, every hour and quarter.
			assertArrayEquals(new String[] { "", "明天", "后天", "", "" }, picker.dates);
			assertEquals("00", picker.minutes[1]);
		}
		else
		{
			assertArrayEquals(new String[] { "", "今天", "明天", "后天", "", "" }, picker.dates);
			// Quarter index 0 (minutes 0–14) maps to "15" and index 3 (minutes 45–59) to "00". For
			// example, 10:20 gives index 1, so the first minute offered is "30".
			assertEquals(quarters[before.get(Calendar.MINUTE) / 15], picker.minutes[1]);
		}
		// Each wheel has one empty entry in front and two at the end. Starting from hour 11 that
		// gives 13 real hours plus 3 blanks, 16 entries in all.
		assertEquals(24 - hour + 3, picker.hours.length);
		assertEquals(String.valueOf(hour), picker.hours[1]);
		assertArrayEquals(new String[] { "23", "", "" }, Arrays.copyOfRange(picker.hours, picker.hours.length - 3, picker.hours.length));

		// Scrolling the date wheel to tomorrow offers the whole day.
		picker.show();
		ListView dates = (ListView) picker.popupWindow.getContentView().findViewById(R.id.list_date);
		// The picker takes the row after the first visible one as selected, so selecting the row
		// before tomorrow makes datePos land on tomorrow. The looper is idled so the selection
		// takes effect before the idle-scroll callback is called by hand.
		dates.setSelection(Arrays.asList(picker.dates).indexOf("明天") - 1);
		shadowOf(Looper.getMainLooper()).idle();
		picker.onScrollStateChanged(dates, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("明天", picker.dates[picker.datePos]);
		// A whole day is 24 hours (0 to 23) plus the 3 blanks, 27 entries, and its minutes start
		// at "00" instead of the next quarter.
		assertEquals(27, picker.hours.length);
		assertEquals("0", picker.hours[1]);
		assertArrayEquals(new String[] { "", "00", "15", "30", "45", "", "" }, picker.minutes);
	}

	@Test
	public void historyRowsEndWithTheFooter()
	{
		Context context = RuntimeEnvironment.getApplication();
		MatrixCursor empty = new MatrixCursor(new String[] { "id", "place" });
		// An empty cursor gives null, not a footer-only array; the adapter below turns that null
		// into the footer alone.
		assertNull(PlaceCursorReader.readPlaces(empty));
		MatrixCursor two = new MatrixCursor(new String[] { "id", "place" });
		two.addRow(new Object[] { 1, "北京站" });
		two.addRow(new Object[] { 2, "国贸" });
		String[] places = PlaceCursorReader.readPlaces(two);
		// The place values come back in cursor order, with an empty string added as the footer
		// entry.
		assertArrayEquals(new String[] { "北京站", "国贸", "" }, places);

		PlaceHistoryAdapter adapter = new PlaceHistoryAdapter(context, places, 0);
		assertEquals(3, adapter.getCount());
		assertEquals("国贸", ((TextView) adapter.getView(1, null, null).findViewById(R.id.text1)).getText().toString());
		assertEquals("", adapter.getItem(2));
		// The footer row's view has no text1, so the lookup returns null there, yet the row still
		// counts toward getCount.
		assertNull(adapter.getView(2, null, null).findViewById(R.id.text1));
		// No history: the footer alone.
		PlaceHistoryAdapter none = new PlaceHistoryAdapter(context, null, 0);
		assertEquals(1, none.getCount());
		assertEquals("", none.getItem(0));
	}

	@Test
	public void historyKeepsEachPlaceOnceAndMatchesByPrefix()
	{
		BookingDbHelper helper = new BookingDbHelper(RuntimeEnvironment.getApplication(), "booking_taxi", null, 1);
		helper.insertPlace("北京站");
		helper.insertPlace("北京西站");
		helper.insertPlace("国贸");
		// A place already stored returns -1 and adds no row, so the total stays 3.
		assertEquals(-1, helper.insertPlace("北京站"));
		assertEquals(3, count(helper.queryAll()));
		assertEquals(2, count(helper.queryByPrefix("北京")));
		// Matching is only at the start of the name: "西站" ends one stored name but finds nothing,
		// while the empty prefix matches every row.
		assertEquals(0, count(helper.queryByPrefix("西站")));
		assertEquals(3, count(helper.queryByPrefix("")));
		helper.clearAll();
		assertEquals(0, count(helper.queryAll()));
		helper.close();
	}
}
