/*
 * Part of the stand-in for the app's server: the user and home methods of webService (login, banners,
 * the home summary, the version check, the profile), computed from the State.
 */
package stubserver;

import static stubserver.State.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserMethods {

	static void register(StubServer server) {
		server.handle("webService.appLogin", UserMethods::appLogin);
		server.handle("webService.HomeBanner", UserMethods::homeBanner);
		server.handle("webService.HomeSummary", UserMethods::homeSummary);
		server.handle("webService.checkversion", UserMethods::checkversion);
		server.handle("webService.appPeopleMsg", UserMethods::appPeopleMsg);
	}

	/** sjh + mm: a new token for the user (older ones expire) and the user's details. */
	static JsonObject appLogin(Request request) {
		JsonObject user = request.state().userByPhone(request.str("sjh"));
		if (user == null) {
			return fail("该手机号尚未注册");
		}
		if (!str(user, "mm").equals(request.str("mm"))) {
			return fail("0003");
		}
		String uid = str(user, "uid");
		JsonObject detail = pick(user, "uid", "sjh", "xm", "pj", "lybl", "olduser");
		detail.addProperty("headimage", request.server.url(str(user, "headimage")));
		detail.add("homepage", summary(request.state(), uid));
		detail.add("banner", banners(request));
		JsonObject data = new JsonObject();
		data.add("userdetail", detail);
		JsonObject answer = ok(data);
		answer.addProperty("token", request.state().login(user));
		answer.addProperty("uid", uid);
		return answer;
	}

	static JsonObject homeBanner(Request request) {
		return ok(banners(request));
	}

	static JsonObject homeSummary(Request request) {
		return ok(summary(request.state(), str(request.user(), "uid")));
	}

	static JsonObject checkversion(Request request) {
		return ok(request.state().version());
	}

	static JsonObject appPeopleMsg(Request request) {
		JsonObject user = request.user();
		JsonObject data = pick(user, "isverity", "balance", "isFarePay", "farePayBalance", "isfapiao");
		data.addProperty("nike", str(user, "xm"));
		data.addProperty("headimg", request.server.url(str(user, "headimage")));
		data.addProperty("score", str(user, "pj"));
		return ok(data);
	}

	private static JsonArray banners(Request request) {
		JsonArray banners = new JsonArray();
		for (JsonElement seed : request.state().banners()) {
			JsonObject banner = pick(seed.getAsJsonObject(), "img", "imgtxt", "href");
			banner.addProperty("imgurl", request.server.url(str(seed.getAsJsonObject(), "imgurl")));
			banners.add(banner);
		}
		return banners;
	}

	/**
	 * msg1: the quotes and grabs (entries of "quotes") on the user's open orders; msg2: the user's
	 * waybills under way (state "1" not loaded yet or "2" loaded).
	 */
	static JsonObject summary(State state, String uid) {
		int quotes = 0;
		for (JsonObject order : state.openOrders(uid)) {
			if (order.has("quotes")) {
				quotes += order.getAsJsonArray("quotes").size();
			}
		}
		int underWay = 0;
		for (JsonObject waybill : State.findAll(state.yd(), "uid", uid)) {
			if ("1".equals(str(waybill, "state")) || "2".equals(str(waybill, "state"))) {
				underWay++;
			}
		}
		JsonObject summary = new JsonObject();
		summary.addProperty("msg1", String.valueOf(quotes));
		summary.addProperty("msg2", String.valueOf(underWay));
		return summary;
	}
}
