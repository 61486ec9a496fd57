/*
 * Part of the school server's stand-in: one call's parameters, and the signed-in user they name.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.util.Map;

public class Request {
	/** A file part of a multipart upload. */
	public static class Upload {
		public final String fileName;
		public final byte[] bytes;

		Upload(String fileName, byte[] bytes) {
			this.fileName = fileName;
			this.bytes = bytes;
		}
	}

	final Store store;
	private final Map<String, Object> params;

	Request(Store store, Map<String, Object> params) {
		this.store = store;
		this.params = params;
	}

	/** The text parameter, or null; the app sends a missing value as "null" at times. */
	public String param(String name) {
		Object value = params.get(name);
		return value instanceof String && !"null".equals(value) && !((String) value).isEmpty() ? (String) value : null;
	}

	public int intParam(String name, int otherwise) {
		String value = param(name);
		return value == null ? otherwise : Integer.parseInt(value.trim());
	}

	public Upload upload(String name) {
		Object value = params.get(name);
		return value instanceof Upload ? (Upload) value : null;
	}

	/** The user whose login and password the call carries; a wrong pair refuses the call. */
	public JsonObject user() {
		JsonObject user = store.userByLogin(param("login"));
		if (user == null || !user.get("password").getAsString().equals(param("password"))) {
			throw new SchoolServer.Refusal("用户名或密码错误");
		}
		return user;
	}
}
