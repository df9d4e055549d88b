/*
 * The answers of the taxi service stand-in (see TaxiServerStub): one method per request type,
 * computed from the request's fields and the state held here in memory. Not the real service.
 */
package taxiserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class TaxiService
{
	static final Path DATA = Paths.get("stubs", "server-data");
	static final String UPDATE_FILE = "taxi-1.6.apk";
	static final String CODE_PROPERTY = "taxiserver.code.";
	private static final int NEW_VERCODE = 6;
	private static final double RANGE = 5000;   // metres around the passenger where drivers are asked
	private static final double STEP = 300;     // metres a coming taxi drives between two queries
	private static final double ARRIVED = 50;   // metres at which the passenger is picked up
	private static final double DEFAULT_WAIT = 10; // minutes an order waits when timeplus is 0

	static final class Fail extends Exception
	{
		final int code;

		Fail(int code, String message)
		{
			super(message);
			this.code = code;
		}
	}

	private static final class Driver
	{
		int id, orderNumber, flower;
		String name, company, plateno, mobile;
		double lat, lng;
		boolean busy;
	}

	private static final class User
	{
		int id;
		String uid, mobile, uuid, promoter;
	}

	private static final class Order
	{
		int id;
		User user;
		String status = "waiting", pos, rating, comment;
		long time;
		double lat, lng, priceplus, timeplus;
		int tonum;
		byte[] voice;
		Driver driver;
	}

	private final List<Driver> drivers = new ArrayList<>();
	private final Map<String, String> rules = new HashMap<>();
	private final Map<String, User> users = new HashMap<>();
	private final Map<Integer, Order> orders = new LinkedHashMap<>();
	private final List<String[]> feedback = new ArrayList<>();
	private final Map<String, Map<String, String>> recommended = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	TaxiService() throws IOException
	{
		for (String[] f : records("drivers.txt", 9))
		{
			Driver d = new Driver();
			d.id = Integer.parseInt(f[0]);
			d.name = f[1];
			d.company = f[2];
			d.plateno = f[3];
			d.mobile = f[4];
			d.lat = Double.parseDouble(f[5]);
			d.lng = Double.parseDouble(f[6]);
			d.orderNumber = Integer.parseInt(f[7]);
			d.flower = Integer.parseInt(f[8]);
			drivers.add(d);
		}
		for (String[] f : records("rules.txt", 2))
		{
			rules.put(f[0], f[1]);
		}
	}

	/** Lines of a data file that are neither blank nor comments, split at '|'. */
	private static List<String[]> records(String file, int fields) throws IOException
	{
		List<String[]> list = new ArrayList<>();
		for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8))
		{
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.trim().split("\\|", fields);
			if (f.length != fields) throw new IOException(file + ": bad line: " + line);
			list.add(f);
		}
		return list;
	}

	synchronized boolean hasDriver(int id)
	{
		return drivers.stream().anyMatch(d -> d.id == id);
	}

	/** The JSON answer to one call; host is the name the call was sent to. */
	synchronized String answer(Map<String, String> p, Map<String, byte[]> files, String host) throws IOException
	{
		String type = p.getOrDefault("type", "");
		try
		{
			switch (type)
			{
				case "check_version": return checkVersion(p, host);
				case "advise": return advise(p);
				case "get_code": return getCode(p);
				case "user_login": return userLogin(p);
				case "nearby_taxi": return nearbyTaxi(p);
				case "order_taxi": return orderTaxi(p, files);
				case "query_order": return queryOrder(p);
				case "update_order": return updateOrder(p);
				case "user_evaluate": return userEvaluate(p);
				case "recommend_partner":
				case "recommend_user": return recommend(type, p);
				case "get_rule": return getRule(p);
				default: throw new Fail(400, "未知的请求类型: " + type);
			}
		}
		catch (Fail f)
		{
			return Json.obj("code", f.code, "error", f.getMessage()).toString();
		}
	}

	private static String ok(String message, Object... data)
	{
		Object[] kv = new Object[data.length + 4];
		kv[0] = "code";
		kv[1] = 200;
		kv[2] = "error";
		kv[3] = message;
		System.arraycopy(data, 0, kv, 4, data.length);
		return Json.obj(kv).toString();
	}

	private String checkVersion(Map<String, String> p, String host) throws Fail, IOException
	{
		int vercode = whole(p, "vercode");
		boolean hasNew = NEW_VERCODE > vercode;
		Json.Raw version = Json.obj("vercode", NEW_VERCODE, "vername", "1.6",
				"verinfo", "1.6版：叫车更快，修正了若干问题。",
				"file", "http://" + host + "/download/" + UPDATE_FILE,
				"filesize", Files.size(DATA.resolve("update").resolve(UPDATE_FILE)), "hasnew", hasNew);
		return ok(hasNew ? "有新版本" : "已是最新版本", "version", version);
	}

	private String advise(Map<String, String> p) throws Fail
	{
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) throw new Fail(400, "反馈内容不能为空");
		feedback.add(new String[] { p.get("mobile"), content });
		return ok("感谢您的反馈");
	}

	private String getCode(Map<String, String> p) throws Fail
	{
		String mobile = mobile(p, "mobile");
		String code = String.format("%06d", random.nextInt(1000000));
		// No text message is sent here: the code only goes into a system property, which every
		// copy of this class in the JVM shares and issuedCode reads, and onto the log line below.
		System.setProperty(CODE_PROPERTY + mobile, code);
		System.out.println("[taxi-server] SMS to " + mobile + ": code " + code);
		return ok("验证码已发送");
	}

	private String userLogin(Map<String, String> p) throws Fail
	{
		String mobile = mobile(p, "mobile");
		String code = System.getProperty(CODE_PROPERTY + mobile);
		if (code == null || !code.equals(p.get("verifycode"))) throw new Fail(403, "验证码错误");
		System.clearProperty(CODE_PROPERTY + mobile);
		User u = users.get(mobile);
		if (u == null)
		{
			u = new User();
			u.id = users.size() + 1;
			u.uid = String.format("%016x", random.nextLong());
			u.mobile = mobile;
			u.promoter = p.get("promoter");
			users.put(mobile, u);
		}
		u.uuid = p.get("uuid");
		return ok("登录成功", "user", user(u));
	}

	private String nearbyTaxi(Map<String, String> p) throws Fail
	{
		double lat = number(p, "latitude", null), lng = number(p, "longitude", null);
		List<Json.Raw> partner = new ArrayList<>();
		drivers.stream().filter(d -> distance(d.lat, d.lng, lat, lng) <= RANGE)
				.sorted(Comparator.comparingDouble(d -> distance(d.lat, d.lng, lat, lng)))
				.forEach(d -> partner.add(driver(d, "latitude", d.lat, "longitude", d.lng,
						"taxi_distance", Math.round(distance(d.lat, d.lng, lat, lng)))));
		return ok("", "partner", Json.arr(partner));
	}

	private String orderTaxi(Map<String, String> p, Map<String, byte[]> files) throws Fail
	{
		User u = loggedIn(p);
		byte[] voice = files.get("voice");
		if (voice == null || voice.length == 0) throw new Fail(400, "缺少语音");
		Order o = new Order();
		o.id = orders.size() + 1;
		o.user = u;
		o.voice = voice;
		offer(o, p);
		orders.put(o.id, o);
		return answer(o, "叫车请求已发出");
	}

	private String updateOrder(Map<String, String> p) throws Fail
	{
		User u = loggedIn(p);
		Order o = order(p);
		if (o.user != u) throw new Fail(404, "订单不存在");
		if (!o.status.equals("waiting")) throw new Fail(409, "订单已不在等待中");
		offer(o, p);
		return answer(o, "叫车请求已重新发出");
	}

	/** Dispatch: a waiting order gets a taxi, a coming taxi drives one step toward the passenger. */
	private String queryOrder(Map<String, String> p) throws Fail
	{
		Order o = order(p);
		if (o.status.equals("waiting"))
		{
			Driver d = drivers.stream().filter(x -> !x.busy && distance(x.lat, x.lng, o.lat, o.lng) <= RANGE)
					.min(Comparator.comparingDouble(x -> distance(x.lat, x.lng, o.lat, o.lng))).orElse(null);
			if (d != null)
			{
				d.busy = true;
				o.driver = d;
				o.status = "coming";
			}
		}
		else if (o.status.equals("coming"))
		{
			Driver d = o.driver;
			double left = distance(d.lat, d.lng, o.lat, o.lng);
			double part = left <= STEP ? 1 : STEP / left;
			d.lat += (o.lat - d.lat) * part;
			d.lng += (o.lng - d.lng) * part;
			if (distance(d.lat, d.lng, o.lat, o.lng) <= ARRIVED)
			{
				d.lat = o.lat;
				d.lng = o.lng;
				d.busy = false;
				d.orderNumber++;
				o.status = "success";
			}
		}
		return answer(o, "");
	}

	private String userEvaluate(Map<String, String> p) throws Fail
	{
		Order o = order(p);
		String action = p.get("action_type");
		if (!"flower".equals(action) && !"tile".equals(action)) throw new Fail(400, "评价类型无效");
		if (!o.status.equals("coming") && !o.status.equals("success")) throw new Fail(409, "尚无司机接单，不能评价");
		if (o.rating != null) throw new Fail(409, "该订单已评价过");
		o.rating = action;
		o.comment = p.getOrDefault("content", "");
		if (action.equals("flower")) o.driver.flower++;
		return ok("感谢您的评价");
	}

	private String recommend(String type, Map<String, String> p) throws Fail
	{
		String mobile = mobile(p, "new_mobile");
		Map<String, String> done = recommended.computeIfAbsent(type, k -> new HashMap<>());
		if (done.containsKey(mobile)) throw new Fail(409, "该号码已被推荐过");
		done.put(mobile, p.get("user_id"));
		return ok("推荐成功，感谢您的推荐！");
	}

	private String getRule(Map<String, String> p) throws Fail
	{
		String rule = rules.get(p.getOrDefault("action", ""));
		if (rule == null) throw new Fail(400, "未知的规则: " + p.get("action"));
		return ok("", "rule", Json.obj("msg", rule));
	}

	private static String mobile(Map<String, String> p, String key) throws Fail
	{
		String mobile = p.getOrDefault(key, "");
		if (!mobile.matches("\\d{11}")) throw new Fail(400, "手机号码无效");
		return mobile;
	}

	private static double number(Map<String, String> p, String key, Double absent) throws Fail
	{
		String value = p.get(key);
		if (value == null && absent != null) return absent;
		try
		{
			double v = Double.parseDouble(value);
			if (Double.isFinite(v)) return v;
		}
		catch (NullPointerException | NumberFormatException e)
		{
			// answered below
		}
		throw new Fail(400, "参数无效: " + key);
	}

	private static int whole(Map<String, String> p, String key) throws Fail
	{
		double v = number(p, key, null);
		if (v != Math.rint(v) || Math.abs(v) > Integer.MAX_VALUE) throw new Fail(400, "参数无效: " + key);
		return (int) v;
	}

	/** The user of the sending number; another device's login of that number answers 8010. */
	private User loggedIn(Map<String, String> p) throws Fail
	{
		User u = users.get(p.getOrDefault("mobile", ""));
		if (u == null) throw new Fail(403, "请先登录");
		if (!Objects.equals(u.uuid, p.get("uuid"))) throw new Fail(8010, "该号码已在其他设备登录，请重新登录");
		if (!u.uid.equals(p.get("uid"))) throw new Fail(403, "请先登录");
		return u;
	}

	private Order order(Map<String, String> p) throws Fail
	{
		Order o = orders.get(whole(p, "orderid"));
		if (o == null) throw new Fail(404, "订单不存在");
		expire(o);
		return o;
	}

	/** Sets place and offer and asks the free drivers in range again. */
	private void offer(Order o, Map<String, String> p) throws Fail
	{
		o.lat = number(p, "latitude", null);
		o.lng = number(p, "longitude", null);
		o.pos = p.getOrDefault("pos", "");
		o.priceplus = number(p, "priceplus", 0.0);
		o.timeplus = number(p, "timeplus", 0.0);
		o.time = System.currentTimeMillis() / 1000;
		o.tonum = (int) drivers.stream().filter(d -> !d.busy && distance(d.lat, d.lng, o.lat, o.lng) <= RANGE).count();
	}

	/** A waiting order that no taxi took within its timeplus minutes ends as "timeout". */
	private static void expire(Order o)
	{
		double wait = o.timeplus > 0 ? o.timeplus : DEFAULT_WAIT;
		if (o.status.equals("waiting") && System.currentTimeMillis() / 1000 >= o.time + wait * 60) o.status = "timeout";
	}

	private String answer(Order o, String message)
	{
		Json.Raw order = Json.obj("id", o.id, "status", o.status, "time", o.time, "priceplus", o.priceplus,
				"timeplus", o.timeplus, "tonum", o.tonum);
		if (o.driver == null)
		{
			return ok(message, "order", order, "info", Json.obj("user_lat", o.lat, "user_lng", o.lng, "user_pos", o.pos),
					"user", user(o.user));
		}
		Driver d = o.driver;
		double lat = o.status.equals("success") ? o.lat : d.lat, lng = o.status.equals("success") ? o.lng : d.lng;
		Json.Raw info = Json.obj("taxi_lat", lat, "taxi_lng", lng, "taxi_distance", Math.round(distance(lat, lng, o.lat, o.lng)),
				"user_lat", o.lat, "user_lng", o.lng, "user_pos", o.pos);
		return ok(message, "order", order, "info", info, "partner", driver(d), "user", user(o.user));
	}

	/** total: all the user's orders; show: those that reached success; noshow: those that ended without. */
	private Json.Raw user(User u)
	{
		int total = 0, show = 0, noshow = 0;
		for (Order o : orders.values())
		{
			if (o.user != u) continue;
			expire(o);
			total++;
			if (o.status.equals("success")) show++;
			else if (o.status.equals("timeout")) noshow++;
		}
		return Json.obj("id", u.id, "uid", u.uid, "mobile", u.mobile, "total", total, "show", show, "noshow", noshow);
	}

	private static Json.Raw driver(Driver d, Object... more)
	{
		Object[] kv = { "id", d.id, "name", d.name, "company", d.company, "plateno", d.plateno, "mobile", d.mobile,
				"avatar", "http://www.taxi-service.example/avatar/" + d.id + ".png",
				"order_number", d.orderNumber, "flower", d.flower };
		Object[] all = new Object[kv.length + more.length];
		System.arraycopy(kv, 0, all, 0, kv.length);
		System.arraycopy(more, 0, all, kv.length, more.length);
		return Json.obj(all);
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2)
	{
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
