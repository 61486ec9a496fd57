/*
 * Part of the school server's stand-in: news feed, comments and uploads. Uploads of every part
 * (pictures, homework attachments, activity files) are rows of the table "attachments" in the
 * fields of the app's Attachment entity; their bytes are kept in the store's files under the row's
 * url.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class DynamicPaths {
	static final int FEED_PAGE = 5;
	static final int COMMENT_PAGE = 10;
	static final int COMMENT_LIMIT = 140;

	static void register(SchoolServer server) {
		final Store store = server.store;

		// uploads: the file part and its name differ per path, the answer too
		SchoolServer.Path uploadPicture = r -> {
			JsonObject file = upload(store, r, "upload", "uploadFileName");
			JsonObject answer = new JsonObject();
			answer.addProperty("pid", file.get("id").getAsString());
			answer.addProperty("thumbnailUrl", file.get("url").getAsString());
			return answer;
		};
		server.add("uploadifymobile.htm", uploadPicture);
		server.add("uploadActivityMobile.htm", uploadPicture);
		server.add("uploadattachment.htm", r -> {
			JsonObject file = upload(store, r, "uploadify", "uploadifyFileName");
			JsonObject answer = new JsonObject();
			answer.addProperty("attachmentId", file.get("id").getAsString());
			return answer;
		});
		server.add("getattachment.htm", r -> {
			r.user();
			JsonObject attachment = store.find("attachments", "id", r.param("aid"));
			if (attachment == null) {
				throw new SchoolServer.Refusal("附件不存在");
			}
			JsonObject answer = new JsonObject();
			answer.add("attachment", attachment);
			return answer;
		});

		// the feed: the school's entries, newest first, a page at a time; "up" gives the ones
		// older than markid
		server.add("getdynamicshomepull.htm", r -> {
			JsonObject me = r.user();
			List<JsonObject> feed = new ArrayList<JsonObject>();
			for (JsonObject dynamic : store.table("dynamics")) {
				if (school(store.user(dynamic.get("userId").getAsString())) == school(me)) {
					feed.add(dynamic);
				}
			}
			feed.sort(Comparator.comparingLong((JsonObject d) -> d.get("createdAt").getAsLong())
					.thenComparingInt(d -> d.get("id").getAsInt()).reversed());
			int from = 0;
			if ("up".equals(r.param("direct")) && r.param("markid") != null) {
				from = feed.indexOf(store.find("dynamics", "id", r.param("markid"))) + 1;
			}
			JsonArray page = new JsonArray();
			for (JsonObject dynamic : feed.subList(from, Math.min(from + FEED_PAGE, feed.size()))) {
				JsonObject entry = withAuthor(store, dynamic);
				entry.addProperty("commentCount", comments(store, "dynamic", dynamic.get("id").getAsString()).size());
				page.add(entry);
			}
			JsonObject answer = new JsonObject();
			answer.add("dynamiclist", page);
			return answer;
		});
		server.add("senddynamic.htm", r -> {
			JsonObject me = r.user();
			String content = r.param("content");
			if (content == null || content.trim().isEmpty()) {
				throw new SchoolServer.Refusal("内容不能为空");
			}
			JsonArray attachments = new JsonArray();
			if (r.param("pid") != null) {
				JsonObject picture = store.find("attachments", "id", r.param("pid"));
				if (picture == null) {
					throw new SchoolServer.Refusal("图片不存在");
				}
				JsonObject attachment = new JsonObject();
				attachment.addProperty("aid", picture.get("id").getAsString());
				attachment.addProperty("link", picture.get("url").getAsString());
				attachment.addProperty("type", "pic");
				attachments.add(attachment);
			}
			JsonObject text = new JsonObject();
			text.addProperty("text", content);
			text.add("attachmentList", attachments);
			JsonObject dynamic = new JsonObject();
			dynamic.addProperty("userId", me.get("id").getAsString());
			dynamic.addProperty("createdAt", System.currentTimeMillis());
			dynamic.addProperty("targetType", "fresh");
			dynamic.add("dynamicContent", text);
			store.insert("dynamics", dynamic);
			return new JsonObject();
		});

		// comments: newest first, a page at a time; lastId gives the ones before it
		server.add("getcomments.htm", r -> {
			r.user();
			int before = r.intParam("lastId", Integer.MAX_VALUE);
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject comment : comments(store, r.param("targetType"), r.param("targetId"))) {
				if (comment.get("id").getAsInt() < before) {
					list.add(withAuthor(store, comment));
				}
			}
			list.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
			JsonObject answer = new JsonObject();
			answer.add("commentList", Store.array(list.subList(0, Math.min(COMMENT_PAGE, list.size()))));
			return answer;
		});
		server.add("sendcomment.htm", r -> {
			JsonObject me = r.user();
			if (!"dynamic".equals(r.param("targetType")) || store.find("dynamics", "id", r.param("targetId")) == null) {
				throw new SchoolServer.Refusal("该动态已被删除");
			}
			String content = r.param("content");
			if (content == null || content.trim().isEmpty()) {
				throw new SchoolServer.Refusal("评论内容不能为空");
			}
			if (content.length() > COMMENT_LIMIT) {
				throw new SchoolServer.Refusal("评论不能超过" + COMMENT_LIMIT + "字");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("targetType", r.param("targetType"));
			comment.addProperty("targetId", r.param("targetId"));
			comment.addProperty("ownerId", r.param("ownerId"));
			comment.addProperty("userId", me.get("id").getAsString());
			comment.addProperty("content", content);
			comment.addProperty("createdAt", System.currentTimeMillis());
			store.insert("comments", comment);
			return new JsonObject();
		});
	}

	/** Keeps the uploaded file as a new attachment row and its bytes under the row's url. */
	private static JsonObject upload(Store store, Request r, String part, String namePart) {
		JsonObject me = r.user();
		Request.Upload upload = r.upload(part);
		if (upload == null || upload.bytes.length == 0) {
			throw new SchoolServer.Refusal("没有上传文件");
		}
		String fileName = r.param(namePart) != null ? r.param(namePart) : upload.fileName;
		int dot = fileName.lastIndexOf('.');
		String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
		JsonObject file = new JsonObject();
		file.addProperty("category", category(extension));
		file.addProperty("createAt", System.currentTimeMillis());
		file.addProperty("extension", extension);
		file.addProperty("fileName", fileName);
		file.addProperty("userId", me.get("id").getAsString());
		store.insert("attachments", file);
		String url = "upload/" + file.get("id").getAsString() + (dot < 0 ? "" : "." + extension);
		file.addProperty("url", url);
		store.files.put(url, upload.bytes);
		return file;
	}

	/** The attachment categories: 1001 picture, 1002 text, 1003 video, 1004 audio. */
	private static String category(String extension) {
		switch (extension) {
		case "mp4": case "3gp": case "avi":
			return "1003";
		case "mp3": case "amr": case "wav":
			return "1004";
		case "jpg": case "jpeg": case "png": case "gif": case "bmp":
			return "1001";
		default:
			return "1002";
		}
	}

	private static List<JsonObject> comments(Store store, String targetType, String targetId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject comment : store.all("comments", "targetId", targetId)) {
			if (comment.get("targetType").getAsString().equals(targetType)) {
				list.add(comment);
			}
		}
		return list;
	}

	/** A copy of the row with its author's name and avatar, as the app's entities read them. */
	private static JsonObject withAuthor(Store store, JsonObject row) {
		JsonObject copy = row.deepCopy();
		JsonObject author = store.user(row.get("userId").getAsString());
		copy.addProperty("userName", author.get("name").getAsString());
		copy.addProperty("avatarUrl", author.get("avatarUrl").getAsString());
		return copy;
	}

	private static int school(JsonObject user) {
		return user.get("schoolId").getAsInt();
	}
}
