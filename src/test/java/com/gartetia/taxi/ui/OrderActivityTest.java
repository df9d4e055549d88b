/*
 * Exercises the order history screen, opened from the more screen. Stats and three orders are
 * stored first: two for the signed-in phone and one for another phone. The list must show only the
 * two. The test then checks the driver panel shown on a tap, the comment and call buttons, and the
 * punishment page. Finally it checks the context menu, which deletes one order and then the rest
 * of that user's orders while the other phone's order stays.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.anyimob.weidache.R;
import com.gartetia.taxi.app.AppStorage;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.OrderInfo;
import com.gartetia.taxi.data.OrderDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest
{
	/**
	 * Builds an order whose time, address, plate and driver phone all end in the id. Order "2"
	 * therefore has plate 京B12342 and driver phone 13900000002, as checked later.
	 */
	private static OrderInfo row(String id, String userPhone, String comment, String driver)
	{
		OrderInfo o = new OrderInfo();
		o.orderId = id;
		o.userPhone = userPhone;
		o.orderTime = "3/14    9:" + id;
		o.orderAddress = "地址" + id;
		o.orderComment = comment;
		o.driverName = driver;
		o.driverLicense = "京B1234" + id;
		o.driverCompany = "京华出租汽车公司";
		o.driverPhone = "1390000000" + id;
		return o;
	}

	/**
	 * Reads the text of a TextView found under the given parent. A missing id or a view that is
	 * not a TextView throws.
	 */
	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Idles the main looper first so the adapter has laid out its rows. getChildAt counts from the
	 * first visible row, which is the list position while the list is scrolled to the top.
	 */
	private static View row(ListView list, int position)
	{
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position);
	}

	/**
	 * Long-clicks a row and picks the menu item at this index from the dialog shown. The
	 * assertions below show that item 0 deletes that order and item 1 deletes all of the user's
	 * orders.
	 */
	private static void contextMenu(ListView list, int position, int item)
	{
		row(list, position).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void orderListShowsTheUsersOrdersTheirDriverCommentCallPunishmentAndDeletes()
	{
		MainApp app = (MainApp) RuntimeEnvironment.getApplication();
		AppStorage storage = app.getStorage();
		// These stats are saved before the screen opens. The counters must read total 3 and
		// no-show 1 while the list holds only 2 rows, so the counters come from the stats, not
		// from the rows.
		storage.stats.mobile = "13800007001";
		storage.stats.total = 3;
		storage.stats.noShow = 1;
		storage.savePreferences(app);
		OrderDao dao = new OrderDao(app);
		dao.insert(row("1", "13800007001", "好评", "张伟"));
		dao.insert(row("2", "13800007001", "", "王芳"));
		// Belongs to another phone, so it must be neither listed nor deleted.
		dao.insert(row("3", "13800007999", "", "李强"));

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.taxiorder).performClick();
		Intent open = shadowOf(more).getNextStartedActivity();
		OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, open).setup().get();
		assertEquals("3", text(activity.getWindow().getDecorView(), R.id.create_numbers));
		assertEquals("1", text(activity.getWindow().getDecorView(), R.id.failed_numbers));
		ListView list = activity.findViewById(R.id.taix_list);
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0), second = row(list, 1);
		assertEquals("3/14    9:1", text(first, R.id.orderTime));
		assertEquals("地址1", text(first, R.id.nowOrderAddress));
		assertEquals("好评", text(first, R.id.comment));
		// An order that already has a comment hides its rate button.
		assertEquals(View.INVISIBLE, first.findViewById(R.id.btn_comment).getVisibility());

		// tapping an order shows its driver
		list.performItemClick(second, 1, 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.driverLayout).getVisibility());
		assertEquals("王芳", text(activity.getWindow().getDecorView(), R.id.driver_name));
		assertEquals("京B12342", text(activity.getWindow().getDecorView(), R.id.driver_license));

		// an order not yet rated opens the comment screen with its id
		second.findViewById(R.id.btn_comment).performClick();
		Intent comment = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("2", comment.getStringExtra("ID"));

		// the call button asks, then dials the driver
		second.findViewById(R.id.btn_call).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("13900000002"));
		// The dial intent only appears after the confirm button is clicked and the looper runs.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13900000002", dial.getDataString());

		// the punishment link opens its page from the assets
		activity.findViewById(R.id.show_punishment).performClick();
		Intent punishment = shadowOf(activity).getNextStartedActivity();
		PunishmentActivity page = Robolectric.buildActivity(PunishmentActivity.class, punishment).setup().get();
		assertEquals("file:///android_asset/defaultingPunishment.html", shadowOf((WebView) page.findViewById(R.id.honourwebview)).getLastLoadedUrl());

		// the context menu deletes one order, then all of the user's
		contextMenu(list, 0, 0);
		assertEquals(1, list.getAdapter().getCount());
		assertNull(dao.findById("1"));
		// After the first delete, the former second order sits at position 0.
		contextMenu(list, 0, 1);
		assertEquals(0, list.getAdapter().getCount());
		assertNull(dao.findById("2"));
		// The other phone's order survives the delete-all.
		assertNotNull(dao.findById("3"));
		dao.close();
	}
}
