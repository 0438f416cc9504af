/*
 * Part of the stand-in for the app's server (see StubServer): the methods of orders (issue 5):
 * shipperService getHdlist, addHd, delHd, computed from the orders (hd) of the State.
 */
package stubserver;

import static stubserver.State.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class HuodanMethods {

	/** Packaging texts by key (bz). */
	private static final String[] BAOZHUANG = { "", "箱装", "袋装", "散装" };

	/** The app's region data (province, city, county codes and names). */
	private static JsonArray regions;

	static void register(StubServer server) {
		server.handle("shipperService.getHdlist", HuodanMethods::getHdlist);
		server.handle("shipperService.addHd", HuodanMethods::addHd);
		server.handle("shipperService.delHd", HuodanMethods::delHd);
	}

	/** The user's open orders, newest first; the app sends no paging, so all of them. */
	static JsonObject getHdlist(Request request) {
		List<JsonObject> orders = request.state().openOrders(str(request.user(), "uid"));
		JsonArray list = new JsonArray();
		for (int i = orders.size() - 1; i >= 0; i--) {
			JsonObject order = orders.get(i);
			JsonObject data = pick(order, "hdid", "hm", "hl", "fhshi", "shshi", "zhsj", "temp1", "temp2", "yj", "note",
					"loadinfo", "unloadinfo");
			data.addProperty("bz", baozhuang(str(order, "bz")));
			// matched cars: every car that the order has not blocked, as hdppclList lists them
			int carnum = 0;
			for (JsonElement car : request.state().cars()) {
				if (!CarMethods.contains(order.getAsJsonArray("blocked"), str(car.getAsJsonObject(), "carid"))) {
					carnum++;
				}
			}
			data.addProperty("carnum", String.valueOf(carnum));
			data.addProperty("ispinche", Integer.parseInt(str(order, "ispinche")));
			list.add(data);
		}
		return ok(list);
	}

	/** A new order of the user, as sent (texts already decoded), with the names of its places. */
	static JsonObject addHd(Request request) {
		JsonObject body = request.body();
		JsonObject order = pick(body, "hm", "hlzl", "hlfs", "hz", "bz", "hdlx", "zffs", "yj", "ispinche",
				"temp1", "temp2", "zhsj", "zdcl", "note", "loadinfo", "unloadinfo");
		order.addProperty("uid", str(request.user(), "uid"));
		order.addProperty("hdid", State.newId(request.state().hd(), "hdid"));
		String hlzl = str(body, "hlzl");
		order.addProperty("hl", hlzl == null || hlzl.isEmpty() ? str(body, "hlfs") : hlzl);
		place(order, "fh", request);
		place(order, "sh", request);
		order.add("quotes", new JsonArray());
		order.add("blocked", new JsonArray());
		request.state().hd().add(order);
		return ok();
	}

	/** Removes the user's order. */
	static JsonObject delHd(Request request) {
		JsonObject order = State.find(request.state().hd(), "hdid", request.str("hdid"));
		if (order == null || !str(request.user(), "uid").equals(str(order, "uid"))) {
			return fail("货单不存在");
		}
		request.state().hd().remove(order);
		return ok();
	}

	private static String baozhuang(String key) {
		try {
			return BAOZHUANG[Integer.parseInt(key)];
		} catch (RuntimeException e) {
			return "";
		}
	}

	/**
	 * Codes of a place (prefix "fh" or "sh") as fhshengid/fhshiid/fhxianid, and their names as
	 * fhsheng/fhshi/fhxian.
	 */
	private static void place(JsonObject order, String prefix, Request request) {
		JsonArray level = regions();
		for (String part : new String[] { "sheng", "shi", "xian" }) {
			String code = request.str(prefix + part);
			order.addProperty(prefix + part + "id", code);
			JsonObject region = level == null ? null : State.find(level, "code", code);
			order.addProperty(prefix + part, region == null ? "" : str(region, "name"));
			level = region == null ? null : region.getAsJsonArray("children");
		}
	}

	private static synchronized JsonArray regions() {
		if (regions == null) {
			try {
				byte[] file = Files.readAllBytes(Paths.get("src", "main", "assets", "citypicker_region.json"));
				regions = JsonParser.parseString(new String(file, StandardCharsets.UTF_8)).getAsJsonArray();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return regions;
	}
}
