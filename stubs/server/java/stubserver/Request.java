/*
 * Part of the stand-in for the app's server: one request to it (service, method and the request
 * entity's JSON), with the texts that the app URL-encodes already decoded.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Request {

	/** Fields that the app sends through Util.UTF8Encoding, at any depth of the body. */
	static final Set<String> ENCODED = new HashSet<String>(Arrays.asList("hm", "zdcl", "note", "zhdd", "zhlxr",
			"xhdd", "xhlxr"));

	public final StubServer server;
	public final String service;
	public final String method;
	private final JsonObject body;

	Request(StubServer server, String service, String method, JsonObject body) {
		this.server = server;
		this.service = service;
		this.method = method;
		this.body = body;
		decodeTexts(body);
	}

	public JsonObject body() {
		return body;
	}

	public State state() {
		return server.state();
	}

	/** The body's field as text; null when absent or null. */
	public String str(String name) {
		return State.str(body, name);
	}

	/**
	 * The user the request is about: by its "uid", or by its token when it has no uid. A request
	 * that carries a token which is not that user's current one ends with fhz 2 (so does an unknown
	 * token without uid); an unknown uid ends with fhz 0. Requests the app sends without a token
	 * are taken as they are.
	 */
	public JsonObject user() {
		String uid = str("uid");
		String token = str("token");
		boolean hasToken = token != null && !token.isEmpty();
		JsonObject user;
		if (uid != null && !uid.isEmpty()) {
			user = state().userByUid(uid);
			if (user == null) {
				throw new StubServer.Reply(StubServer.fail("用户不存在"));
			}
		} else {
			user = hasToken ? state().userByToken(token) : null;
			if (user == null) {
				throw new StubServer.Reply(StubServer.expired());
			}
		}
		if (hasToken && !state().isCurrentToken(user, token)) {
			throw new StubServer.Reply(StubServer.expired());
		}
		return user;
	}

	/** URL-decodes (UTF-8) a text; text that is not validly encoded comes back unchanged. */
	public static String decode(String text) {
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	private static void decodeTexts(JsonElement element) {
		if (element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) {
				decodeTexts(item);
			}
		} else if (element.isJsonObject()) {
			for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
				JsonElement value = field.getValue();
				if (ENCODED.contains(field.getKey()) && value.isJsonPrimitive()) {
					field.setValue(new JsonPrimitive(decode(value.getAsString())));
				} else {
					decodeTexts(value);
				}
			}
		}
	}
}
