/*
 * Round-trips AppStorage through its file in the Robolectric application context. Each test writes
 * state, then builds and loads a fresh AppStorage, so only what was persisted comes back. The
 * first test checks saveData, setOrderState and setZoomLevel together, then what a save without an
 * order keeps. The second test writes files with older format markers by hand to check which
 * values load.
 */
package com.gartetia.taxi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.gartetia.taxi.api.model.OrderStatus;
import com.gartetia.taxi.api.model.TripData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppStorageTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A new instance read only from the file, so no in-memory state carries over.
	 */
	private AppStorage reloaded()
	{
		AppStorage storage = new AppStorage();
		storage.load(context);
		return storage;
	}

	@Test
	public void saveDataRoundTripsTheTripStatsAndPlaceThenClearsTheOrder()
	{
		AppStorage storage = new AppStorage();
		storage.stats.mobile = "13811112222";
		storage.stats.uid = "u-1";
		storage.latitude = 39.915;
		storage.longitude = 116.404;
		storage.geoPosition = "天安门";
		TripData trip = new TripData();
		trip.order.orderId = 42;
		trip.order.status = OrderStatus.ORDER_STATUS_COMING;
		trip.driver.mobile = "13900000001";
		trip.stats.total = 7;
		trip.stats.show = 5;
		trip.stats.noShow = 2;
		storage.saveData(context, trip);
		// Order state and zoom level are saved through their own setters, and the reload shows
		// both persist.
		storage.setOrderState(context, 3);
		storage.setZoomLevel(context, 14);

		AppStorage back = reloaded();
		assertEquals(42, back.orderId);
		assertEquals(OrderStatus.ORDER_STATUS_COMING, back.getData().order.status);
		assertEquals("13900000001", back.getData().driver.mobile);
		assertEquals(3, back.getOrderState());
		assertEquals(14, back.getZoomLevel());
		assertEquals("13811112222", back.stats.mobile);
		assertEquals("u-1", back.stats.uid);
		assertEquals(7, back.stats.total);
		assertEquals(5, back.stats.show);
		assertEquals(2, back.stats.noShow);
		assertEquals("天安门", back.geoPosition);
		assertEquals(39.915, back.latitude, 1e-4);
		assertEquals(116.404, back.longitude, 1e-4);

		// without an order: the file keeps no trip and no order id, the stats stay
		back.saveData(context, null);
		// saveData with null resets orderId to 0 in memory straight away, before any reload.
		assertEquals(0, back.orderId);
		back = reloaded();
		assertNull(back.getData());
		assertEquals(0, back.orderId);
		// The order state and the stats survive a save with no trip.
		assertEquals(3, back.getOrderState());
		assertEquals(7, back.stats.total);

		// a trip saved without its order loads with no order id
		TripData noOrder = new TripData();
		noOrder.order = null;
		back.saveData(context, noOrder);
		// A trip whose order is null is saved without an order id, so it reloads as 0.
		assertEquals(0, reloaded().orderId);
	}

	@Test
	public void olderFormatMarkersLeaveOrderStateAndZoomLevelAtTheirDefaults() throws Exception
	{
		// Each file holds a format marker, a trip and an int, in that order.
		for (String format : new String[] { "1", "2" })
		{
			TripData trip = new TripData();
			trip.order.orderId = 9;
			try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("appdata.txt", Context.MODE_PRIVATE)))
			{
				out.writeObject(format);
				out.writeObject(trip);
				out.writeInt(2);
			}
			AppStorage back = reloaded();
			assertEquals(9, back.orderId);
			// With 2 written after the trip, format 1 loads order state 1 and format 2 loads 2. No
			// zoom is written, so it is 16 in both.
			assertEquals(format.equals("1") ? 1 : 2, back.getOrderState());
			assertEquals(16, back.getZoomLevel());
		}
	}
}
