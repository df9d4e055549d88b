/*
 * Registers a number through UserRegistActivity against TaxiServerStub, and provides the await
 * helper that the other tests in this package use. An invalid number is refused at once. A valid
 * one gets a code that the server records. A wrong code is refused and re-enables the code button.
 * The service number dialog dials the customer phone. The right code finishes the screen, opens
 * PassengerActivity and saves the number and uid in both preference files and in storage.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.anyimob.weidache.R;
import com.gartetia.taxi.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import taxiserver.TaxiServerStub;

@RunWith(RobolectricTestRunner.class)
public class UserRegistActivityTest
{
	/** Runs the main looper until cond holds, while background requests reach the server stand-in. */
	static void await(BooleanSupplier cond) throws InterruptedException
	{
		// Fifteen seconds is the default limit for every caller in this package.
		await(15, cond);
	}

	static void await(int seconds, BooleanSupplier cond) throws InterruptedException
	{
		// Tries the condition every 50 ms, idling the looper first so callbacks posted by
		// background replies run. With 15 seconds that is about 300 tries before the
		// AssertionError.
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(50))
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
		}
		throw new AssertionError("timed out");
	}

	@Test
	public void registersWithTheSmsCodeAndOpensPassengerScreen() throws Exception
	{
		TaxiServerStub.start();
		String mobile = "13800061001";
		UserRegistActivity activity = Robolectric.buildActivity(UserRegistActivity.class,
				new Intent().putExtra("action", "start")).setup().get();
		Button getCode = activity.findViewById(R.id.btnSendCode), finish = activity.findViewById(R.id.btnfinish);
		EditText phone = activity.findViewById(R.id.editphone), code = activity.findViewById(R.id.editcode);
		// The code button is disabled until a number is typed.
		assertFalse(getCode.isEnabled());

		phone.setText("12800061001");
		// Any text enables the button; the number is only checked on click, which gives the toast
		// below.
		assertTrue(getCode.isEnabled());
		getCode.performClick();
		assertEquals("手机号码有误，请重新输入", ShadowToast.getTextOfLatestToast());

		phone.setText(mobile);
		getCode.performClick();
		// Disabled right after a valid send, while its label counts down in seconds.
		assertFalse(getCode.isEnabled());
		await(() -> "验证码已发送，请检查短信并输入".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(getCode.getText().toString().endsWith("秒"));
		// Reads the code the server issued for this number, so the test needs no SMS.
		String issued = TaxiServerStub.issuedCode(mobile);

		assertFalse(finish.isEnabled());
		// One extra digit makes the code wrong, yet any text is enough to enable finish.
		code.setText(issued + "9");
		assertTrue(finish.isEnabled());
		finish.performClick();
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After a wrong code the code button works again.
		assertTrue(getCode.isEnabled());

		activity.findViewById(R.id.servicenum).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:" + activity.getString(R.string.customer_phone), dial.getDataString());

		code.setText(issued);
		finish.performClick();
		MainApp app = (MainApp) activity.getApplication();
		// Waits for both the finish and the "df" preference write, since either may happen first.
		await(() -> activity.isFinishing() && mobile.equals(app.getSharedPreferences("df", 0).getString("df_mobile", "")));
		assertEquals(PassengerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(mobile, RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.PREFS_NAME, 0).getString("phone", null));
		assertEquals(mobile, app.getStorage().stats.mobile);
		assertEquals(app.getStorage().stats.uid, app.getSharedPreferences("df", 0).getString("df_uid", null));
		// The uid the server returned is 16 characters long and matches the df_uid that was saved.
		assertEquals(16, app.getStorage().stats.uid.length());
	}
}
