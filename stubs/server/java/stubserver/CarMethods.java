/*
 * Part of the stand-in for the app's server (see StubServer): the methods of matched cars, deal, car detail, temperature (issue 6).
 */
package stubserver;

import static stubserver.State.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CarMethods {

	static void register(StubServer server) {
		server.handle("shipperService.hdppclList", CarMethods::hdppclList);
		server.handle("webService.forbidCarOrCargo", CarMethods::forbidCarOrCargo);
		server.handle("shipperService.selectCarsSendGoods", CarMethods::selectCarsSendGoods);
		server.handle("driverService.appCarDetail", CarMethods::appCarDetail);
		server.handle("driverService.carTemperature", CarMethods::carTemperature);
	}

	/**
	 * The cars matched to the user's order: every car not blocked for it, with the filters (flags "true" = only
	 * cars with that property; trucksize = accepted lengths), sorted by ordertype (default: cars that quoted or
	 * grabbed first), page fyys of fyts cars.
	 */
	static JsonObject hdppclList(Request request) {
		JsonObject order = order(request);
		List<JsonObject> cars = new ArrayList<JsonObject>();
		for (JsonElement item : request.state().cars()) {
			JsonObject car = item.getAsJsonObject();
			JsonObject quote = quote(order, str(car, "carid"));
			if (contains(order.getAsJsonArray("blocked"), str(car, "carid"))
					|| isTrue(request, "isbj") && quote == null
					|| isTrue(request, "isxsz") && !"1".equals(str(car, "isYan"))
					|| isTrue(request, "isgb") && !"1".equals(str(car, "isBiao"))
					|| isTrue(request, "iszc") && !"1".equals(str(car, "isZhuanChe"))
					|| isTrue(request, "ishsx") && !"1".equals(str(car, "isHuoSun"))
					|| !lengthAccepted(request.str("trucksize"), str(car, "cxcd"))) {
				continue;
			}
			JsonObject row = pick(car, "carid", "cph", "cxcd", "clll", "isYan", "isBiao", "isHuoSun", "isZhuanChe");
			row.addProperty("carImg", request.server.url(str(car, "carImg")));
			row.addProperty("farestate", quote == null ? "0" : "1");
			if (quote != null) {
				row.add("bj", quote.get("bj"));
				row.add("cyl", quote.get("cyl"));
				row.add("sdsj", quote.get("sdsj"));
			}
			cars.add(row);
		}
		cars.sort(sorting(request.str("ordertype")));
		int size = number(request.str("fyts"), 10);
		int from = (number(request.str("fyys"), 1) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = Math.max(from, 0); i < cars.size() && i < from + size; i++) {
			page.add(cars.get(i));
		}
		return ok(page);
	}

	/** The shipper blocks a car for an order: it leaves that order's hdppclList. */
	static JsonObject forbidCarOrCargo(Request request) {
		JsonObject order = order(request);
		if (!order.has("blocked")) {
			order.add("blocked", new JsonArray());
		}
		if (!contains(order.getAsJsonArray("blocked"), request.str("carid"))) {
			order.getAsJsonArray("blocked").add(request.str("carid"));
		}
		return ok();
	}

	/**
	 * The deal: one waybill (state "1") per chosen car; the order's quotes/grabs become bjzt 3 for the chosen
	 * cars and 2 for the others; the order is closed.
	 */
	static JsonObject selectCarsSendGoods(Request request) {
		JsonObject order = order(request);
		String carids = request.str("carids");
		if ("1".equals(str(order, "closed"))) {
			return fail("该货单已成交");
		}
		if (carids == null || carids.isEmpty()) {
			return fail("请选择车辆");
		}
		List<String> chosen = Arrays.asList(carids.split(","));
		JsonArray yd = request.state().yd();
		for (String carid : chosen) {
			if (State.find(request.state().cars(), "carid", carid) == null) {
				return fail("车辆不存在");
			}
		}
		for (String carid : chosen) {
			JsonObject waybill = new JsonObject();
			waybill.addProperty("ydid", String.valueOf(Math.max(1001, Long.parseLong(State.newId(yd, "ydid")))));
			waybill.addProperty("hdid", str(order, "hdid"));
			waybill.addProperty("uid", str(order, "uid"));
			waybill.addProperty("carid", carid);
			waybill.addProperty("state", "1");
			waybill.addProperty("finishuid", "");
			waybill.addProperty("zzflag", "0");
			waybill.addProperty("starttime", "");
			waybill.addProperty("endtime", "");
			yd.add(waybill);
		}
		if (order.has("quotes")) {
			for (JsonElement quote : order.getAsJsonArray("quotes")) {
				quote.getAsJsonObject().addProperty("bjzt", chosen.contains(str(quote.getAsJsonObject(), "carid")) ? "3" : "2");
			}
		}
		order.addProperty("closed", "1");
		return ok();
	}

	/** A car's details: plate, type, length, capacity, rating, tags, picture. */
	static JsonObject appCarDetail(Request request) {
		JsonObject car = State.find(request.state().cars(), "carid", request.str("carid"));
		if (car == null) {
			return fail("车辆不存在");
		}
		JsonObject data = pick(car, "cph", "clll", "cxcd", "zz", "pj", "isYan", "isBiao", "isHuoSun", "isZhuanChe");
		data.addProperty("carImg", request.server.url(str(car, "carImg")));
		return ok(data);
	}

	/**
	 * A car's temperature readings (time, temperature), oldest first, within starttime..endtime when given (a
	 * waybill's bounds), and the car's last place (the address of its latest reading).
	 */
	static JsonObject carTemperature(Request request) {
		if (State.find(request.state().cars(), "carid", request.str("carid")) == null) {
			return fail("车辆不存在");
		}
		String start = request.str("starttime");
		String end = request.str("endtime");
		List<JsonObject> readings = State.findAll(request.state().temperatures(), "carid", request.str("carid"));
		readings.sort(Comparator.comparing((JsonObject r) -> str(r, "time")));
		JsonArray list = new JsonArray();
		for (JsonObject reading : readings) {
			String time = str(reading, "time");
			if ((start == null || start.isEmpty() || time.compareTo(start) >= 0)
					&& (end == null || end.isEmpty() || time.compareTo(end) <= 0)) {
				list.add(pick(reading, "time", "temperature"));
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("address", readings.isEmpty() ? "" : str(readings.get(readings.size() - 1), "address"));
		data.add("list", list);
		return ok(data);
	}

	/** The request's order (hdid) of the request's user (uid), or fhz 0. */
	private static JsonObject order(Request request) {
		JsonObject user = request.user();
		JsonObject order = State.find(request.state().hd(), "hdid", request.str("hdid"));
		if (order == null || !str(user, "uid").equals(str(order, "uid"))) {
			throw new StubServer.Reply(fail("货单不存在"));
		}
		return order;
	}

	/** The car's quote (yj 0) or grab of the order, or null. */
	private static JsonObject quote(JsonObject order, String carid) {
		return order.has("quotes") ? State.find(order.getAsJsonArray("quotes"), "carid", carid) : null;
	}

	/** ordertype "1" bj ascending, "2" cyl descending, "3" sdsj ascending (cars without a quote last); else quoted first. */
	private static Comparator<JsonObject> sorting(String ordertype) {
		Comparator<JsonObject> quotedFirst = Comparator.comparing((JsonObject c) -> "0".equals(str(c, "farestate")));
		Comparator<JsonObject> byId = Comparator.comparingLong((JsonObject c) -> Long.parseLong(str(c, "carid")));
		if ("1".equals(ordertype)) {
			quotedFirst = quotedFirst.thenComparingDouble(c -> number(str(c, "bj")));
		} else if ("2".equals(ordertype)) {
			quotedFirst = quotedFirst.thenComparingDouble(c -> -number(str(c, "cyl")));
		} else if ("3".equals(ordertype)) {
			quotedFirst = quotedFirst.thenComparing(c -> String.valueOf(str(c, "sdsj")));
		}
		return quotedFirst.thenComparing(byId);
	}

	private static boolean isTrue(Request request, String flag) {
		return "true".equals(request.str(flag));
	}

	/** trucksize "4.2,6.8": the lengths accepted; empty or absent accepts all. */
	private static boolean lengthAccepted(String trucksize, String length) {
		if (trucksize == null || trucksize.isEmpty()) {
			return true;
		}
		for (String size : trucksize.split(",")) {
			if (number(size) == number(length)) {
				return true;
			}
		}
		return false;
	}

	static boolean contains(JsonArray list, String value) {
		if (list != null) {
			for (JsonElement item : list) {
				if (item.getAsString().equals(value)) {
					return true;
				}
			}
		}
		return false;
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
