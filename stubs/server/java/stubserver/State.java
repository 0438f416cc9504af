/*
 * Part of the stand-in for the app's server: its data, in memory, seeded from seed.json (users,
 * banners, the current app version, cars, orders, waybills, ratings, receipts, temperatures), and
 * the logins (one current token per user). Shapes: as the app's response
 * entities (com.ixvonix.goodsowner.entity.response) read them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

	private static final String[] AREAS = { "huodan", "car", "yundan", "driver", "verify" };

	private JsonObject data;
	private final Map<String, String> tokens = new HashMap<String, String>();

	State() {
		reset();
	}

	void reset() {
		byte[] seed = StubServer.readData("seed.json");
		if (seed == null) {
			throw new IllegalStateException("seed.json not found");
		}
		data = JsonParser.parseString(new String(seed, StandardCharsets.UTF_8)).getAsJsonObject();
		// Each area may seed its own sections in seed-<area>.json; their lists are appended.
		for (String area : AREAS) {
			byte[] more = StubServer.readData("seed-" + area + ".json");
			if (more == null) {
				continue;
			}
			JsonObject add = JsonParser.parseString(new String(more, StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : add.entrySet()) {
				if (e.getValue().isJsonArray()) {
					list(e.getKey()).addAll(e.getValue().getAsJsonArray());
				} else {
					data.add(e.getKey(), e.getValue());
				}
			}
		}
		tokens.clear();
	}

	/** The whole data (the parsed seed, as changed since). */
	public JsonObject data() {
		return data;
	}

	/** A section of the data by name; an empty one is made when the seed has none. */
	public JsonArray list(String name) {
		JsonElement section = data.get(name);
		if (section == null || !section.isJsonArray()) {
			section = new JsonArray();
			data.add(name, section);
		}
		return section.getAsJsonArray();
	}

	public JsonArray users() {
		return list("users");
	}

	public JsonArray banners() {
		return list("banners");
	}

	public JsonArray cars() {
		return list("cars");
	}

	/** Orders (货单). */
	public JsonArray hd() {
		return list("hd");
	}

	/** Waybills (运单). */
	public JsonArray yd() {
		return list("yd");
	}

	public JsonArray ratings() {
		return list("ratings");
	}

	public JsonArray receipts() {
		return list("receipts");
	}

	public JsonArray temperatures() {
		return list("temperatures");
	}

	/** The current app version, e.g. "1.0.0". */
	public String version() {
		return str(data, "version");
	}

	public JsonObject userByUid(String uid) {
		return find(users(), "uid", uid);
	}

	public JsonObject userByPhone(String sjh) {
		return find(users(), "sjh", sjh);
	}

	/** The user whose current token this is, or null. */
	public JsonObject userByToken(String token) {
		for (Map.Entry<String, String> login : tokens.entrySet()) {
			if (login.getValue().equals(token)) {
				return userByUid(login.getKey());
			}
		}
		return null;
	}

	/** Logs the user in: a new token, which from now on is the user's only valid one. */
	public String login(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(str(user, "uid"), token);
		return token;
	}

	public boolean isCurrentToken(JsonObject user, String token) {
		return token != null && token.equals(tokens.get(str(user, "uid")));
	}

	/** The user's open orders: those in hd with this uid that no waybill (yd hdid) was made from yet. */
	public List<JsonObject> openOrders(String uid) {
		List<JsonObject> open = new ArrayList<JsonObject>();
		for (JsonObject order : findAll(hd(), "uid", uid)) {
			if (find(yd(), "hdid", str(order, "hdid")) == null) {
				open.add(order);
			}
		}
		return open;
	}

	/** A new id for a section: one more than the largest number in that field (1 when none). */
	public static String newId(JsonArray list, String field) {
		long max = 0;
		for (JsonElement item : list) {
			try {
				max = Math.max(max, Long.parseLong(str(item.getAsJsonObject(), field)));
			} catch (NumberFormatException e) {
				// ids that are no numbers don't count
			}
		}
		return String.valueOf(max + 1);
	}

	/** The first object in the list whose field has this value (compared as text), or null. */
	public static JsonObject find(JsonArray list, String field, String value) {
		List<JsonObject> all = findAll(list, field, value);
		return all.isEmpty() ? null : all.get(0);
	}

	public static List<JsonObject> findAll(JsonArray list, String field, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement item : list) {
			if (item.isJsonObject() && value != null && value.equals(str(item.getAsJsonObject(), field))) {
				found.add(item.getAsJsonObject());
			}
		}
		return found;
	}

	/** A field as text (numbers and booleans too); null when absent or null. */
	public static String str(JsonObject object, String field) {
		JsonElement value = object.get(field);
		if (value == null || value.isJsonNull()) {
			return null;
		}
		return value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}
}
