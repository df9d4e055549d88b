/*
 * Drives a passenger's voice order after TaxiServerStub.start. A passenger logs in through the
 * app's API, gets a position update, opens the call screen, picks price and wait extras, holds the
 * speak button to record and sends the recording. The helpers share the application's storage,
 * which holds the logged-in user, the location and the current trip, so they must run in order:
 * passengerAt before open, and hold before send. Further cases cover a missing SD card and a
 * number that another device has logged in with.
 */
package com.gartetia.taxi.ui;

import static com.gartetia.taxi.ui.UserRegistActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.anyimob.weidache.R;
import com.gartetia.taxi.api.ClientConfig;
import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.api.model.DriverStats;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;

import taxiserver.TaxiServerStub;

@RunWith(RobolectricTestRunner.class)
public class CallTaxiActivityTest
{
	/** Logs mobile in through the app's API, as a phone with config's uuid would, reading the code from the "SMS". */
	static DriverStats login(String mobile, ClientConfig config)
	{
		HashMap<String, String> form = new HashMap<>();
		form.put("mobile", mobile);
		// Asking for a code makes the server issue one, and issuedCode reads it back. The helper
		// returns user[0] right after userLogin returns, so it depends on the callback having run
		// by then; otherwise it returns null.
		TaxiApi.getInstance().getCode(r -> { }, config, form);
		form.put("verifycode", TaxiServerStub.issuedCode(mobile));
		DriverStats[] user = new DriverStats[1];
		TaxiApi.getInstance().userLogin(r -> user[0] = (DriverStats) r.data, config, form);
		return user[0];
	}

	/** A registered passenger's screen after a location fix at lat, lng. */
	static ActivityController<PassengerActivity> passengerAt(String mobile, double lat, double lng)
	{
		TaxiServerStub.start();
		MainApp app = (MainApp) RuntimeEnvironment.getApplication();
		// The login result goes into app storage before the activity is built, so the screen
		// starts as a logged-in passenger.
		app.getStorage().stats = login(mobile, app.appInfo);
		ActivityController<PassengerActivity> passenger = Robolectric.buildActivity(PassengerActivity.class).setup();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// The simulated location goes through the shadow location manager and reaches the app when
		// the looper idles; the app then stores the longitude checked next.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(lng, app.getStorage().longitude, 1e-9);
		return passenger;
	}

	/** Presses the speak button for ms while the "microphone" writes the recording at the path the app chose. */
	static File hold(CallTaxiActivity call, long ms) throws Exception
	{
		// Recording needs mounted external storage, so every hold sets it first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		View speak = call.findViewById(R.id.btn_speak);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		File recording = new File(Environment.getExternalStorageDirectory(), call.fileName);
		// The file is written after the down event, once the activity has set fileName, at the
		// path the app will upload.
		Files.write(recording.toPath(), "#!AMR\n\u003c\u0091\u0017\u0016".getBytes("ISO-8859-1"));
		// The wait is in real time, and the up event also carries ms as its event time. The tests
		// treat 1000 ms as too short and 3100 ms as long enough.
		Thread.sleep(ms);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return recording;
	}

