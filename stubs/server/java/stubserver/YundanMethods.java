/*
 * Part of the stand-in for the app's server (see StubServer): the shipper's waybills (运单): the list,
 * the detail, confirm delivery, stop, the order behind a waybill (to publish it again), the ratings
 * and the receipt pictures, computed from the State (yd, cars, hd, ratings, receipts).
 */
package stubserver;

import static stubserver.State.find;
import static stubserver.State.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YundanMethods {

	/** Display texts of the order keys (as HuodanAddActivity's dictionaries give them). */
	private static final String[] BZ = { "", "箱装", "袋装", "散装" };
	private static final String[] HDLX = { "", "冷冻", "冷藏" };

	static void register(StubServer server) {
		server.handle("shipperService.getYdlist", YundanMethods::getYdlist);
		server.handle("shipperService.getYddetail", YundanMethods::getYddetail);
		server.handle("shipperService.ydConfirmPay", YundanMethods::ydConfirmPay);
		server.handle("shipperService.ydStop", YundanMethods::ydStop);
		server.handle("shipperService.getHdByYd", YundanMethods::getHdByYd);
		server.handle("shipperService.ydPingjia", YundanMethods::ydPingjia);
		server.handle("shipperService.zzPingjia", YundanMethods::zzPingjia);
		server.handle("webService.getYdPingjiaDetail", r -> pingjiaDetail(r, "yd"));
		server.handle("webService.getZzPingjiaDetail", r -> pingjiaDetail(r, "zz"));
		server.handle("webService.getYdReceipt", YundanMethods::getYdReceipt);
	}

	/** uid, fyys (page from 1), fyts (page size): the user's waybills, newest first. */
	static JsonObject getYdlist(Request request) {
		String uid = str(request.user(), "uid");
		List<JsonObject> all = new ArrayList<JsonObject>(State.findAll(request.state().yd(), "uid", uid));
		all.sort((a, b) -> Long.compare(Long.parseLong(str(b, "ydid")), Long.parseLong(str(a, "ydid"))));
		int size = number(request.str("fyts"), 10);
		int from = (number(request.str("fyys"), 1) - 1) * size;
		JsonArray list = new JsonArray();
		for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
			JsonObject waybill = all.get(i);
			JsonObject car = car(request, waybill);
			JsonObject order = find(request.state().hd(), "hdid", str(waybill, "hdid"));
			JsonObject row = pick(waybill, "ydid", "hdid", "state");
			row.addProperty("cph", str(car, "cph"));
			row.addProperty("phone", str(car, "phone"));
			row.addProperty("fhshi", order == null ? "" : str(order, "fhshi"));
			row.addProperty("shshi", order == null ? "" : str(order, "shshi"));
			list.add(row);
		}
		return ok(list);
	}

	/** uid, ydid: the waybill, its car and the stops of its order. */
	static JsonObject getYddetail(Request request) {
		JsonObject waybill = waybill(request);
		JsonObject car = car(request, waybill);
		JsonObject data = pick(waybill, "state", "finishuid", "zzflag", "carid", "starttime", "endtime");
		data.addProperty("cph", str(car, "cph"));
		data.addProperty("phone", str(car, "phone"));
		data.addProperty("carimage", request.server.url(str(car, "carImg")));
		data.addProperty("pj", str(car, "pj") == null ? "0" : str(car, "pj"));
		data.addProperty("gbyz", flag(car, "isBiao"));
		data.addProperty("xszyz", flag(car, "isYan"));
		data.addProperty("specialcarauth", flag(car, "isZhuanChe"));
		data.addProperty("cargoauth", flag(car, "isHuoSun"));
		JsonObject order = find(request.state().hd(), "hdid", str(waybill, "hdid"));
		data.add("zhlist", stops(order, "loadinfo", "zhdd", "zhlxr", "zhdh"));
		data.add("xhlist", stops(order, "unloadinfo", "xhdd", "xhlxr", "xhdh"));
		return ok(data);
	}

	/** 确认送达: 3 -> 4. */
	static JsonObject ydConfirmPay(Request request) {
		JsonObject waybill = waybill(request);
		if (!"3".equals(str(waybill, "state"))) {
			return fail("车主尚未送达，不能确认");
		}
		waybill.addProperty("state", "4");
		return ok();
	}

	/** 终止: 1|2 -> 0, stopped by this user, not rated yet. */
	static JsonObject ydStop(Request request) {
		JsonObject waybill = waybill(request);
		String state = str(waybill, "state");
		if (!"1".equals(state) && !"2".equals(state)) {
			return fail("该运单不能终止");
		}
		waybill.addProperty("state", "0");
		waybill.addProperty("finishuid", str(request.user(), "uid"));
		waybill.addProperty("zzflag", "0");
		return ok();
	}

	/** The waybill's order as the add screen takes it: texts shown as texts, places as names plus codes. */
	static JsonObject getHdByYd(Request request) {
		JsonObject order = find(request.state().hd(), "hdid", str(waybill(request), "hdid"));
		if (order == null) {
			return fail("货单不存在");
		}
		JsonObject data = pick(order, "hm", "hlzl", "hlfs", "hz", "zffs", "yj", "ispinche", "zdcl", "note", "temp1",
				"temp2", "zhsj", "fhsheng", "fhshi", "fhxian", "shsheng", "shshi", "shxian", "fhshengid", "fhshiid",
				"fhxianid", "shshengid", "shshiid", "shxianid", "loadinfo", "unloadinfo");
		data.addProperty("bz", text(BZ, str(order, "bz")));
		data.addProperty("hdlx", text(HDLX, str(order, "hdlx")));
		return ok(data);
	}

	/** 评价 (state 4): stars pj and comment pjcontent; the waybill becomes 5. */
	static JsonObject ydPingjia(Request request) {
		JsonObject waybill = waybill(request);
		if (!"4".equals(str(waybill, "state"))) {
			return fail("该运单不能评价");
		}
		addRating(request, waybill, "yd");
		waybill.addProperty("state", "5");
		return ok();
	}

	/** 终止评价: a waybill someone else stopped, not rated yet; zzflag becomes 1. */
	static JsonObject zzPingjia(Request request) {
		JsonObject waybill = waybill(request);
		if (!"0".equals(str(waybill, "state")) || !"0".equals(str(waybill, "zzflag"))
				|| str(request.user(), "uid").equals(str(waybill, "finishuid"))) {
			return fail("该运单不能评价");
		}
		addRating(request, waybill, "zz");
		waybill.addProperty("zzflag", "1");
		return ok();
	}

	/** The rating this user gave on the waybill: data {pj, pjcontent, pjdate}. */
	static JsonObject pingjiaDetail(Request request, String kind) {
		JsonObject waybill = waybill(request);
		String uid = str(request.user(), "uid");
		for (JsonObject rating : State.findAll(request.state().ratings(), "ydid", str(waybill, "ydid"))) {
			if (kind.equals(str(rating, "kind")) && uid.equals(str(rating, "uid"))) {
				return ok(pick(rating, "pj", "pjcontent", "pjdate"));
			}
		}
		return fail("暂无评价");
	}

	/** The receipt pictures of the waybill: data [{imgurl}]. */
	static JsonObject getYdReceipt(Request request) {
		JsonObject waybill = waybill(request);
		JsonArray list = new JsonArray();
		for (JsonObject receipt : State.findAll(request.state().receipts(), "ydid", str(waybill, "ydid"))) {
			JsonObject picture = new JsonObject();
			picture.addProperty("imgurl", request.server.url(str(receipt, "img")));
			list.add(picture);
		}
		return ok(list);
	}

	private static void addRating(Request request, JsonObject waybill, String kind) {
		JsonObject rating = new JsonObject();
		rating.addProperty("ydid", str(waybill, "ydid"));
		rating.addProperty("kind", kind);
		rating.addProperty("uid", str(request.user(), "uid"));
		rating.addProperty("carid", str(waybill, "carid"));
		rating.addProperty("touid", str(car(request, waybill), "uid"));
		rating.addProperty("pj", request.str("pj"));
		rating.addProperty("pjcontent", request.str("pjcontent") == null ? "" : request.str("pjcontent"));
		rating.addProperty("pjdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		request.state().ratings().add(rating);
	}

	/** The request's waybill (ydid), which must be the user's. */
	private static JsonObject waybill(Request request) {
		JsonObject waybill = find(request.state().yd(), "ydid", request.str("ydid"));
		if (waybill == null || !str(request.user(), "uid").equals(str(waybill, "uid"))) {
			throw new StubServer.Reply(fail("运单不存在"));
		}
		return waybill;
	}

	private static JsonObject car(Request request, JsonObject waybill) {
		JsonObject car = find(request.state().cars(), "carid", str(waybill, "carid"));
		return car == null ? new JsonObject() : car;
	}

	private static String flag(JsonObject car, String field) {
		return "1".equals(str(car, field)) ? "1" : "0";
	}

	private static JsonArray stops(JsonObject order, String section, String... fields) {
		JsonArray list = new JsonArray();
		if (order != null && order.has(section)) {
			for (JsonElement stop : order.getAsJsonArray(section)) {
				list.add(pick(stop.getAsJsonObject(), fields));
			}
		}
		return list;
	}

	private static String text(String[] texts, String key) {
		int index = number(key, 0);
		return index > 0 && index < texts.length ? texts[index] : key;
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
