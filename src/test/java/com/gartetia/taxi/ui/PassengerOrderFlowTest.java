/*
 * Walks a passenger's order through the stub server. A voice call is sent from the passenger
 * screen and a driver is assigned and shown. The screen must survive a back press and recreation,
 * and on pickup it must start the comment screen. Other tests let the wait's countdown run out to
 * reach the raise-the-offer screen, where the offer is raised, cancelled or backed out of. One
 * test checks that a raise is refused once a driver has the order, and another bounds the
 * countdown restored from saved state. Helpers from CallTaxiActivityTest set up the screen and
 * record and send the call.
 */
package com.gartetia.taxi.ui;

import static com.gartetia.taxi.ui.CallTaxiActivityTest.hold;
import static com.gartetia.taxi.ui.CallTaxiActivityTest.image;
import static com.gartetia.taxi.ui.CallTaxiActivityTest.open;
import static com.gartetia.taxi.ui.CallTaxiActivityTest.passengerAt;
import static com.gartetia.taxi.ui.CallTaxiActivityTest.send;
import static com.gartetia.taxi.ui.UserRegistActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anyimob.weidache.R;
import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.api.model.OrderStatus;
import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.data.OrderDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PassengerOrderFlowTest
{
	/**
	 * The application shared with the screens under test; its storage is where the tests read trip
	 * data and order state.
	 */
	private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity activity, int id)
	{
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A voice call sent from the passenger screen, which then waits for a driver. */
	private static void callTaxi(PassengerActivity passenger, int price, int wait) throws Exception
	{
		CallTaxiActivity call = open(passenger);
		call.findViewById(price).performClick();
		call.findViewById(wait).performClick();
		// Holds the record control for 3100 ms before the call is sent.
		hold(call, 3100);
		send(passenger, call);
	}

	/** Lets the wait's countdown run out; the raise-the-offer screen opens, and nothing else. */
	private static RecallTaxiActivity countdownEnds(PassengerActivity passenger)
	{
		// Advances the clock 61 s, one second past the longest wait of 60 s, so any chosen wait
		// has run out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		ShadowActivity.IntentForResult started = shadowOf(passenger).getNextStartedActivityForResult();
		assertEquals(RecallTaxiActivity.class.getName(), started.intent.getComponent().getClassName());
		// Request code 0 belongs to the raise screen; the comment screen later uses 1.
		assertEquals(0, started.requestCode);
		// A second queued intent would mean the expiry started more than one screen.
		assertNull(shadowOf(passenger).getNextStartedActivityForResult());
		return Robolectric.buildActivity(RecallTaxiActivity.class, started.intent).setup().get();
	}

	/**
	 * The raise screen must already be finishing. Its result code and intent are handed to the
	 * passenger screen through the shadow, and the looper then runs so the reply is handled.
	 */
	private static void returnTo(PassengerActivity passenger, RecallTaxiActivity recall)
	{
		assertTrue(recall.isFinishing());
		shadowOf(passenger).receiveResult(recall.getIntent(), shadowOf(recall).getResultCode(), shadowOf(recall).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void driverComesAndPicksThePassengerUp() throws Exception
	{
		String mobile = "13800063001";
		ActivityController<PassengerActivity> screen = passengerAt(mobile, 39.9488, 116.4428);
		PassengerActivity passenger = screen.get();
		callTaxi(passenger, R.id.voice_btn_zero, R.id.voice_btn_wait_ten);
		await(() -> shown(passenger, R.id.waitingpickupLayout));
		TripData trip = app.getStorage().getData();
		assertFalse(trip.driver.name.isEmpty());
		assertEquals(trip.driver.name, text(passenger, R.id.namedriver));
		assertEquals(trip.driver.plateNo, text(passenger, R.id.Idcar));
		assertEquals(trip.driver.company, text(passenger, R.id.companydriver));
		assertEquals("" + trip.driver.orderNumber, text(passenger, R.id.ordernum));
		assertEquals("" + trip.driver.flowerCount, text(passenger, R.id.reception));
		assertEquals(1, passenger.taxiOverlay.size());
		// The single marker sits at the taxi latitude scaled by 1E6 and truncated by the int cast.
		// For example, 39.9488 becomes 39948800.
		assertEquals((int) (trip.position.taxiLatitude * 1E6), passenger.taxiOverlay.createItem(0).getPoint().getLatitudeE6());
		// The screen shows the distance in kilometres, so 1234 m shows as about 1.23. The 0.06
		// tolerance allows for rounding in the displayed text.
		assertEquals(trip.position.taxiDistance / 1000, Double.parseDouble(text(passenger, R.id.latedistance)), 0.06);
		OrderDao dao = new OrderDao(app);
		assertEquals(trip.driver.name, dao.findById("" + trip.order.orderId).driverName);
		assertEquals(mobile, dao.findById("" + trip.order.orderId).userPhone);
		dao.close();
		// A back press must not close the screen while a pickup is pending.
		passenger.onBackPressed();
		assertFalse(passenger.isFinishing());

		// After recreation, the pickup panel and the driver must come back from stored state.
		screen.recreate();
		PassengerActivity again = screen.get();
		assertTrue(shown(again, R.id.waitingpickupLayout));
		assertEquals(trip.driver.name, text(again, R.id.namedriver));
		ShadowActivity.IntentForResult[] comment = new ShadowActivity.IntentForResult[1];
		// The comment screen starts on its own once the stub reports the pickup, so it is polled
		// with a longer limit. The one-element array lets the lambda keep the intent it found.
		await(120, () -> (comment[0] = shadowOf(again).getNextStartedActivityForResult()) != null);
		assertEquals(CommentActivity.class.getName(), comment[0].intent.getComponent().getClassName());
		assertEquals("" + trip.order.orderId, comment[0].intent.getStringExtra("ID"));
		assertEquals(1, comment[0].requestCode);
		assertEquals("上车成功", ShadowToast.getTextOfLatestToast());

		// rated, then a second order from the same screen shows its own driver
		shadowOf(again).receiveResult(comment[0].intent, 3, null);
		assertTrue(shown(again, R.id.tabhost));
		callTaxi(again, R.id.voice_btn_zero, R.id.voice_btn_wait_ten);
		await(() -> shown(again, R.id.waitingpickupLayout));
		TripData second = app.getStorage().getData();
		// A different order id shows that the second call made a new order rather than reusing the
		// first.
		assertTrue(second.order.orderId != trip.order.orderId);
		assertEquals(second.driver.name, text(again, R.id.namedriver));
		dao = new OrderDao(app);
		assertEquals(second.driver.name, dao.findById("" + second.order.orderId).driverName);
		dao.close();
	}

	@Test
	public void noDriverInTimeThenTheOfferIsRaisedOrDropped() throws Exception
	{
		ActivityController<PassengerActivity> screen = passengerAt("13800063002", 31.23, 121.47);
		PassengerActivity passenger = screen.get();
		callTaxi(passenger, R.id.voice_btn_ten, R.id.voice_btn_wait_ts);
		assertTrue(shown(passenger, R.id.waitingResponseLayout));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		// The first word of the countdown text is the seconds left; after 20 s it must be at most
		// 40.
		int left = Integer.parseInt(text(passenger, R.id.waitresponse_countdown).split(" ")[0]);
		assertTrue(left <= 40);

		screen.recreate();
		passenger = screen.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(passenger, R.id.waitingResponseLayout));
		int restored = Integer.parseInt(text(passenger, R.id.waitresponse_countdown).split(" ")[0]);
		// The restored count must not exceed the count before recreation and may be at most about
		// five seconds lower.
		assertTrue(restored <= left && restored > left - 5);
		// A restored wait keeps polling.
		assertNotNull(passenger.pollTimer);

		RecallTaxiActivity recall = countdownEnds(passenger);
		// The raise screen opens with the original choices selected: price 10 and the 30 wait.
		assertEquals(R.drawable.btn_price_10_selected, image(recall, R.id.revoice_btn_ten));
		assertEquals(R.drawable.btn_time_30_selected, image(recall, R.id.revoice_btn_wait_ts));
		recall.findViewById(R.id.revoice_btn_twenty).performClick();
		recall.findViewById(R.id.revoice_btn_wait_st).performClick();
		// Choosing 20 and 60 deselects 10 and 30, so only one button per row is selected.
		assertEquals(R.drawable.btn_price_10, image(recall, R.id.revoice_btn_ten));
		assertEquals(R.drawable.btn_price_20_selected, image(recall, R.id.revoice_btn_twenty));
		assertEquals(R.drawable.btn_time_30, image(recall, R.id.revoice_btn_wait_ts));
		assertEquals(R.drawable.btn_time_60_selected, image(recall, R.id.revoice_btn_wait_st));
		recall.findViewById(R.id.revoice_send_btn).performClick();
		await(recall::isFinishing);
		returnTo(passenger, recall);
		assertTrue(shown(passenger, R.id.waitingResponseLayout));
		// State 2 marks the order as still waiting after the raise. Cancelling or backing out
		// later leaves state 1 with the tab host showing.
		assertEquals(2, app.getStorage().getOrderState());
		// The stored trip must eventually carry the raised price of 20 and time of 60.
		await(() -> app.getStorage().getData().order.pricePlus == 20 && app.getStorage().getData().order.timePlus == 60);

		recall = countdownEnds(passenger);
		recall.findViewById(R.id.revoice_cancel_btn).performClick();
		returnTo(passenger, recall);
		assertTrue(shown(passenger, R.id.tabhost));
		assertFalse(shown(passenger, R.id.waitingResponseLayout));
		assertEquals(1, app.getStorage().getOrderState());

		callTaxi(passenger, R.id.voice_btn_zero, R.id.voice_btn_wait_ten);
		recall = countdownEnds(passenger);
		recall.onBackPressed();
		returnTo(passenger, recall);
		assertTrue(shown(passenger, R.id.tabhost));
		assertEquals(1, app.getStorage().getOrderState());
	}

	@Test
	public void raiseRefusedBecauseADriverTookTheOrderKeepsTheScreen() throws Exception
	{
		taxiserver.TaxiServerStub.start();
		String mobile = "13800063003";
		// Logs in and places the order straight through the API rather than the screens. The query
		// that follows must already report the order as coming, so a driver has it before the
		// raise is tried.
		app.getStorage().stats = CallTaxiActivityTest.login(mobile, app.appInfo);
		HashMap<String, String> form = new HashMap<>();
		form.put("uid", app.getStorage().stats.uid);
		form.put("mobile", mobile);
		form.put("latitude", "39.9010");
		form.put("longitude", "116.3720");
		File voice = File.createTempFile("voice", ".amr");
		// The voice upload is a temporary file holding only the AMR header line.
		Files.write(voice.toPath(), "#!AMR\n".getBytes());
		form.put("voice", voice.getPath());
		TripData[] trip = new TripData[1];
		// The next line reads trip[0] at once, so the callback must have run by the time orderTaxi
		// returns.
		TaxiApi.getInstance().orderTaxi(r -> trip[0] = (TripData) r.data, app.appInfo, form);
		app.getStorage().orderId = trip[0].order.orderId;
		// a driver takes the order while the passenger is choosing a higher offer
		form.put("orderid", "" + app.getStorage().orderId);
		TaxiApi.getInstance().queryOrder(r -> trip[0] = (TripData) r.data, app.appInfo, form);
		assertEquals(OrderStatus.ORDER_STATUS_COMING, trip[0].order.status);

		RecallTaxiActivity recall = Robolectric.buildActivity(RecallTaxiActivity.class).setup().get();
		// Clears earlier toasts so the wait below sees only the reply to this send.
		ShadowToast.reset();
		recall.findViewById(R.id.revoice_send_btn).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("重发失败：订单已不在等待中", ShadowToast.getTextOfLatestToast());
		// A refused raise leaves the raise screen open.
		assertFalse(recall.isFinishing());
	}

	/** The wait resumes from the saved seconds less the time away, kept within 6 to 60 s; it polls when more than 5 s are left. */
	@Test
	public void countdownRestoreIsBounded()
	{
		app.getStorage().orderId = 9999;
		// An order id together with state 2 is the waiting state from which the countdown is
		// restored.
		app.getStorage().setOrderState(app, 2);
		long now = System.currentTimeMillis();
		// Each row holds seconds saved, time saved and seconds expected. 40 saved 15 s ago gives
		// 25; 5 saved now is raised to 6; 100 saved now is cut to 60; 40 saved ten minutes ago
		// falls to the floor of 6.
		long[][] cases = { { 40, now - 15000, 25 }, { 5, now, 6 }, { 100, now, 60 }, { 40, now - 600000, 6 } };
		for (long[] c : cases)
		{
			Bundle saved = new Bundle();
			saved.putLong("ap_time_left", c[0]);
			saved.putLong("ap_time_stamp", c[1]);
			// Only create runs, with the saved bundle, so countdownSeconds holds the restored
			// value before any tick.
			ActivityController<PassengerActivity> screen = Robolectric.buildActivity(PassengerActivity.class).create(saved);
			assertEquals(c[2], screen.get().countdownSeconds);
			// Every restored value here is above 5, so polling must have started.
			assertNotNull(screen.get().pollTimer);
			screen.destroy();
		}
	}
}