	/** Taps "send" in the send dialog; once the upload's answer closes the call screen, its result goes back to passenger. */
	static void send(PassengerActivity passenger, CallTaxiActivity call) throws Exception
	{
		// In this dialog the negative button is the send action.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(call::isFinishing);
		// Robolectric does not pass a finished activity's result back by itself, so the call
		// screen's result code and intent are handed to the passenger. Idling then runs the
		// passenger's handling.
		shadowOf(passenger).receiveResult(call.getIntent(), shadowOf(call).getResultCode(), shadowOf(call).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The call screen that the passenger's "now" button opens. */
	static CallTaxiActivity open(PassengerActivity passenger)
	{
		passenger.findViewById(R.id.btnNow).performClick();
		ShadowActivity.IntentForResult started = shadowOf(passenger).getNextStartedActivityForResult();
		// The call screen is started for a result with request code 0, and is then built from that
		// same intent.
		assertEquals(0, started.requestCode);
		return Robolectric.buildActivity(CallTaxiActivity.class, started.intent).setup().get();
	}

	static int image(Activity activity, int id)
	{
		// Reads which drawable resource the button's image came from; that is how a price or wait
		// button shows whether it is selected.
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void voiceOrderIsSentAndPassengerWaits() throws Exception
	{
		String mobile = "13800062001";
		ActivityController<PassengerActivity> screen = passengerAt(mobile, 31.23, 121.47);
		PassengerActivity passenger = screen.get();
		CallTaxiActivity call = open(passenger);
		MainApp app = call.app;
		// By default the price extra 0 and the wait of 10 are selected.
		assertEquals(R.drawable.btn_price_0_selected, image(call, R.id.voice_btn_zero));
		assertEquals(R.drawable.btn_time_10_selected, image(call, R.id.voice_btn_wait_ten));
		call.findViewById(R.id.voice_btn_five).performClick();
		call.findViewById(R.id.voice_btn_wait_tw).performClick();
		// Picking a button deselects the previous one in its group and stores its value on the
		// app: 5 and 20.
		assertEquals(R.drawable.btn_price_0, image(call, R.id.voice_btn_zero));
		assertEquals(R.drawable.btn_price_5_selected, image(call, R.id.voice_btn_five));
		assertEquals(R.drawable.btn_time_10, image(call, R.id.voice_btn_wait_ten));
		assertEquals(R.drawable.btn_time_20_selected, image(call, R.id.voice_btn_wait_tw));
		assertEquals(5, app.pricePlus);
		assertEquals(20, app.timePlus);

		File shortOne = hold(call, 1000);
		// A 1-second hold is rejected: the error text shows, the recording is deleted and no send
		// dialog opens.
		assertEquals(call.getString(R.string.voice_error), ((TextView) call.findViewById(R.id.voiceError)).getText().toString());
		assertFalse(shortOne.exists());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		File recording = hold(call, 3100);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		send(passenger, call);
		// Result code 1 tells the passenger an order was sent, and the recording is gone after the
		// upload.
		assertEquals(1, shadowOf(call).getResultCode());
		assertFalse(recording.exists());
		TripData trip = app.getStorage().getData();
		assertTrue(trip.order.orderId > 0);
		// The server's order id is copied to storage.orderId and used, as a string, as the key of
		// a local row that carries the logged-in phone.
		assertEquals(trip.order.orderId, app.getStorage().orderId);
		assertEquals(5.0, trip.order.pricePlus, 0);
		assertEquals(20.0, trip.order.timePlus, 0);
		OrderDao dao = new OrderDao(app);
		assertEquals(mobile, dao.findById("" + trip.order.orderId).userPhone);
		Calendar at = Calendar.getInstance();
		at.setTime(trip.order.time);
		// The stored time is month/day, four spaces, then hour:minute without zero padding; 9:05
		// is stored as 9:5.
		assertEquals((at.get(Calendar.MONTH) + 1) + "/" + at.get(Calendar.DAY_OF_MONTH) + "    " + at.get(Calendar.HOUR_OF_DAY) + ":"
				+ at.get(Calendar.MINUTE), dao.findById("" + trip.order.orderId).orderTime);
		dao.close();

		assertEquals(View.VISIBLE, passenger.findViewById(R.id.waitingResponseLayout).getVisibility());
		assertEquals(2, app.getStorage().getOrderState());
		// The countdown text matches zero to two digits, so values from 0 to 69, then the seconds
		// unit.
		assertTrue(((TextView) passenger.findViewById(R.id.waitresponse_countdown)).getText().toString().matches("[1-6]?\\d 秒"));
		assertNotNull(passenger.pollTimer);
		// The poll timer replaces the trip object; the wait ends on a new object, which must carry
		// the same order id.
		await(() -> app.getStorage().getData() != trip);
		assertEquals(trip.order.orderId, app.getStorage().getData().order.orderId);
		screen.pause().stop().destroy();
	}

	@Test
	public void withoutAnSdCardHoldingTheButtonNeitherRecordsNorOffersToSend() throws Exception
	{
		// No login or server is set up for this case. With storage removed, a 3.1-second hold
		// brings only the SD-card toast and no send dialog.
		CallTaxiActivity call = Robolectric.buildActivity(CallTaxiActivity.class).setup().get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		View speak = call.findViewById(R.id.btn_speak);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(3100);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 3100, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("未检测到SD卡，叫车功能无法正常运行", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void numberLoggedInElsewhereIsAskedToLogInAgain() throws Exception
	{
		String mobile = "13800062002";
		PassengerActivity passenger = passengerAt(mobile, 31.23, 121.47).get();
		ClientConfig otherPhone = new ClientConfig();
		otherPhone.uuid = "another-phone";
		// A second login of the same number with a different uuid is what leads the server to
		// answer the upload with the logged-in-elsewhere message checked below.
		login(mobile, otherPhone);
		CallTaxiActivity call = open(passenger);
		hold(call, 3100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The upload's progress dialog is itself the latest alert dialog, so the wait ends when
		// another dialog replaces it.
		await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog relog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的手机号已经在其他设备上登陆，请更换手机号或重新登陆", shadowOf(relog).getMessage().toString());
		relog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent regist = shadowOf(call).getNextStartedActivity();
		assertEquals(UserRegistActivity.class.getName(), regist.getComponent().getClassName());
		// Confirming opens the registration screen with action "start".
		assertEquals("start", regist.getStringExtra("action"));
	}
}
