/*
 * Stores a trip that a driver has taken, with order state 3, then rebuilds the passenger screen
 * from a saved bundle. The pickup panel must show the driver, and its call button must ask first
 * and then dial the driver's number. The screen's poll timer is cancelled at the end whether or
 * not the assertions pass.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anyimob.weidache.R;
import com.gartetia.taxi.api.model.OrderStatus;
import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.app.AppStorage;
import com.gartetia.taxi.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PickupCallTest
{
	@Test
	public void callButtonOnThePickupPanelAsksThenDialsTheDriver()
	{
		taxiserver.TaxiServerStub.start();
		// A driver took the order: the trip is stored as the app stores a "coming" answer.
		MainApp app = (MainApp) RuntimeEnvironment.getApplication();
		TripData trip = new TripData();
		trip.order.orderId = 900001;
		trip.order.status = OrderStatus.ORDER_STATUS_COMING;
		trip.order.time = new Date();
		trip.driver.name = "张伟";
		trip.driver.mobile = "13900000001";
		trip.position.taxiLatitude = 39.915;
		trip.position.taxiLongitude = 116.404;
		AppStorage storage = app.getStorage();
		// The trip is saved before the state, so the screen built next finds both.
		storage.saveData(app, trip);
		storage.setOrderState(app, 3);

		// The passenger screen comes back with its saved state and shows the pickup panel.
		PassengerActivity activity = Robolectric.buildActivity(PassengerActivity.class).setup(new Bundle()).get();
		try
		{
			assertEquals(View.VISIBLE, activity.findViewById(R.id.waitingpickupLayout).getVisibility());
			assertEquals("张伟", ((TextView) activity.findViewById(R.id.namedriver)).getText().toString());

			activity.findViewById(R.id.calldriver).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().contains("13900000001"));
			// The call intent is only started after the confirm button is clicked and the looper
			// runs.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();

			Intent dial = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, dial.getAction());
			assertEquals("tel:13900000001", dial.getDataString());
		}
		finally
		{
			// Stops the screen's polling once the test ends, even on failure.
			if (activity.pollTimer != null) activity.pollTimer.cancel();
		}
	}
}
