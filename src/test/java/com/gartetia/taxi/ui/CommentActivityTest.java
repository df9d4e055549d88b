/*
 * Tests the comment screen after TaxiServerStub.start. Through TaxiApi the test logs in and places
 * an order with a voice file, then stores a local order row as the app would. It rates that order
 * twice: once while no driver has taken it, and once after a query shows the driver coming. The
 * screen reads the driver from the local row chosen by the ID extra, saves the good or bad choice
 * to that row, sends it and reports with a toast and a result code. A last case checks that a
 * photo path without a scheme gives no bitmap.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.anyimob.weidache.R;
import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ClientConfig;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.api.model.DriverStats;
import com.gartetia.taxi.api.model.OrderStatus;
import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.OrderInfo;
import com.gartetia.taxi.data.ImageUtils;
import com.gartetia.taxi.data.OrderDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest
{
	private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();

	/**
	 * Has the same shape as TaxiApi's calls (callback, config, params), so ask can take method
	 * references such as api::getCode.
	 */
	private interface Request
	{
		void send(ResponseCallback callback, ClientConfig config, HashMap params);
	}

	private ApiResponse ask(Request request, String... form)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// form alternates keys and values; with an odd length the last key has no value, and the
		// index past the end throws.
		for (int i = 0; i < form.length; i += 2) params.put(form[i], form[i + 1]);
		ApiResponse[] answer = new ApiResponse[1];
		request.send(response -> answer[0] = response, app.appInfo, params);
		// ask depends on the callback having run by the time send returns; otherwise it returns
		// null.
		return answer[0];
	}

	/** Opens the comment screen for the order, picks good or bad, types and sends; returns the toast. */
	private CommentActivity rate(String orderId, String driver, boolean good) throws InterruptedException
	{
		CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("ID", orderId)).setup().get();
		assertEquals(driver, ((TextView) activity.findViewById(R.id.dname)).getText().toString());
		// Clicking the other button first and then the wanted one checks that the second click
		// switches the visible layout.
		activity.findViewById(good ? R.id.badCommentButton : R.id.goodCommentButton).performClick();
		activity.findViewById(good ? R.id.goodCommentButton : R.id.badCommentButton).performClick();
		assertEquals(good ? View.VISIBLE : View.GONE, activity.findViewById(R.id.goodCommentLayout).getVisibility());
		assertEquals(good ? View.GONE : View.VISIBLE, activity.findViewById(R.id.badCommentLayout).getVisibility());
		((EditText) activity.findViewById(good ? R.id.commentgoodtxt : R.id.commentbadtxt)).setText("准时");
		// Toasts are reset so the wait below stops on this send's toast and not on one from an
		// earlier rating.
		ShadowToast.reset();
		activity.findViewById(good ? R.id.goodcompletebtn : R.id.badcompletebtn).performClick();
		// The send finishes off the main thread; the helper waits until a toast appears.
		UserRegistActivityTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	@Test
	public void ratingIsRefusedBeforeADriverTakesTheOrderThenAcceptedWhileTheTaxiComes() throws Exception
	{
		taxiserver.TaxiServerStub.start();
		TaxiApi api = TaxiApi.getInstance();
		String mobile = "13700006001";
		ask(api::getCode, "mobile", mobile);
		DriverStats user = (DriverStats) ask(api::userLogin, "mobile", mobile, "verifycode", taxiserver.TaxiServerStub.issuedCode(mobile)).data;
		File voice = File.createTempFile("voice", ".amr");
		Files.write(voice.toPath(), "#!AMR\n".getBytes());
		TripData trip = (TripData) ask(api::orderTaxi, "uid", user.uid, "mobile", mobile, "latitude", "39.915", "longitude", "116.404",
				"pos", "天安门", "voice", voice.getPath()).data;
		String orderId = "" + trip.order.orderId;
		assertEquals(OrderStatus.ORDER_STATUS_WAITING, trip.order.status);

		// no driver yet: the row has none
		OrderInfo row = new OrderInfo();
		row.orderId = orderId;
		row.userPhone = mobile;
		row.orderComment = "";
		row.driverName = "";
		OrderDao dao = new OrderDao(app);
		dao.insert(row);
		CommentActivity refused = rate(orderId, "", false);
		assertEquals("发送失败：尚无司机接单，不能评价", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());
		// The server refuses, yet the bad-comment choice is already written to the local row and
		// the screen stays open.
		assertEquals("差评", dao.findById(orderId).orderComment);
		refused.findViewById(R.id.back).performClick();
		// Leaving through the back button gives result code 4.
		assertEquals(4, shadowOf(refused).getResultCode());

		// the row as the app stores it once a driver took the order
		trip = (TripData) ask(api::queryOrder, "uid", user.uid, "orderid", orderId).data;
		// The same order now reports a driver coming, and the driver's details fill the row. The
		// old row is deleted first because inserting the same id again throws.
		assertEquals(OrderStatus.ORDER_STATUS_COMING, trip.order.status);
		row.driverName = trip.driver.name;
		row.driverCompany = trip.driver.company;
		row.driverLicense = trip.driver.plateNo;
		row.driverPhone = trip.driver.mobile;
		row.driverPhotoUrl = trip.driver.avatar;
		dao.deleteById(orderId);
		dao.insert(row);
		CommentActivity rated = rate(orderId, row.driverName, true);
		assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
		// Success returns code 3 with an intent for PassengerActivity, finishes the screen and
		// marks the row as good.
		assertEquals(3, shadowOf(rated).getResultCode());
		assertEquals(PassengerActivity.class.getName(), shadowOf(rated).getResultIntent().getComponent().getClassName());
		assertTrue(rated.isFinishing());
		assertEquals("好评", dao.findById(orderId).orderComment);
		// the driver's photo arrives on its own thread
		ImageView photo = (ImageView) rated.findViewById(R.id.headPicture);
		UserRegistActivityTest.await(() -> photo.getDrawable() != null);
		// The photo, loaded from the driver's avatar address, is shown 64 pixels wide.
		assertEquals(64, photo.getDrawable().getIntrinsicWidth());
		dao.close();
	}

	@Test
	public void photoAddressThatIsNoUrlGivesNoPhoto()
	{
		// A relative path is no URL, so fetchBitmap returns null.
		assertNull(ImageUtils.fetchBitmap("avatar/7.png"));
	}
}
