/*
 * Tests the about screen: the version line shown after setup, and the call link. The link asks for
 * confirmation in an alert dialog and starts an ACTION_CALL intent only when the positive button
 * is pressed.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest
{
	@Test
	public void showsThePackageVersionAndCallsTheNumberShownAfterAsking()
	{
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The text is a label followed by the package's version name.
		assertEquals("版本 : 1.5", about.versionTextView.getText().toString());

		about.callTextView.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确认打电话给： 4008001234", shadowOf(ask).getMessage().toString());
		// The negative button closes the dialog without starting anything. The looper is idled so
		// any start it had posted would already be recorded.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(about).getNextStartedActivity());

		about.callTextView.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number dialed is the one the dialog showed, as a tel: URI.
		assertEquals("tel:4008001234", call.getDataString());
	}
}
