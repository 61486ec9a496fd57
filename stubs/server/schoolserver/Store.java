/*
 * Part of the school server's stand-in: the data, kept in memory as JSON objects per table and
 * loaded at start from the seed files (seed-*.json) beside the code, plus the files it hands out.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Store {
	static final String[] SEEDS = { "core", "dynamic", "activity", "behave", "homework", "message", "leave" };

	final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	/** Files by path below the server's root, e.g. "avatar/1.png". */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** The version the server reports; a newer one than the app's makes it offer the update. */
	public int version;

	public static Store seeded() {
		Store store = new Store();
		store.reseed();
		return store;
	}

	/** Drops everything and loads the seed files again. */
	public synchronized void reseed() {
		tables.clear();
		files.clear();
		for (String seed : SEEDS) {
			InputStream in = Store.class.getResourceAsStream("/seed-" + seed + ".json");
			if (in != null) {
				load(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
			}
		}
	}

	private void load(JsonObject seed) {
		for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
			if (table.getKey().equals("version")) {
				version = table.getValue().getAsInt();
			} else if (table.getKey().equals("files")) {
				for (Map.Entry<String, JsonElement> file : table.getValue().getAsJsonObject().entrySet()) {
					files.put(file.getKey(), resource(file.getValue().getAsString()));
				}
			} else {
				for (JsonElement row : table.getValue().getAsJsonArray()) {
					table(table.getKey()).add(row.getAsJsonObject());
				}
			}
		}
	}

	public List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The row whose field has the value (compared as text), or null. */
	public JsonObject find(String table, String field, Object value) {
		for (JsonObject row : table(table)) {
			if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** The rows whose field has the value (compared as text). */
	public List<JsonObject> all(String table, String field, Object value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : table(table)) {
			if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Adds the row with the next free numeric id and returns it. */
	public synchronized JsonObject insert(String table, JsonObject row) {
		int id = 0;
		for (JsonObject other : table(table)) {
			id = Math.max(id, other.get("id").getAsInt());
		}
		row.addProperty("id", id + 1);
		table(table).add(row);
		return row;
	}

	public JsonObject userByLogin(String login) {
		return login == null ? null : find("users", "login", login);
	}

	public JsonObject user(Object id) {
		return find("users", "id", id);
	}

	/** A copy of the user as the app's User entity reads it, without the password. */
	public JsonObject publicUser(JsonObject user) {
		JsonObject copy = user.deepCopy();
		copy.remove("password");
		return copy;
	}

	public static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	private static byte[] resource(String name) {
		try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
			return SchoolServer.readAll(in);
		} catch (IOException e) {
			throw new IllegalStateException(name, e);
		}
	}

	/** The update package: an archive that names the version it brings. */
	public byte[] apk() {
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
			zip.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
