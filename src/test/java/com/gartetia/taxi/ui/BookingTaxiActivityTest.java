/*
 * Takes the booking screen through one session. Touching the origin or destination field opens its
 * place list and hides the other layout, and typing fills the list with map suggestions. Picking a
 * row fills the field, and the time field opens the date picker. Sending saves both places to
 * history, and the footer row clears it. The main looper is idled wherever suggestions or the
 * popup arrive asynchronously.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.anyimob.weidache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class BookingTaxiActivityTest
{
	/**
	 * Sends a down and an up at (10, 10) with one timestamp, which is enough to reach the fields'
	 * touch handling.
	 */
	private static void touch(View field)
	{
		long now = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private static void pick(ListView list, int row)
	{
		// Builds the row's view through the adapter and passes the row as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void fillFromHistoryOrMapThenSendAndClearHistory() throws Exception
	{
		BookingTaxiActivity activity = Robolectric.buildActivity(BookingTaxiActivity.class).setup().get();
		EditText from = (EditText) activity.findViewById(R.id.etFrom);
		EditText to = (EditText) activity.findViewById(R.id.etTo);

		// No history yet: only the footer row, then the map's suggestions for the text.
		touch(from);
		assertEquals(View.VISIBLE, activity.fromListView.getVisibility());
		assertEquals(View.GONE, activity.toLayout.getVisibility());
		assertEquals(1, activity.fromListView.getAdapter().getCount());
		from.setText("天安");
		shadowOf(Looper.getMainLooper()).idle();
		// Once the looper has delivered them, the map suggestions replace the footer-only history
		// list.
		assertEquals("北京市天安门", activity.fromListView.getAdapter().getItem(0));
		pick(activity.fromListView, 0);
		assertEquals("北京市天安门", from.getText().toString());
		assertEquals(View.GONE, activity.fromListView.getVisibility());
		// Picking a row hides the origin list and shows the destination layout again.
		assertEquals(View.VISIBLE, activity.toLayout.getVisibility());

		touch(to);
		to.setText("国贸");
		shadowOf(Looper.getMainLooper()).idle();
		pick(activity.toListView, 0);
		assertEquals("北京市国贸", to.getText().toString());

		touch(activity.findViewById(R.id.etTime));
		shadowOf(Looper.getMainLooper()).idle();
		// The picker is found as the application's latest popup window.
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		picker.getContentView().findViewById(R.id.btnOK).performClick();
		assertFalse(picker.isShowing());
		// The picker starts at the first bookable quarter of the next hour: at most 75 minutes ahead.
		long ahead = new SimpleDateFormat("yyyy年MM月dd日H:mm").parse(activity.timeEditText.getText().toString()).getTime() - System.currentTimeMillis();
		// The text is parsed with the same year-month-day H:mm pattern the field uses. The first
		// bookable quarter of the next hour can be up to 75 minutes away: at 10:00 the first offer
		// is 11:15.
		assertTrue(ahead > 0 && ahead <= 75 * 60000);

		activity.findViewById(R.id.btnSend).performClick();
		// The destination is cleared with its delete icon, so touching it shows the stored history
		// instead of suggestions for old text.
		activity.findViewById(R.id.ivDelTo).performClick();
		touch(to);
		// Both saved places and the footer.
		assertEquals(3, activity.toListView.getAdapter().getCount());
		to.setText("北京市国");
		// Prefix filtering keeps the one saved place starting with the text, plus the footer: 2
		// rows.
		assertEquals(2, activity.toListView.getAdapter().getCount());
		assertEquals("北京市国贸", activity.toListView.getAdapter().getItem(0));

		// Back closes the open list and keeps the screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, activity.toListView.getVisibility());
		assertEquals(View.VISIBLE, activity.fromLayout.getVisibility());
		// Back with a list open only closes the list; the activity does not finish.
		assertFalse(activity.isFinishing());

		// The footer row clears the history.
		touch(to);
		// The footer is at position 1 because the destination text still filters the history down
		// to one place.
		assertEquals("清除历史记录", ((TextView) activity.toListView.getAdapter().getView(1, null, activity.toListView)).getText().toString());
		pick(activity.toListView, 1);
		assertEquals(1, activity.toListView.getAdapter().getCount());
		touch(from);
		// The origin list is down to its footer as well, so the clear is not limited to
		// destination entries.
		assertEquals(1, activity.fromListView.getAdapter().getCount());
	}
}
