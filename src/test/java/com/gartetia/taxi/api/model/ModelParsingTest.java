/*
 * Each test feeds hand-written JSON or strings into one model's parser and checks the resulting
 * fields. A second fromJson call on the same object shows which values survive when keys are
 * missing, empty or duplicated under another name. RobolectricTestRunner supplies a working
 * org.json for these calls.
 */
package com.gartetia.taxi.api.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsing rules of the server's answers that the ordering and login jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest
{
	@Test
	public void orderStatusAndTime() throws Exception
	{
		// parseStatus ignores case, so SUCCESS and Coming map like their lowercase forms. Empty
		// and null mean waiting; an unrecognised word means unknown.
		assertEquals(OrderStatus.ORDER_STATUS_SUCCESS, OrderInfo.parseStatus("SUCCESS"));
		assertEquals(OrderStatus.ORDER_STATUS_COMING, OrderInfo.parseStatus("Coming"));
		assertEquals(OrderStatus.ORDER_STATUS_DEAL, OrderInfo.parseStatus("deal"));
		assertEquals(OrderStatus.ORDER_STATUS_TIMEOUT, OrderInfo.parseStatus("timeout"));
		assertEquals(OrderStatus.ORDER_STATUS_WAITING, OrderInfo.parseStatus("waiting"));
		assertEquals(OrderStatus.ORDER_STATUS_WAITING, OrderInfo.parseStatus(""));
		assertEquals(OrderStatus.ORDER_STATUS_WAITING, OrderInfo.parseStatus(null));
		assertEquals(OrderStatus.ORDER_STATUS_UNKNOWN, OrderInfo.parseStatus("cancelled"));

		OrderInfo order = new OrderInfo();
		// time is read in seconds and stored as a Date in milliseconds: 1700000000 becomes
		// 1700000000000.
		order.fromJson(new JSONObject("{\"id\":7,\"status\":\"coming\",\"time\":1700000000,\"tonum\":3}"));
		assertEquals(1700000000000L, order.time.getTime());
		assertEquals(OrderStatus.ORDER_STATUS_COMING, order.status);
		// Without a status key the order goes back to waiting, but toNum keeps 3 because tonum is
		// absent.
		order.fromJson(new JSONObject("{\"id\":7}"));
		assertEquals(OrderStatus.ORDER_STATUS_WAITING, order.status);
		assertEquals(3, order.toNum);
	}

	@Test
	public void idAndCountRulesOfDriverInfoAndDriverStats() throws Exception
	{
		DriverInfo driver = new DriverInfo();
		// user_id wins over userid for driverId, giving 12. Counts accept a numeric string ("128")
		// or a number (36).
		driver.fromJson(new JSONObject("{\"user_id\":\"12\",\"userid\":\"13\",\"order_number\":\"128\",\"flower\":36}"));
		assertEquals(12, driver.driverId);
		assertEquals(128, driver.orderNumber);
		assertEquals(36, driver.flowerCount);
		// With id present but empty, driverId stays 12 even though user_id is 14. The empty counts
		// also keep 128 and 36.
		driver.fromJson(new JSONObject("{\"id\":\"\",\"user_id\":\"14\",\"order_number\":\"\",\"flower\":\"\"}"));
		assertEquals(12, driver.driverId);
		assertEquals(128, driver.orderNumber);
		assertEquals(36, driver.flowerCount);
		// A non-empty id takes precedence over user_id.
		driver.fromJson(new JSONObject("{\"id\":5,\"user_id\":\"14\"}"));
		assertEquals(5, driver.driverId);

		DriverStats stats = new DriverStats();
		// DriverStats takes driverId from userid here; counts accept numbers or numeric strings.
		stats.fromJson(new JSONObject("{\"userid\":\"9\",\"total\":4,\"show\":\"2\",\"noshow\":1}"));
		assertEquals(9, stats.driverId);
		assertEquals(4, stats.total);
		assertEquals(2, stats.show);
		assertEquals(1, stats.noShow);
		// An empty id keeps driverId 9 and user_id 3 is not used; the absent total keeps 4.
		stats.fromJson(new JSONObject("{\"id\":\"\",\"user_id\":\"3\"}"));
		assertEquals(9, stats.driverId);
		assertEquals(4, stats.total);
	}

	@Test
	public void taxiPositionFallbackKeys() throws Exception
	{
		TaxiPosition position = new TaxiPosition();
		// Coordinates and distance accept numbers or numeric strings.
		position.fromJson(new JSONObject("{\"taxi_lat\":\"39.91\",\"taxi_lng\":116.40,\"taxi_distance\":\"850\",\"user_lat\":39.92}"));
		assertEquals(39.91, position.taxiLatitude, 0);
		assertEquals(116.40, position.taxiLongitude, 0);
		assertEquals(850, position.taxiDistance, 0);
		// latitude outranks taxi_lat (39.95, not 39.1). The empty taxi_lng and taxi_distance keep
		// 116.40 and 850, and userLatitude keeps 39.92 because user_lat is absent.
		position.fromJson(new JSONObject("{\"latitude\":39.95,\"taxi_lat\":39.1,\"taxi_lng\":\"\",\"taxi_distance\":\"\"}"));
		assertEquals(39.95, position.taxiLatitude, 0);
		assertEquals(116.40, position.taxiLongitude, 0);
		assertEquals(850, position.taxiDistance, 0);
		assertEquals(39.92, position.userLatitude, 0);
	}
}
