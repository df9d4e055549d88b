/*
 * Follows the passenger map from a simulated GPS location. The location must be stored and turned
 * into an address, and nearby taxis from the stub server must appear as markers. The test then
 * checks the locate, marker-tap, traffic, route, more and share controls in turn. Last, after the
 * screen is destroyed and a booking screen is built, a new location must leave the stored latitude
 * unchanged.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.anyimob.weidache.R;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.OverlayItem;
import com.gartetia.taxi.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PassengerMapTest
{
	@Test
	public void fixShowsNearbyTaxisAndButtonsWork() throws Exception
	{
		taxiserver.TaxiServerStub.start();
		MainApp app = (MainApp) RuntimeEnvironment.getApplication();
		// Starts at zoom 12, so the locate button's change to 16 shows up in both the activity and
		// storage.
		app.getStorage().setZoomLevel(app, 12);
		ActivityController<PassengerActivity> screen = Robolectric.buildActivity(PassengerActivity.class).setup();
		PassengerActivity activity = screen.get();
		shadowOf(Looper.getMainLooper()).idle();

		// The device's part: a GPS fix near Tiananmen.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.915);
		fix.setLongitude(116.404);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Markers come back from a server round trip, so the overlay is polled until it holds any.
		UserRegistActivityTest.await(() -> activity.taxiOverlay.size() > 0);
		assertEquals(39.915, app.getStorage().latitude, 1e-9);
		assertEquals("北京市东城区王府井大街(王府井附近)", app.getStorage().geoPosition);
		// Each marker is titled by its driver's key: name-company-plate.
		OverlayItem last = (OverlayItem) activity.taxiOverlay.items.get(activity.taxiOverlay.size() - 1);
		assertTrue(last.getTitle().matches("[^-]+-[^-]+-京B\\d{5}"));

		activity.findViewById(R.id.location).performClick();
		assertEquals(16, activity.zoomLevel);
		assertEquals(16, app.getStorage().getZoomLevel());

		// The map hands a tap inside the marker (about 20 pixels above its foot at zoom 16) to the overlay.
		GeoPoint at = last.getPoint();
		// Adding 400 to the E6 latitude moves the point 0.0004 degrees north, about 44 m. onTap
		// returning true means the overlay took the tap, and the driver panel must then show the
		// marker's title.
		assertTrue(activity.taxiOverlay.onTap(new GeoPoint(at.getLatitudeE6() + 400, at.getLongitudeE6()), PassengerActivity.mapView));
		assertEquals(View.VISIBLE, PassengerActivity.driverInfoView.getVisibility());
		assertEquals(last.getTitle(), PassengerActivity.infoText.getText().toString());

		activity.findViewById(R.id.traffic).performClick();
		assertTrue(PassengerActivity.mapView.isTraffic());
		// Each click on the traffic control flips the traffic layer and swaps the button
		// background between traffic_lock and traffic_normal.
		assertEquals(R.drawable.traffic_lock, shadowOf(activity.trafficButton.getBackground()).getCreatedFromResId());
		activity.findViewById(R.id.traffic).performClick();
		assertFalse(PassengerActivity.mapView.isTraffic());
		assertEquals(R.drawable.traffic_normal, shadowOf(activity.trafficButton.getBackground()).getCreatedFromResId());

		activity.findViewById(R.id.router_navi_btn).performClick();
		assertEquals(RouterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.passengermorebtn).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The share button toggles the share-type panel between visible and gone.
		activity.findViewById(R.id.share_btn).performClick();
		assertEquals(View.VISIBLE, activity.shareTypeLayout.getVisibility());
		activity.findViewById(R.id.share_btn).performClick();
		assertEquals(View.GONE, activity.shareTypeLayout.getVisibility());

		// once the screen is closed, fixes that come while another screen runs the map don't reach it
		screen.pause().stop().destroy();
		Robolectric.buildActivity(BookingTaxiActivity.class).setup();
		fix.setLatitude(39.95);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// The latitude stays at the first location, 39.915, not the later 39.95.
		assertEquals(39.915, app.getStorage().latitude, 1e-9);
	}
}
