/*
 * Stand-in for the school's server (not available here): a small HTTP server that answers every
 * mobile/*.htm path the app calls, from an in-memory store loaded from the seed files beside it,
 * and hands out the files it keeps (uploads, avatars, the update APK). Sign-in is checked on each
 * call that carries login and password. Run on its own: SchoolServer [port].
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SchoolServer {

	/** One server path: the answer, with code "0" added unless it sets a code itself. */
	public interface Path {
		JsonElement answer(Request request);
	}

	/** Thrown by a path to refuse the call with code "1" and a message. */
	public static class Refusal extends RuntimeException {
		public Refusal(String message) {
			super(message);
		}
	}

	final Store store;
	private final Map<String, Path> paths = new HashMap<String, Path>();
	private HttpServer http;

	public SchoolServer(Store store) {
		this.store = store;
		CorePaths.register(this);
		DynamicPaths.register(this);
		ActivityPaths.register(this);
		BehavePaths.register(this);
		HomeworkPaths.register(this);
		MessagePaths.register(this);
		LeavePaths.register(this);
	}

	public void add(String name, Path path) {
		paths.put("/mobile/" + name, path);
	}

	/** Starts on the port (0 for a free one) and returns the base address. */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Path answer = paths.get(path);
			if (answer != null) {
				Request request = new Request(store, parameters(exchange));
				JsonElement json;
				try {
					json = answer.answer(request);
					if (json.isJsonObject() && !json.getAsJsonObject().has("code")) {
						json.getAsJsonObject().addProperty("code", "0");
					}
				} catch (Refusal refusal) {
					JsonObject refused = new JsonObject();
					refused.addProperty("code", "1");
					refused.addProperty("msg", refusal.getMessage());
					json = refused;
				}
				send(exchange, 200, "application/json;charset=UTF-8",
						new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
			} else {
				byte[] file = path.equals("/api/app.apk") ? store.apk() : store.files.get(path.substring(1));
				if (file == null) {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, "application/octet-stream", file);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The query's and the body's parameters; a multipart file part is kept as Request.FILE + name. */
	private static Map<String, Object> parameters(HttpExchange exchange) throws IOException {
		Map<String, Object> params = new HashMap<String, Object>();
		decode(exchange.getRequestURI().getRawQuery(), params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0], params);
		} else if (body.length > 0) {
			decode(new String(body, StandardCharsets.ISO_8859_1), params);
		}
		return params;
	}

	private static void decode(String query, Map<String, Object> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		System.out.println(new SchoolServer(Store.seeded()).start(port));
	}
}
