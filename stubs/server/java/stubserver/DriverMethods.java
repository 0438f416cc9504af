/*
 * Part of the stand-in for the app's server (see StubServer): the methods of driver-side order detail (issue 8):
 * a cargo order as a driver sees it, the driver's quote or grab and its cancel, the shipper's page and ratings.
 */
package stubserver;

import static stubserver.State.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DriverMethods {

	private static final String[] BZ = { "", "箱装", "袋装", "散装" };
	private static final String[] HDLX = { "", "冷冻", "冷藏" };
	private static final String[] ZFFS = { "", "现付", "到付", "回单付", "月结" };

	static void register(StubServer server) {
		server.handle("driverService.appHuoDanDetail", DriverMethods::appHuoDanDetail);
		server.handle("driverService.appHuoDanBaoJia", DriverMethods::appHuoDanBaoJia);
		server.handle("driverService.appCheZhuQiangDan", DriverMethods::appCheZhuQiangDan);
		server.handle("driverService.cancelOffer", DriverMethods::cancelOffer);
		server.handle("driverService.appHuoZhuDetail", DriverMethods::appHuoZhuDetail);
		server.handle("driverService.getCargoOwnerPjList", DriverMethods::getCargoOwnerPjList);
	}

	/**
	 * uid + hdid: the order, flat. hzbj "1" when the shipper set no price (drivers quote), "0" when
	 * drivers grab; bjzt = this driver's offer on it ("0" none, "1" waiting, "2" another car got it,
	 * "3" this driver's car got it); jg, cyl, sdsj = the driver's offer, else the order's price and weight.
	 */
	static JsonObject appHuoDanDetail(Request request) {
		JsonObject user = request.user();
		JsonObject order = order(request);
		JsonObject owner = request.state().userByUid(str(order, "uid"));
		JsonObject offer = State.find(quotes(order), "uid", str(user, "uid"));
		String weight = str(order, "hlzl") != null ? str(order, "hlzl") + "吨" : str(order, "hlfs") + "方";
		JsonObject answer = ok();
		answer.addProperty("hdID", str(order, "hdid"));
		answer.addProperty("hzid", str(owner, "uid"));
		answer.addProperty("hzxm", str(owner, "xm"));
		answer.addProperty("hztx", request.server.url(str(owner, "headimage")));
		answer.addProperty("Auth", "2".equals(str(owner, "isverity")) ? 1 : 0);
		answer.addProperty("dayAuth", str(owner, "isFarePay"));
		answer.addProperty("hdhw", str(order, "hm") + " " + weight + " " + text(HDLX, str(order, "hdlx")));
		answer.addProperty("hdzl", str(order, "hlzl"));
		answer.addProperty("Bz", text(BZ, str(order, "bz")));
		answer.addProperty("hdlx", text(HDLX, str(order, "hdlx")));
		answer.addProperty("sfd", str(order, "fhshi") + str(order, "fhxian"));
		answer.addProperty("mdd", str(order, "shshi") + str(order, "shxian"));
		answer.addProperty("fhsj", str(order, "zhsj"));
		answer.addProperty("payType", text(ZFFS, str(order, "zffs")));
		answer.addProperty("cargotemper1", str(order, "temp1"));
		answer.addProperty("cargotemper2", str(order, "temp2"));
		answer.addProperty("mixlimit", "1".equals(str(order, "ispinche")) ? 1 : 0);
		answer.addProperty("note", str(order, "note"));
		answer.addProperty("hzbj", isQuoteOrder(order) ? "1" : "0");
		answer.addProperty("bjzt", offer == null ? "0" : str(offer, "bjzt"));
		answer.addProperty("jg", offer == null ? str(order, "yj") : str(offer, "bj"));
		answer.addProperty("cyl", offer == null ? str(order, "hl") : str(offer, "cyl"));
		answer.addProperty("sdsj", offer == null ? "" : str(offer, "sdsj"));
		int tons = weight(order);
		JsonArray zh = new JsonArray();
		for (JsonElement e : list(order, "loadinfo")) {
			JsonObject stop = e.getAsJsonObject();
			JsonObject place = new JsonObject();
			place.addProperty("zhdd", str(stop, "zhdd"));
			place.addProperty("zhsj", str(order, "zhsj"));
			place.addProperty("contact", str(stop, "zhlxr") + " " + str(stop, "zhdh"));
			place.addProperty("zhl", tons);
			zh.add(place);
		}
		answer.add("ZhList", zh);
		JsonArray xh = new JsonArray();
		for (JsonElement e : list(order, "unloadinfo")) {
			JsonObject stop = e.getAsJsonObject();
			JsonObject place = new JsonObject();
			place.addProperty("xhdd", str(stop, "xhdd"));
			place.addProperty("xhsj", "");
			place.addProperty("contact", str(stop, "xhlxr") + " " + str(stop, "xhdh"));
			place.addProperty("xhl", tons);
			xh.add(place);
		}
		answer.add("xhList", xh);
		return answer;
	}

	/** uid, carid, hdid, bj, cyl, sdsj: the car's quote on an order without a price. */
	static JsonObject appHuoDanBaoJia(Request request) {
		JsonObject order = order(request);
		if (!isQuoteOrder(order)) {
			return fail("该货单已定价，请抢单");
		}
		return offer(request, order, request.str("bj"), request.str("cyl"));
	}

	/** uid, carid, hdid, sdsj: the car takes a priced order at its price, for all its weight. */
	static JsonObject appCheZhuQiangDan(Request request) {
		JsonObject order = order(request);
		if (isQuoteOrder(order)) {
			return fail("该货单需要报价");
		}
		return offer(request, order, str(order, "yj"), str(order, "hl"));
	}

	/** uid, hdid, carid: the car's waiting quote or grab is withdrawn. */
	static JsonObject cancelOffer(Request request) {
		JsonObject car = myCar(request);
		JsonObject order = order(request);
		JsonObject offer = State.find(quotes(order), "carid", str(car, "carid"));
		if (offer == null) {
			return fail("没有可撤销的报价");
		}
		if (!"1".equals(str(offer, "bjzt"))) {
			return fail("货主已成交，不能撤销");
		}
		quotes(order).remove(offer);
		return ok();
	}

	/** uid, carid, hzid: the shipper's page, with the counts of the ratings drivers gave the shipper. */
	static JsonObject appHuoZhuDetail(Request request) {
		request.user();
		JsonObject owner = owner(request);
		int[] counts = new int[5];
		for (JsonObject rating : State.findAll(request.state().ratings(), "hzid", str(owner, "uid"))) {
			counts[Integer.parseInt(str(rating, "pjlx"))]++;
		}
		JsonObject data = new JsonObject();
		data.addProperty("hzid", str(owner, "uid"));
		data.addProperty("hztx", request.server.url(str(owner, "headimage")));
		data.addProperty("hzxm", str(owner, "xm"));
		data.addProperty("identityauth", "2".equals(str(owner, "isverity")) ? "1" : "0");
		data.addProperty("pj", str(owner, "pj"));
		data.addProperty("dayauth", str(owner, "isFarePay"));
		data.addProperty("positivecomment", String.valueOf(counts[1]));
		data.addProperty("moderatecomment", String.valueOf(counts[2]));
		data.addProperty("negativecomment", String.valueOf(counts[3]));
		data.addProperty("breakcomment", String.valueOf(counts[4]));
		return ok(data);
	}

	/** uid, hzid: the ratings drivers gave the shipper, with the rater and the order rated. */
	static JsonObject getCargoOwnerPjList(Request request) {
		request.user();
		JsonObject owner = owner(request);
		JsonArray list = new JsonArray();
		for (JsonObject rating : State.findAll(request.state().ratings(), "hzid", str(owner, "uid"))) {
			JsonObject rater = request.state().userByUid(str(rating, "uid"));
			JsonObject item = StubServer.pick(rating, "pjcontent", "pjdate", "sfd", "mdd", "hdhw", "hdzl", "fhsj");
			item.addProperty("pjheadImage", request.server.url(str(rater, "headimage")));
			item.addProperty("pjname", str(rater, "xm"));
			list.add(item);
		}
		return ok(list);
	}

	/** Adds the car's offer (bjzt "1") to the order's quotes: one per driver, while no deal is made. */
	private static JsonObject offer(Request request, JsonObject order, String bj, String cyl) {
		JsonObject user = request.user();
		JsonObject car = myCar(request);
		if ("1".equals(str(order, "closed"))) {
			return fail("该货单已成交");
		}
		if (State.find(quotes(order), "uid", str(user, "uid")) != null) {
			return fail("您已报价或抢单");
		}
		String sdsj = request.str("sdsj");
		if (isBlank(bj) || isBlank(cyl) || isBlank(sdsj)) {
			return fail("请填写完整");
		}
		JsonObject offer = new JsonObject();
		offer.addProperty("carid", str(car, "carid"));
		offer.addProperty("uid", str(user, "uid"));
		offer.addProperty("bj", bj);
		offer.addProperty("cyl", cyl);
		offer.addProperty("sdsj", sdsj);
		offer.addProperty("bjzt", "1");
		quotes(order).add(offer);
		return ok();
	}

	private static JsonObject order(Request request) {
		JsonObject order = State.find(request.state().hd(), "hdid", request.str("hdid"));
		if (order == null) {
			throw new StubServer.Reply(fail("货单不存在"));
		}
		return order;
	}

	/** The request's car, which must be one of the requesting driver's. */
	private static JsonObject myCar(Request request) {
		JsonObject car = State.find(request.state().cars(), "carid", request.str("carid"));
		if (car == null || !str(car, "uid").equals(str(request.user(), "uid"))) {
			throw new StubServer.Reply(fail("车辆不存在"));
		}
		return car;
	}

	private static JsonObject owner(Request request) {
		JsonObject owner = request.state().userByUid(request.str("hzid"));
		if (owner == null) {
			throw new StubServer.Reply(fail("货主不存在"));
		}
		return owner;
	}

	/** yj "0" (or none): the shipper set no price, drivers quote. */
	private static boolean isQuoteOrder(JsonObject order) {
		String yj = str(order, "yj");
		return isBlank(yj) || Double.parseDouble(yj) == 0;
	}

	private static JsonArray quotes(JsonObject order) {
		if (!order.has("quotes")) {
			order.add("quotes", new JsonArray());
		}
		return order.getAsJsonArray("quotes");
	}

	private static JsonArray list(JsonObject order, String name) {
		return order.has(name) ? order.getAsJsonArray(name) : new JsonArray();
	}

	/** The order's weight in whole tons (0 for an order by volume). */
	private static int weight(JsonObject order) {
		return str(order, "hl") == null ? 0 : (int) Double.parseDouble(str(order, "hl"));
	}

	private static String text(String[] texts, String key) {
		try {
			return texts[Integer.parseInt(key)];
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
