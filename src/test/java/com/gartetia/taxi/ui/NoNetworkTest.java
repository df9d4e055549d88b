/*
 * Checks the passenger screen with no active network. It must show exactly one alert offering
 * settings or exit. Confirming opens the system settings and leaves the process alive. After a
 * pause and resume, still offline, the alert must return, and cancelling kills the process.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest
{
	/**
	 * Runs pending main-looper work, then requires exactly one showing dialog. That dialog must be
	 * the latest alert and carry the no-network message. The count catches a second alert stacked
	 * on the first after resume.
	 */
	private static AlertDialog latestDialog()
	{
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("未开启网络，程序无法正确运行，点击确定进入设置页面，取消退出程序", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void withoutNetworkThePassengerScreenOffersSettingsOrExit()
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the connectivity shadow report the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<PassengerActivity> controller = Robolectric.buildActivity(PassengerActivity.class).setup();
		PassengerActivity passenger = controller.get();

		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(passenger).getNextStartedActivity().getAction());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// back from the settings, still without network
		controller.pause().resume();
		latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
