/*
 * Part of the stand-in for the app's server (see StubServer): the methods of verification (issue 9).
 * Section "verify" holds one record per user and kind: {uid, type "per"|"corp", state, and what was
 * sent}; a user's "isverity" (reported by appPeopleMsg) follows the latest request.
 */
package stubserver;

import static stubserver.State.str;
import static stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class VerifyMethods {

	static void register(StubServer server) {
		server.handle("webService.authDetail", VerifyMethods::authDetail);
		server.handle("webService.authenticPer", request -> authentic(request, "per", "xm", "sfzh"));
		server.handle("webService.authenticCorp", request -> authentic(request, "corp", "qymc", "yyzzh"));
	}

	/** uid: data {perstate, corpstate}, "0" when nothing was sent. */
	static JsonObject authDetail(Request request) {
		String uid = str(request.user(), "uid");
		JsonObject data = new JsonObject();
		data.addProperty("perstate", state(request.state(), uid, "per"));
		data.addProperty("corpstate", state(request.state(), uid, "corp"));
		return ok(data);
	}

	/** uid + the two fields: recorded as state "1" (认证中), replacing the user's earlier one of this kind. */
	static JsonObject authentic(Request request, String type, String... fields) {
		JsonObject user = request.user();
		JsonObject record = find(request.state(), str(user, "uid"), type);
		if (record == null) {
			record = new JsonObject();
			record.addProperty("uid", str(user, "uid"));
			record.addProperty("type", type);
			request.state().list("verify").add(record);
		}
		for (String field : fields) {
			record.addProperty(field, request.str(field));
		}
		record.addProperty("state", "1");
		user.addProperty("isverity", "1");
		return ok(str(record, "state"));
	}

	private static String state(State state, String uid, String type) {
		JsonObject record = find(state, uid, type);
		return record == null ? "0" : str(record, "state");
	}

	private static JsonObject find(State state, String uid, String type) {
		for (JsonElement item : state.list("verify")) {
			JsonObject record = item.getAsJsonObject();
			if (uid.equals(str(record, "uid")) && type.equals(str(record, "type"))) {
				return record;
			}
		}
		return null;
	}
}
