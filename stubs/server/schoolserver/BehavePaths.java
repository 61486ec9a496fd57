/*
 * Part of the school server's stand-in: behaviour (the teacher's classes, today's list, appraisals,
 * statistics and pies by period, paged histories), and the student and children look-ups the other
 * parts share. An appraisal is one row of "behaves" (stuId, resId, type 1 praise / 2 criticism,
 * operateUserId, operateDate); every count, pie and history is computed from those rows. Seed rows
 * carry daysAgo and time instead of a date, so they stay relative to the day the server runs; they
 * get their date at the first call after a reseed, before any appraisal can be newer.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BehavePaths {
	static final int GOOD = 1;
	static final int BAD = 2;
	static final int HISTORY_PAGE = 5;

	static void register(SchoolServer server) {
		final Store store = server.store;
		add(server, "getstudent.htm", r -> {
			JsonObject answer = new JsonObject();
			answer.add("student", student(store, r.user()));
			return answer;
		});
		add(server, "getMyChildren.htm", r -> {
			JsonObject answer = new JsonObject();
			answer.add("studentList", Store.array(children(store, r.user())));
			return answer;
		});
		add(server, "getBehaveClasses.htm", r -> {
			JsonObject me = r.user();
			List<JsonObject> classes = new ArrayList<JsonObject>();
			for (JsonObject link : store.all("teacherclasses", "userId", me.get("id").getAsString())) {
				classes.add(schoolClass(store, link.get("classId").getAsString()));
			}
			JsonObject answer = new JsonObject();
			answer.add("classList", Store.array(classes));
			answer.addProperty("schoolId", me.get("schoolId").getAsString());
			return answer;
		});
		add(server, "getClassBehaveCurrentDay.htm", r -> {
			r.user();
			return classAnswer(store, schoolClass(store, r.param("classId")), 0);
		});
		add(server, "getBehaveClassStat.htm", r -> {
			r.user();
			return classAnswer(store, schoolClass(store, r.param("classId")), r.intParam("behavetime", 0));
		});
		add(server, "pushStudentAppraise.htm", r -> {
			JsonObject student = appraise(store, r, r.param("studentId"));
			JsonObject row = studentRow(store, student, since(0));
			JsonObject answer = new JsonObject();
			answer.add("studentBehave", row);
			return answer;
		});
		add(server, "pushClassAppraise.htm", r -> {
			JsonObject schoolClass = schoolClass(store, r.param("classId"));
			for (JsonObject student : store.all("students", "classId", schoolClass.get("id").getAsString())) {
				appraise(store, r, student.get("id").getAsString());
			}
			return classAnswer(store, schoolClass, 0);
		});
		add(server, "getClassStatPie.htm", r -> {
			r.user();
			JsonObject schoolClass = schoolClass(store, r.param("classId"));
			List<JsonObject> records = classRecords(store, schoolClass, since(r.intParam("behavetime", 0)));
			JsonObject info = counts(records);
			info.add("classzz", schoolClass);
			info.add("behaveList", Store.array(kinds(store, records)));
			JsonObject answer = new JsonObject();
			answer.add("classbeHave", info);
			return answer;
		});
		add(server, "getClassBehaveDetail.htm", r -> {
			r.user();
			JsonObject schoolClass = schoolClass(store, r.param("classId"));
			List<JsonObject> records = classRecords(store, schoolClass, since(r.intParam("behavetime", 0)));
			JsonObject info = counts(records);
			info.add("classzz", schoolClass);
			info.add("behaveList", Store.array(page(store, records, r)));
			JsonObject answer = new JsonObject();
			answer.add("classbeHave", info);
			return answer;
		});
		add(server, "getStudentStatPie.htm", r -> {
			r.user();
			JsonObject student = findStudent(store, r.param("studentId"));
			List<JsonObject> records = records(store, student, since(r.intParam("behavetime", 0)));
			JsonObject info = counts(records);
			info.add("student", student);
			info.add("behaveList", Store.array(kinds(store, records)));
			JsonObject answer = new JsonObject();
			answer.add("studentBehave", info);
			return answer;
		});
		add(server, "getStudentBehaveDetail.htm", r -> {
			r.user();
			JsonObject student = findStudent(store, r.param("studentId"));
			List<JsonObject> records = records(store, student, since(r.intParam("behavetime", 0)));
			JsonObject info = counts(records);
			info.add("student", student);
			info.add("behaveList", Store.array(page(store, records, r)));
			JsonObject answer = new JsonObject();
			answer.add("studentBehave", info);
			return answer;
		});
	}

	/** Adds the path; before each call the seed rows still without a date get theirs. */
	private static void add(SchoolServer server, String name, SchoolServer.Path path) {
		server.add(name, r -> {
			synchronized (server.store) {
				for (JsonObject record : server.store.table("behaves")) {
					if (!record.has("operateDate")) {
						record.addProperty("operateDate", Math.min(seedDate(record), System.currentTimeMillis()));
					}
				}
			}
			return path.answer(r);
		});
	}

	/** The signed-in student's own row, or a parent's first child. */
	static JsonObject student(Store store, JsonObject user) {
		JsonObject student = store.find("students", "userId3", user.get("id").getAsString());
		if (student == null) {
			List<JsonObject> children = children(store, user);
			student = children.isEmpty() ? null : children.get(0);
		}
		if (student == null) {
			throw new SchoolServer.Refusal("学生不存在");
		}
		return student;
	}

	/** The students whose parent (userId or userId2) is the user. */
	static List<JsonObject> children(Store store, JsonObject user) {
		List<JsonObject> children = new ArrayList<JsonObject>();
		for (JsonObject student : store.table("students")) {
			for (String field : new String[] { "userId", "userId2" }) {
				if (student.has(field) && student.get(field).getAsString().equals(user.get("id").getAsString())
						&& !children.contains(student)) {
					children.add(student);
				}
			}
		}
		return children;
	}

	/** Records the appraisal the call names for one student, and returns the student. */
	private static JsonObject appraise(Store store, Request r, String studentId) {
		JsonObject me = r.user();
		if (me.get("utype").getAsInt() != 5) {
			throw new SchoolServer.Refusal("只有老师可以评价");
		}
		JsonObject student = findStudent(store, studentId);
		JsonObject resource = store.find("behaveresources", "id", r.param("resourceId"));
		if (resource == null) {
			throw new SchoolServer.Refusal("评价项不存在");
		}
		JsonObject record = new JsonObject();
		record.addProperty("stuId", student.get("id").getAsInt());
		record.addProperty("resId", resource.get("id").getAsInt());
		record.addProperty("type", r.intParam("type", resource.get("type").getAsInt()));
		record.addProperty("operateUserId", me.get("id").getAsInt());
		record.addProperty("operateDate", System.currentTimeMillis());
		store.insert("behaves", record);
		return student;
	}

	private static JsonObject findStudent(Store store, String id) {
		JsonObject student = store.find("students", "id", id);
		if (student == null) {
			throw new SchoolServer.Refusal("学生不存在");
		}
		return student;
	}

	/** A copy of the class with its number of students. */
	private static JsonObject schoolClass(Store store, String id) {
		JsonObject schoolClass = store.find("classes", "id", id);
		if (schoolClass == null) {
			throw new SchoolServer.Refusal("班级不存在");
		}
		JsonObject copy = schoolClass.deepCopy();
		copy.addProperty("totalNum", String.valueOf(store.all("students", "classId", id).size()));
		return copy;
	}

	/** The class with its counts, one row per student with theirs, and the praise and criticism kinds. */
	private static JsonObject classAnswer(Store store, JsonObject schoolClass, int period) {
		long from = since(period);
		JsonObject info = counts(classRecords(store, schoolClass, from));
		info.add("classzz", schoolClass);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject student : store.all("students", "classId", schoolClass.get("id").getAsString())) {
			rows.add(studentRow(store, student, from));
		}
		info.add("behaveList", Store.array(rows));
		info.add("goodList", Store.array(resources(store, schoolClass, GOOD)));
		info.add("badList", Store.array(resources(store, schoolClass, BAD)));
		JsonObject answer = new JsonObject();
		answer.add("classbeHave", info);
		return answer;
	}

	private static List<JsonObject> resources(Store store, JsonObject schoolClass, int type) {
		List<JsonObject> resources = new ArrayList<JsonObject>();
		for (JsonObject resource : store.all("behaveresources", "schoolId", schoolClass.get("schoolId").getAsString())) {
			if (resource.get("type").getAsInt() == type) {
				resources.add(resource);
			}
		}
		return resources;
	}

	/** One student's counts since the time, as a StudentBeHave row. */
	private static JsonObject studentRow(Store store, JsonObject student, long from) {
		JsonObject row = counts(records(store, student, from));
		row.addProperty("id", student.get("id").getAsInt());
		row.addProperty("stuId", student.get("id").getAsInt());
		row.addProperty("stuName", student.get("stuName").getAsString());
		row.addProperty("stuUserId", student.has("userId3") ? student.get("userId3").getAsInt() : null);
		row.addProperty("classId", student.get("classId").getAsInt());
		row.addProperty("total", row.get("good").getAsInt() + row.get("bad").getAsInt());
		return row;
	}

	private static JsonObject counts(List<JsonObject> records) {
		int good = 0;
		int bad = 0;
		for (JsonObject record : records) {
			if (record.get("type").getAsInt() == GOOD) {
				good++;
			} else {
				bad++;
			}
		}
		JsonObject counts = new JsonObject();
		counts.addProperty("good", good);
		counts.addProperty("bad", bad);
		return counts;
	}

	/** The student's records since the time, newest first. */
	private static List<JsonObject> records(Store store, JsonObject student, long from) {
		List<JsonObject> records = new ArrayList<JsonObject>();
		for (JsonObject record : store.all("behaves", "stuId", student.get("id").getAsString())) {
			if (date(record) >= from) {
				records.add(record);
			}
		}
		records.sort((a, b) -> date(a) != date(b) ? Long.compare(date(b), date(a))
				: Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
		return records;
	}

	private static List<JsonObject> classRecords(Store store, JsonObject schoolClass, long from) {
		List<JsonObject> records = new ArrayList<JsonObject>();
		for (JsonObject student : store.all("students", "classId", schoolClass.get("id").getAsString())) {
			records.addAll(records(store, student, from));
		}
		records.sort((a, b) -> date(a) != date(b) ? Long.compare(date(b), date(a))
				: Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
		return records;
	}

	/** One row per behaviour kind, with the number of its records as total. */
	private static List<JsonObject> kinds(Store store, List<JsonObject> records) {
		Map<String, JsonObject> kinds = new LinkedHashMap<String, JsonObject>();
		for (JsonObject record : records) {
			JsonObject kind = kinds.get(record.get("resId").getAsString());
			if (kind == null) {
				JsonObject resource = store.find("behaveresources", "id", record.get("resId").getAsString());
				kind = new JsonObject();
				kind.addProperty("id", resource.get("id").getAsInt());
				kind.addProperty("resId", resource.get("id").getAsInt());
				kind.addProperty("type", resource.get("type").getAsInt());
				kind.addProperty("description", resource.get("remark").getAsString());
				kind.addProperty("resourcePic", resource.get("pictureUrl").getAsString());
				kind.addProperty("total", 0);
				kinds.put(record.get("resId").getAsString(), kind);
			}
			kind.addProperty("total", kind.get("total").getAsInt() + 1);
		}
		return new ArrayList<JsonObject>(kinds.values());
	}

	/** A page of history rows: the first ("down"), or the next after markid ("up"). */
	private static List<JsonObject> page(Store store, List<JsonObject> records, Request r) {
		int start = 0;
		if ("up".equals(r.param("direct"))) {
			start = records.size();
			for (int i = 0; i < records.size(); i++) {
				if (records.get(i).get("id").getAsString().equals(r.param("markid"))) {
					start = i + 1;
				}
			}
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject record : records.subList(start, Math.min(start + HISTORY_PAGE, records.size()))) {
			rows.add(history(store, record));
		}
		return rows;
	}

	/** A record as the history lists show it. */
	private static JsonObject history(Store store, JsonObject record) {
		JsonObject student = store.find("students", "id", record.get("stuId").getAsString());
		JsonObject resource = store.find("behaveresources", "id", record.get("resId").getAsString());
		JsonObject operator = store.user(record.get("operateUserId").getAsString());
		JsonObject row = new JsonObject();
		row.addProperty("id", record.get("id").getAsInt());
		row.addProperty("stuId", student.get("id").getAsInt());
		row.addProperty("stuName", student.get("stuName").getAsString());
		row.addProperty("classId", student.get("classId").getAsInt());
		row.addProperty("resId", resource.get("id").getAsInt());
		row.addProperty("type", record.get("type").getAsInt());
		row.addProperty("description", resource.get("remark").getAsString());
		row.addProperty("resourcePic", resource.get("pictureUrl").getAsString());
		row.addProperty("operateUserId", operator.get("id").getAsInt());
		row.addProperty("operateUserName", operator.get("name").getAsString());
		row.addProperty("operateDate", date(record));
		return row;
	}

	static long date(JsonObject record) {
		return record.get("operateDate").getAsLong();
	}

	/** A seed row's time: its time of day, daysAgo days back (never later than now, see add). */
	private static long seedDate(JsonObject record) {
		String[] time = record.get("time").getAsString().split(":");
		Calendar day = midnight();
		day.add(Calendar.DAY_OF_MONTH, -record.get("daysAgo").getAsInt());
		day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
		day.set(Calendar.MINUTE, Integer.parseInt(time[1]));
		return day.getTimeInMillis();
	}

	/** The start of the period behavetime names: 0 today, 1 one week, 2 one month, 3 three months. */
	static long since(int period) {
		Calendar from = midnight();
		if (period == 1) {
			from.add(Calendar.DAY_OF_MONTH, -6);
		} else if (period == 2) {
			from.add(Calendar.MONTH, -1);
		} else if (period == 3) {
			from.add(Calendar.MONTH, -3);
		}
		return from.getTimeInMillis();
	}

	private static Calendar midnight() {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}
}
