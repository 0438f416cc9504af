/*
 * Stand-in for the app's server (https://api.cargo.example/api/), which can't be had here: a small
 * HTTP server on 127.0.0.1 that answers POST /api/{service}.shtml?method=NAME (body = the request
 * entity as JSON) from the in-memory State, and serves the seed's image files under /files/.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

	/** One server method: computes the answer (a JSON object with fhz, fhxx, ...) for a request. */
	public interface Handler {
		JsonObject handle(Request request);
	}

	/** Thrown by a handler (or Request.user()) to end the request at once with the given answer. */
	public static class Reply extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public final JsonObject answer;

		public Reply(JsonObject answer) {
			super(answer.toString(), null, false, false);
			this.answer = answer;
		}
	}

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final State state = new State();
	private HttpServer http;

	private StubServer() {
		// One line per area: each area class registers its methods.
		UserMethods.register(this);
		HuodanMethods.register(this);
		CarMethods.register(this);
		YundanMethods.register(this);
		DriverMethods.register(this);
		VerifyMethods.register(this);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer();
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/api/", server::serveApi);
		server.http.createContext("/files/", server::serveFile);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.apiRoot());
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String apiRoot() {
		return "http://127.0.0.1:" + getPort() + "/api/";
	}

	/** Absolute URL of a seed path such as "files/banner1.png"; full URLs are returned unchanged. */
	public String url(String path) {
		if (path == null || path.isEmpty() || path.startsWith("http")) {
			return path;
		}
		return "http://127.0.0.1:" + getPort() + "/" + path;
	}

	public void stop() {
		http.stop(0);
	}

	/** Forgets everything done since the start: the state is seeded again and all logins end. */
	public void reset() {
		synchronized (state) {
			state.reset();
		}
	}

	public State state() {
		return state;
	}

	/** Registers a method under "service.method" (e.g. "webService.appLogin") or just "method" (any service). */
	public void handle(String name, Handler handler) {
		handlers.put(name, handler);
	}

	// ---- answers ----

	public static JsonObject ok() {
		JsonObject answer = new JsonObject();
		answer.addProperty("fhz", 1);
		answer.addProperty("fhxx", "成功");
		return answer;
	}

	/** Success with "data". */
	public static JsonObject ok(JsonElement data) {
		JsonObject answer = ok();
		answer.add("data", data);
		return answer;
	}

	public static JsonObject ok(String data) {
		JsonObject answer = ok();
		answer.addProperty("data", data);
		return answer;
	}

	public static JsonObject fail(String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("fhz", 0);
		answer.addProperty("fhxx", message);
		return answer;
	}

	/** The request's token is not the user's current one. */
	public static JsonObject expired() {
		JsonObject answer = new JsonObject();
		answer.addProperty("fhz", 2);
		answer.addProperty("fhxx", "登录已过期，请重新登录");
		return answer;
	}

	/** A new object with those of the listed fields that from has. */
	public static JsonObject pick(JsonObject from, String... fields) {
		JsonObject to = new JsonObject();
		for (String field : fields) {
			if (from.has(field)) {
				to.add(field, from.get(field).deepCopy());
			}
		}
		return to;
	}

	// ---- HTTP ----

	private void serveApi(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String service = path.substring(path.lastIndexOf('/') + 1).replace(".shtml", "");
			String method = queryParameter(exchange.getRequestURI().getRawQuery(), "method");
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			JsonObject answer;
			synchronized (state) {
				answer = answer(service, method, body);
			}
			send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JsonObject answer(String service, String method, String body) {
		Handler handler = handlers.get(service + "." + method);
		if (handler == null) {
			handler = handlers.get(method);
		}
		JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
		if (!json.isJsonObject()) {
			return fail("请求格式错误");
		}
		try {
			Request request = new Request(this, service, method, json.getAsJsonObject());
			if (request.str("token") != null && !request.str("token").isEmpty()) {
				request.user(); // any request with a token that is not the user's current one: fhz 2
			}
			if (handler == null) {
				return fail("没有这个接口: " + service + "." + method);
			}
			return handler.handle(request);
		} catch (Reply reply) {
			return reply.answer;
		}
	}

	private void serveFile(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		byte[] bytes = name.contains("..") ? null : readData("files/" + name);
		if (bytes == null) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String queryParameter(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(name)) {
					return pair.substring(eq + 1);
				}
			}
		}
		return null;
	}

	/**
	 * A data file: from the class path (/stubserver/NAME) or else from stubs/server/data/NAME under the
	 * working directory; null when neither has it.
	 */
	public static byte[] readData(String name) {
		try {
			InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name);
			if (in != null) {
				try (in) {
					return in.readAllBytes();
				}
			}
			Path file = Paths.get("stubs", "server", "data", name);
			return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
