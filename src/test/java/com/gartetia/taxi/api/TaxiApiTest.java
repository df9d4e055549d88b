/*
 * The tests drive TaxiApi through the call helpers. These turn key/value varargs into the extra
 * map, run the endpoint on the TaxiApi singleton and return the single response its callback
 * stored. setUp starts the server stub and takes the application's ClientConfig before each test.
 * login and order build common prefixes, a verified user and the base order fields, which the flow
 * tests then extend. Success is checked as status 200 plus a per-endpoint code, and the failure
 * test checks how error answers map onto status, code and message.
 */
package com.gartetia.taxi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartetia.taxi.api.model.DriverStats;
import com.gartetia.taxi.api.model.HomeData;
import com.gartetia.taxi.api.model.OrderStatus;
import com.gartetia.taxi.api.model.ResponseMessage;
import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.api.model.VersionInfo;
import com.gartetia.taxi.app.MainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

/**
 * Each TaxiApi call against the server stand-in, with the ClientConfig that MainApp builds. The
 * request classes post and call back on the calling thread before request returns, so a call's
 * answer is there when it returns (the app makes them on its own worker threads).
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiApiTest
{
	/**
	 * Fits TaxiApi's instance methods as unbound method references such as TaxiApi::getCode, with
	 * the receiver as the first parameter, so each test passes the endpoint as a value.
	 */
	interface Call
	{
		void run(TaxiApi api, ResponseCallback callback, ClientConfig config, HashMap extra);
	}

	/**
	 * Set again in setUp before each test; the shorter call overload sends every request with it.
	 */
	private ClientConfig config;

	@Before
	public void setUp()
	{
		// Started before each test so that every request in it has a server to answer.
		taxiserver.TaxiServerStub.start();
		config = ((MainApp) RuntimeEnvironment.getApplication()).appInfo;
	}

	/**
	 * The one-element array lets the lambda store the response. assertNotNull fails the test if
	 * the callback has not run by the time run returns.
	 */
	private ApiResponse call(Call call, ClientConfig config, String... keysAndValues)
	{
		HashMap<String, String> extra = new HashMap<String, String>();
		// Pairs the varargs as key then value, so ("mobile","137","content","x") gives mobile=137
		// and content=x. A repeated key keeps the later value, and an odd count indexes past the
		// end on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) extra.put(keysAndValues[i], keysAndValues[i + 1]);
		ApiResponse[] answer = new ApiResponse[1];
		call.run(TaxiApi.getInstance(), response -> answer[0] = response, config, extra);
		assertNotNull(answer[0]);
		return answer[0];
	}

	private ApiResponse call(Call call, String... keysAndValues)
	{
		return call(call, config, keysAndValues);
	}

	/**
	 * Status 200 means success, and code names the endpoint that answered (101 checkVersion, 102
	 * advise and so on), so both are checked. The message is shown if the status assertion fails.
	 */
	private static void assertOk(ApiResponse response, int code)
	{
		assertEquals(response.message, 200, response.status);
		assertEquals(code, response.code);
	}

	/** Gets a code for mobile, logs in with it (as the user reading the SMS) and returns the user. */
	private DriverStats login(String mobile)
	{
		// 201 is getCode's code. issuedCode then asks the stub for the code it issued to this
		// mobile, as the user would read it from the SMS.
		assertOk(call(TaxiApi::getCode, "mobile", mobile), 201);
		String code = taxiserver.TaxiServerStub.issuedCode(mobile);
		assertNotNull(code);
		// An empty promoter sends no inviter. 202 is userLogin's code, and its data is the
		// logged-in user's DriverStats.
		ApiResponse login = call(TaxiApi::userLogin, "mobile", mobile, "verifycode", code, "promoter", "");
		assertOk(login, 202);
		DriverStats user = (DriverStats) login.data;
		assertEquals(mobile, user.mobile);
		// A positive driverId and a non-empty uid are what the later order calls send.
		assertTrue(user.driverId > 0 && user.uid.length() > 0);
		return user;
	}

	/**
	 * Appends the extras after the base fields. Because call fills a HashMap in order, a repeated
	 * key overrides the base: updateOrder's priceplus 8 replaces 5.
	 */
	private ApiResponse order(Call call, ClientConfig config, DriverStats user, String... more)
	{
		String[] fields = { "uid", user.uid, "mobile", user.mobile, "latitude", "39.9160", "longitude", "116.4050",
				"pos", "东城区王府井大街", "priceplus", "5", "timeplus", "15" };
		String[] all = new String[fields.length + more.length];
		System.arraycopy(fields, 0, all, 0, fields.length);
		System.arraycopy(more, 0, all, fields.length, more.length);
		return call(call, config, all);
	}

	@Test
	public void checkVersionOffersTheNewerVersion() throws Exception
	{
		// vercode carries this config's clientType; the answer must report a newer version 6 named
		// "1.6".
		ApiResponse response = call(TaxiApi::checkVersion, "vercode", "" + config.clientType);
		assertOk(response, 101);
		VersionInfo version = (VersionInfo) response.data;
		assertTrue(version.hasNew);
		assertEquals(6, version.versionCode);
		assertEquals("1.6", version.versionName);
		assertEquals("http://www.cabservice.example/download/taxi-1.6.apk", version.file);
		// fileSize must equal the byte size of the stub's data file for that version.
		assertEquals(Files.size(Paths.get("stubs/server-data/update/taxi-1.6.apk")), version.fileSize);
	}

	@Test
	public void adviseIsAccepted()
	{
		ApiResponse response = call(TaxiApi::advise, "mobile", "13755500101", "content", "司机很准时");
		assertOk(response, 102);
		assertTrue(response.message.length() > 0);
	}

	@Test
	public void recommendPartnerThanks()
	{
		// recommendPartner and recommendUser send the same fields but answer with codes 105 and
		// 106 respectively.
		ApiResponse response = call(TaxiApi::recommendPartner, "user_id", "1", "new_mobile", "13755500102");
		assertOk(response, 105);
		assertTrue(response.message.length() > 0);
	}

	@Test
	public void recommendUserThanks()
	{
		ApiResponse response = call(TaxiApi::recommendUser, "user_id", "1", "new_mobile", "13755500102");
		assertOk(response, 106);
		assertTrue(response.message.length() > 0);
	}

	@Test
	public void getRuleAnswersTheRuleText() throws Exception
	{
		ApiResponse response = call(TaxiApi::getRule, "action", "recommend_user");
		assertOk(response, 107);
		String rule = ((ResponseMessage) response.data).message;
		// rules.txt holds lines of the form action|text, so the answer must equal the text of a
		// recommend_user line exactly.
		assertTrue(rule, Files.readAllLines(Paths.get("stubs/server-data/rules.txt"), StandardCharsets.UTF_8).contains("recommend_user|" + rule));
	}

	@Test
	public void nearbyTaxiListsDriversNearestFirst()
	{
		// The request point lies near the order point used below. Every taxi must be within a
		// distance of 5000, and the list must be non-decreasing by taxiDistance.
		ApiResponse response = call(TaxiApi::nearbyTaxi, "latitude", "39.9150", "longitude", "116.4040");
		assertOk(response, 204);
		List<HomeData> taxis = (List<HomeData>) response.data;
		assertTrue(taxis.size() > 1);
		for (int i = 0; i < taxis.size(); i++)
		{
			HomeData taxi = taxis.get(i);
			assertTrue(taxi.driver.driverId > 0 && taxi.driver.plateNo.length() > 0);
			assertTrue(taxi.position.taxiLatitude > 39 && taxi.position.taxiDistance <= 5000);
			// Each entry is compared with the one before it, so the first entry has no ordering
			// check.
			if (i > 0) assertTrue(taxis.get(i - 1).position.taxiDistance <= taxi.position.taxiDistance);
		}
	}

	/** getCode, userLogin, orderTaxi, updateOrder, queryOrder until the taxi arrives, userEvaluate. */
	@Test
	public void orderFlowFromLoginToEvaluation() throws Exception
	{
		// A number used by no other test, so the user starts with a total of 0.
		DriverStats user = login("13755500103");
		assertEquals(0, user.total);

		File voice = File.createTempFile("order", ".amr");
		voice.deleteOnExit();
		// Gives the voice file real content, an AMR header line, because the request reads the
		// file to send it.
		Files.write(voice.toPath(), "#!AMR\n".getBytes(StandardCharsets.US_ASCII));
		ApiResponse ordered = order(TaxiApi::orderTaxi, config, user, "acodec", "amr_nb", "voice", voice.getPath());
		assertOk(ordered, 205);
		TripData trip = (TripData) ordered.data;
		assertEquals(OrderStatus.ORDER_STATUS_WAITING, trip.order.status);
		assertTrue(trip.order.orderId > 0 && trip.order.toNum > 0);
		assertEquals(5.0, trip.order.pricePlus, 0);
		assertEquals(39.9160, trip.position.userLatitude, 1e-9);
		assertEquals("东城区王府井大街", trip.position.userPosition);
		assertEquals(1, trip.stats.total);
		// The order time must be within 60000 ms, one minute, of the test's clock.
		assertTrue(Math.abs(trip.order.time.getTime() - System.currentTimeMillis()) < 60000);
		String orderId = "" + trip.order.orderId;

		// Sends the whole base field set again with orderid, and priceplus 8 overrides the base 5;
		// the status stays waiting.
		ApiResponse updated = order(TaxiApi::updateOrder, config, user, "orderid", orderId, "priceplus", "8");
		assertOk(updated, 207);
		trip = (TripData) updated.data;
		assertEquals(OrderStatus.ORDER_STATUS_WAITING, trip.order.status);
		assertEquals(8.0, trip.order.pricePlus, 0);

		ApiResponse queried = call(TaxiApi::queryOrder, "uid", user.uid, "orderid", orderId);
		assertOk(queried, 206);
		trip = (TripData) queried.data;
		// The first query after the update must already show COMING, with a driver and a taxi
		// position.
		assertEquals(OrderStatus.ORDER_STATUS_COMING, trip.order.status);
		assertTrue(trip.driver.driverId > 0 && trip.driver.name.length() > 0);
		assertTrue(trip.position.taxiLatitude > 39 && trip.position.taxiDistance <= 5000);
		// Polls up to 40 more times while the order is COMING. The loop stops at the first other
		// status, and the next assertion requires that status to be SUCCESS.
		for (int i = 0; i < 40 && trip.order.status == OrderStatus.ORDER_STATUS_COMING; i++)
		{
			queried = call(TaxiApi::queryOrder, "uid", user.uid, "orderid", orderId);
			assertOk(queried, 206);
			trip = (TripData) queried.data;
		}
		assertEquals(OrderStatus.ORDER_STATUS_SUCCESS, trip.order.status);
		// After the successful trip, stats.show is 1; stats.total was 1 when the order was placed.
		assertEquals(1, trip.stats.show);

		// Rating answers with code 208 and carries no data.
		ApiResponse rated = call(TaxiApi::userEvaluate, "orderid", orderId, "action_type", "flower", "content", "谢谢");
		assertOk(rated, 208);
		assertNull(rated.data);
	}

	/** Failure answers as the request classes turn them into status and message. */
	@Test
	public void failuresBecomeStatusAndMessage() throws Exception
	{
		// An error code from the server: its code is the status, its text the message.
		ApiResponse empty = call(TaxiApi::advise, "mobile", "13755500104", "content", "");
		// With empty content the status is 400, the code still names advise (102), and the message
		// is the server's text.
		assertEquals(400, empty.status);
		assertEquals(102, empty.code);
		assertEquals("反馈内容不能为空", empty.message);
		// A wrong verify code gives 403, and an order id the stub doesn't hold gives 404.
		assertEquals(403, call(TaxiApi::userLogin, "mobile", "13755500104", "verifycode", "x").status);
		assertEquals(404, call(TaxiApi::queryOrder, "uid", "u", "orderid", "999999").status);

		// The number logged in from another device: 8010, on which the app asks to log in again.
		DriverStats user = login("13755500105");
		// Only the uuid differs from the logged-in device's config, so the same user is seen from
		// a second device.
		ClientConfig otherDevice = new ClientConfig();
		otherDevice.uuid = config.uuid + "-other";
		File voice = File.createTempFile("order", ".amr");
		voice.deleteOnExit();
		// The voice file exists here, though empty, so the request is sent and the 8010 comes from
		// the server.
		ApiResponse elsewhere = order(TaxiApi::orderTaxi, otherDevice, user, "voice", voice.getPath());
		assertEquals(8010, elsewhere.status);
		assertTrue(elsewhere.message.length() > 0);

		// A call that can't be sent (its voice file is gone) takes the same path as a server that
		// can't be reached: 7002. The request classes name a fixed host that stubs/hosts maps to
		// the stand-in, so an unreachable server and a body that is not JSON (7003) can't be had.
		voice.delete();
		// The voice file was deleted just before this call, so sending fails on the client side.
		ApiResponse unsent = order(TaxiApi::orderTaxi, config, user, "voice", voice.getPath());
		assertEquals(7002, unsent.status);
		// The code still names the endpoint (205, orderTaxi), while the status carries the network
		// failure.
		assertEquals(205, unsent.code);
		assertEquals("网络连接失败", unsent.message);
	}
}
