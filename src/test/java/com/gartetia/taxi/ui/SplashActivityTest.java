/*
 * Starts SplashActivity twice and reads the activity it opens. With no "phone" in its PREFS_NAME
 * preferences it opens UserRegistActivity with action "start". Once a phone is saved it opens
 * PassengerActivity.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
	private Intent startFromSplash() throws InterruptedException
	{
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Sleeps 1.2 s in real time before idling the main looper, so the next activity has been
		// started when it is read.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void freshInstallRegistersThenSavedPhoneOpensPassengerScreen() throws Exception
	{
		Intent first = startFromSplash();
		assertEquals(UserRegistActivity.class.getName(), first.getComponent().getClassName());
		assertEquals("start", first.getStringExtra("action"));

		// commit writes before returning, so the second splash already sees the saved phone.
		RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.PREFS_NAME, 0).edit().putString("phone", "13800000000").commit();
		assertEquals(PassengerActivity.class.getName(), startFromSplash().getComponent().getClassName());
	}
}
