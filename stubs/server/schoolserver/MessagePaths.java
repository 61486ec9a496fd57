/*
 * Part of the school server's stand-in: work and student messages, scores and attendance.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class MessagePaths {
	static final int PAGE = 5;

	static void register(SchoolServer server) {
		final Store store = server.store;
		// the teacher picker: the school's groups with their teachers, and all its teachers
		server.add("getteachers.htm", r -> {
			JsonObject me = r.user();
			JsonArray groups = new JsonArray();
			for (JsonObject row : store.all("teachergroups", "schoolId", me.get("schoolId"))) {
				JsonObject group = row.deepCopy();
				group.remove("teacherIds");
				JsonArray teachers = new JsonArray();
				for (JsonElement id : row.getAsJsonArray("teacherIds")) {
					teachers.add(teacher(store.user(id.getAsString())));
				}
				group.add("teacherList", teachers);
				group.addProperty("number", teachers.size());
				groups.add(group);
			}
			JsonArray all = new JsonArray();
			for (JsonObject user : store.all("users", "schoolId", me.get("schoolId"))) {
				if (user.get("utype").getAsInt() == 5) {
					all.add(teacher(user));
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("groupList", groups);
			answer.add("teacherList", all);
			return answer;
		});
		// work messages: smstype "2" those I received, "1" those I sent
		server.add("getofficenotices.htm", r -> {
			String me = r.user().get("id").getAsString();
			String type = r.param("smstype");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject row : store.table("officenotices")) {
				if ("1".equals(type) ? row.get("sendUserId").getAsString().equals(me) : ids(row.get("receivers").getAsString()).contains(me)) {
					rows.add(row);
				}
			}
			return notices(store, page(rows, "sendDatetime", r.intParam("page", 1)), "1".equals(type) ? "1" : "2");
		});
		server.add("publishOfficeNotice.htm", r -> {
			JsonObject me = r.user();
			Set<String> receivers = ids(r.param("receivers"));
			if (receivers.isEmpty()) {
				throw new SchoolServer.Refusal("请选择接收人");
			}
			for (String id : receivers) {
				JsonObject user = store.user(id);
				if (user == null || user.get("utype").getAsInt() != 5) {
					throw new SchoolServer.Refusal("接收人不存在");
				}
			}
			if (r.param("notice") == null) {
				throw new SchoolServer.Refusal("内容不能为空");
			}
			JsonObject row = new JsonObject();
			row.add("schoolId", me.get("schoolId"));
			row.add("sendUserId", me.get("id"));
			row.addProperty("receivers", String.join(",", receivers));
			row.addProperty("content", r.param("notice"));
			row.addProperty("sendDatetime", System.currentTimeMillis());
			store.insert("officenotices", row);
			return new JsonObject();
		});
		// student messages: a teacher sees those sent by him or to his classes, parents and
		// students those to their children's or their own class
		server.add("getstudentnotices.htm", r -> {
			JsonObject me = r.user();
			Set<String> classes = new LinkedHashSet<String>();
			for (JsonObject row : store.all("teacherclasses", "userId", me.get("id"))) {
				classes.add(row.get("classId").getAsString());
			}
			for (JsonObject student : students(store, me)) {
				classes.add(student.get("classId").getAsString());
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject row : store.table("studentnotices")) {
				Set<String> to = ids(row.get("classIds").getAsString());
				to.retainAll(classes);
				if (!to.isEmpty() || row.get("sendUserId").getAsString().equals(me.get("id").getAsString())) {
					rows.add(row);
				}
			}
			return notices(store, page(rows, "sendDatetime", r.intParam("page", 1)), "1");
		});
		server.add("sendstudentinteract.htm", r -> {
			JsonObject me = r.user();
			if (me.get("utype").getAsInt() != 5) {
				throw new SchoolServer.Refusal("只有老师可以发送学生短信");
			}
			Set<String> classes = ids(r.param("classId"));
			if (classes.isEmpty()) {
				throw new SchoolServer.Refusal("请选择班级");
			}
			for (String id : classes) {
				if (store.find("classes", "id", id) == null) {
					throw new SchoolServer.Refusal("班级不存在");
				}
			}
			if (r.param("content") == null) {
				throw new SchoolServer.Refusal("内容不能为空");
			}
			JsonObject row = new JsonObject();
			row.add("schoolId", me.get("schoolId"));
			row.add("sendUserId", me.get("id"));
			row.addProperty("classIds", String.join(",", classes));
			row.addProperty("content", r.param("content"));
			row.addProperty("sendDatetime", System.currentTimeMillis());
			store.insert("studentnotices", row);
			return new JsonObject();
		});
		// scores and attendance of the signed-in student, or of the parent's children
		server.add("getstudentscores.htm", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject row : page(rowsOfStudents(store, r.user(), "scores"), "sendDatetime", r.intParam("page", 1))) {
				JsonObject score = row.deepCopy();
				score.addProperty("id", row.get("id").getAsString());
				score.addProperty("studentId", row.get("studentId").getAsString());
				score.addProperty("sendUserId", row.get("sendUserId").getAsString());
				JsonObject sender = store.user(row.get("sendUserId"));
				score.add("sendUserName", sender.get("name"));
				score.add("sendAvatarUrl", sender.get("avatarUrl"));
				sendParts(score, row.get("sendDatetime").getAsLong());
				list.add(score);
			}
			JsonObject answer = new JsonObject();
			answer.add("msglist", list);
			return answer;
		});
		server.add("getstudentatts.htm", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject row : page(rowsOfStudents(store, r.user(), "attendances"), "punchDatetime", r.intParam("page", 1))) {
				JsonObject att = row.deepCopy();
				JsonObject student = store.find("students", "id", row.get("studentId"));
				JsonObject user = store.user(student.get("userId3"));
				att.addProperty("id", row.get("id").getAsString());
				att.addProperty("studentId", row.get("studentId").getAsString());
				att.addProperty("classId", student.get("classId").getAsString());
				att.add("sendUserName", student.get("stuName"));
				att.add("sendAvatarUrl", user == null ? null : user.get("avatarUrl"));
				long time = row.get("punchDatetime").getAsLong();
				att.addProperty("punchTime", time);
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(time);
				att.addProperty("punchYear", c.get(Calendar.YEAR));
				att.addProperty("punchMonth", c.get(Calendar.MONTH) + 1);
				att.addProperty("punchWeek", c.get(Calendar.DAY_OF_WEEK));
				att.addProperty("punchDay", c.get(Calendar.DAY_OF_MONTH));
				list.add(att);
			}
			JsonObject answer = new JsonObject();
			answer.add("msglist", list);
			return answer;
		});
	}

	private static JsonObject teacher(JsonObject user) {
		JsonObject teacher = new JsonObject();
		teacher.addProperty("userId", user.get("id").getAsString());
		teacher.add("name", user.get("name"));
		return teacher;
	}

	/** The comma-joined ids, without repeats. */
	private static Set<String> ids(String joined) {
		Set<String> ids = new LinkedHashSet<String>();
		if (joined != null) {
			for (String id : joined.split(",")) {
				if (!id.trim().isEmpty()) {
					ids.add(id.trim());
				}
			}
		}
		return ids;
	}

	/** Newest first, one page (from 1). */
	private static List<JsonObject> page(List<JsonObject> rows, String time, int page) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		sorted.sort(Comparator.comparingLong((JsonObject row) -> row.get(time).getAsLong())
				.thenComparingInt(row -> row.get("id").getAsInt()).reversed());
		int from = Math.min((Math.max(page, 1) - 1) * PAGE, sorted.size());
		return sorted.subList(from, Math.min(from + PAGE, sorted.size()));
	}

	/** The notices as the app's NoticeEntity reads them, in a NoticeResponse. */
	private static JsonObject notices(Store store, List<JsonObject> rows, String smstype) {
		JsonArray list = new JsonArray();
		for (JsonObject row : rows) {
			JsonObject sender = store.user(row.get("sendUserId"));
			JsonObject notice = new JsonObject();
			notice.addProperty("timesUuid", row.get("id").getAsString());
			notice.addProperty("schoolId", row.get("schoolId").getAsString());
			notice.addProperty("smstype", smstype);
			notice.add("content", row.get("content"));
			notice.addProperty("sendUserId", row.get("sendUserId").getAsString());
			notice.add("sendUserName", sender.get("name"));
			notice.add("sendAvatarUrl", sender.get("avatarUrl"));
			sendParts(notice, row.get("sendDatetime").getAsLong());
			list.add(notice);
		}
		JsonObject answer = new JsonObject();
		answer.add("msglist", list);
		return answer;
	}

	private static void sendParts(JsonObject entity, long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		entity.addProperty("sendTime", time);
		entity.addProperty("sendDatetime", time);
		entity.addProperty("sendYear", c.get(Calendar.YEAR));
		entity.addProperty("sendMonth", c.get(Calendar.MONTH) + 1);
		entity.addProperty("sendDay", c.get(Calendar.DAY_OF_MONTH));
	}

	/** The student rows of the signed-in student, or of the parent's children. */
	private static List<JsonObject> students(Store store, JsonObject me) {
		List<JsonObject> students = new ArrayList<JsonObject>(store.all("students", "userId3", me.get("id")));
		students.addAll(store.all("students", "userId", me.get("id")));
		return students;
	}

	private static List<JsonObject> rowsOfStudents(Store store, JsonObject me, String table) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject student : students(store, me)) {
			rows.addAll(store.all(table, "studentId", student.get("id")));
		}
		return rows;
	}
}
