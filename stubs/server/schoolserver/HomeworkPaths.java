/*
 * Part of the school server's stand-in: homework (lists per student and per class, sending,
 * answering, checking), and the class and subject look-ups the other parts share.
 * A homework row is sent to the classes in its classList; a student's state comes from the
 * answers table: no answer 1, answered 2, graded 3. Seed rows may give daysAgo instead of
 * sendDatetime, so their day stays within the days the app lets one step back to.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class HomeworkPaths {
	static final int PAGE = 10;
	static final String[] ANSWER_FIELDS = { "answerContent", "answerDatetime", "answerFileId1", "answerFileId2",
			"answerFileId3", "answerUserId", "correctGrade", "correctRemark", "correctUserId", "correctUserName",
			"correctDate" };

	static void register(SchoolServer server) {
		final Store store = server.store;
		server.add("getroledclasses.htm", r -> {
			JsonObject me = r.user();
			List<JsonObject> classes = new ArrayList<JsonObject>();
			for (JsonObject taught : store.all("teacherclasses", "userId", me.get("id"))) {
				JsonObject clazz = store.find("classes", "id", taught.get("classId").getAsString());
				if (clazz != null) {
					classes.add(clazz);
				}
			}
			// grade by grade, as the app groups consecutive classes of one grade
			classes.sort((a, b) -> (a.get("since").getAsString() + a.get("id").getAsString())
					.compareTo(b.get("since").getAsString() + b.get("id").getAsString()));
			JsonObject answer = new JsonObject();
			answer.addProperty("schoolId", me.get("schoolId").getAsString());
			answer.add("msglist", Store.array(classes));
			return answer;
		});
		server.add("getsubjects.htm", r -> {
			JsonObject me = r.user();
			String school = r.param("schoolId") != null ? r.param("schoolId") : me.get("schoolId").getAsString();
			JsonArray subjects = new JsonArray();
			for (JsonObject subject : store.all("subjects", "schoolId", school)) {
				JsonObject copy = subject.deepCopy();
				if (!copy.has("checked")) {
					copy.addProperty("checked", false);
				}
				subjects.add(copy);
			}
			JsonObject answer = new JsonObject();
			answer.add("subjectList", subjects);
			return answer;
		});
		server.add("getstudentmediaworks.htm", r -> {
			r.user();
			JsonObject student = student(store, r.param("studentId"));
			JsonArray works = new JsonArray();
			for (JsonObject homework : page(store, student.get("classId").getAsString(), r)) {
				works.add(item(store, homework, student));
			}
			JsonObject answer = new JsonObject();
			answer.add("works", works);
			return answer;
		});
		server.add("getmediaworks.htm", r -> {
			r.user();
			JsonObject clazz = store.find("classes", "id", r.param("classId"));
			if (clazz == null) {
				throw new SchoolServer.Refusal("班级不存在");
			}
			JsonArray works = new JsonArray();
			for (JsonObject homework : page(store, r.param("classId"), r)) {
				JsonObject work = homework(homework);
				work.addProperty("classId", clazz.get("id").getAsInt());
				work.addProperty("className", clazz.get("displayName").getAsString());
				works.add(work);
			}
			JsonObject answer = new JsonObject();
			answer.add("works", works);
			return answer;
		});
		server.add("sendmediawork.htm", r -> {
			JsonObject me = r.user();
			if (me.get("utype").getAsInt() != 5) {
				throw new SchoolServer.Refusal("只有老师可以布置作业");
			}
			if (r.param("publishclass") == null) {
				throw new SchoolServer.Refusal("请选择班级");
			}
			if (r.param("subjectId") == null) {
				throw new SchoolServer.Refusal("请选择科目");
			}
			if (r.param("content") == null) {
				throw new SchoolServer.Refusal("请输入内容");
			}
			for (String classId : r.param("publishclass").split(",")) {
				if (store.find("classes", "id", classId) == null) {
					throw new SchoolServer.Refusal("班级不存在");
				}
			}
			JsonObject homework = new JsonObject();
			homework.addProperty("classList", r.param("publishclass"));
			homework.addProperty("schoolId", r.intParam("schoolId", me.get("schoolId").getAsInt()));
			homework.addProperty("since", r.param("since"));
			homework.addProperty("isSms", r.intParam("issms", 0));
			homework.addProperty("subjectId", r.intParam("subjectId", 0));
			homework.addProperty("subjectName", r.param("subjectName"));
			homework.addProperty("content", r.param("content"));
			files(homework, "fileId", r.param("attachmentIds"));
			homework.addProperty("sendUserId", me.get("id").getAsInt());
			homework.addProperty("sendUserName", me.get("name").getAsString());
			homework.addProperty("sendDatetime", System.currentTimeMillis());
			homework.addProperty("flag", 1);
			store.insert("homeworks", homework);
			homework.addProperty("dynamicUuid", 1000L + homework.get("id").getAsInt());
			return new JsonObject();
		});
		server.add("getcheckstudents.htm", r -> {
			r.user();
			JsonObject homework = homeworkByUuid(store, r.param("uuid"));
			int state = r.intParam("state", 1);
			JsonArray students = new JsonArray();
			for (JsonObject student : store.all("students", "classId", r.param("classId"))) {
				JsonObject item = item(store, homework, student);
				if (item.get("state").getAsInt() == state) {
					item.add("student", student);
					students.add(item);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("students", students);
			return answer;
		});
		server.add("getanswer.htm", r -> {
			r.user();
			JsonObject homework = homeworkByUuid(store, r.param("uuid"));
			JsonObject student = student(store, r.param("studentId"));
			JsonObject answer = new JsonObject();
			if (answerOf(store, homework, student) != null) {
				answer.add("record", item(store, homework, student));
			}
			return answer;
		});
		server.add("answerwork.htm", r -> {
			JsonObject me = r.user();
			JsonObject homework = homeworkByUuid(store, r.param("uuid"));
			JsonObject student = student(store, r.param("studentId"));
			if (!student.get("userId3").getAsString().equals(me.get("id").getAsString())) {
				throw new SchoolServer.Refusal("只能提交自己的作业");
			}
			if (r.param("content") == null) {
				throw new SchoolServer.Refusal("请输入内容");
			}
			JsonObject answer = answerOf(store, homework, student);
			if (answer == null) {
				answer = new JsonObject();
				answer.addProperty("dynamicUuid", homework.get("dynamicUuid").getAsLong());
				answer.addProperty("studentId", student.get("id").getAsString());
				store.insert("answers", answer);
			}
			// an answer (again) waits for checking; its pictures are the ones sent now
			for (String field : ANSWER_FIELDS) {
				answer.remove(field);
			}
			answer.addProperty("state", 2);
			answer.addProperty("answerContent", r.param("content"));
			answer.addProperty("answerDatetime", System.currentTimeMillis());
			answer.addProperty("answerUserId", me.get("id").getAsInt());
			files(answer, "answerFileId", r.param("attachmentIds"));
			return new JsonObject();
		});
		server.add("checkwork.htm", r -> {
			JsonObject me = r.user();
			if (me.get("utype").getAsInt() != 5) {
				throw new SchoolServer.Refusal("只有老师可以批改作业");
			}
			JsonObject homework = homeworkByUuid(store, r.param("uuid"));
			JsonObject answer = answerOf(store, homework, student(store, r.param("studentId")));
			if (answer == null) {
				throw new SchoolServer.Refusal("学生还没有提交作业");
			}
			if (r.param("correctGrade") == null) {
				throw new SchoolServer.Refusal("请选择评分");
			}
			answer.addProperty("state", 3);
			answer.addProperty("correctGrade", r.param("correctGrade"));
			answer.addProperty("correctRemark", r.param("correctRemark"));
			answer.addProperty("correctUserId", me.get("id").getAsInt());
			answer.addProperty("correctUserName", me.get("name").getAsString());
			answer.addProperty("correctDate", System.currentTimeMillis());
			return new JsonObject();
		});
	}

	static JsonObject student(Store store, String id) {
		JsonObject student = store.find("students", "id", id);
		if (student == null) {
			throw new SchoolServer.Refusal("学生不存在");
		}
		return student;
	}

	static JsonObject homeworkByUuid(Store store, String uuid) {
		JsonObject homework = store.find("homeworks", "dynamicUuid", uuid);
		if (homework == null) {
			throw new SchoolServer.Refusal("作业不存在");
		}
		return homework;
	}

	static JsonObject answerOf(Store store, JsonObject homework, JsonObject student) {
		for (JsonObject answer : store.all("answers", "studentId", student.get("id"))) {
			if (answer.get("dynamicUuid").getAsLong() == homework.get("dynamicUuid").getAsLong()) {
				return answer;
			}
		}
		return null;
	}

	/** The homework as the app reads it: the send time in milliseconds. */
	static JsonObject homework(JsonObject row) {
		JsonObject homework = row.deepCopy();
		if (homework.has("daysAgo")) {
			Calendar day = Calendar.getInstance();
			day.set(Calendar.HOUR_OF_DAY, 8);
			day.set(Calendar.MINUTE, 30 + homework.get("id").getAsInt());
			day.add(Calendar.DAY_OF_YEAR, -homework.remove("daysAgo").getAsInt());
			homework.addProperty("sendDatetime", day.getTimeInMillis());
		}
		return homework;
	}

	/** The homework with one student's answer and state. */
	static JsonObject item(Store store, JsonObject row, JsonObject student) {
		JsonObject item = homework(row);
		item.addProperty("classId", student.get("classId").getAsInt());
		item.addProperty("studentId", student.get("id").getAsString());
		item.addProperty("studentName", student.get("stuName").getAsString());
		item.addProperty("userId", student.get("userId3").getAsInt());
		item.addProperty("state", 1);
		JsonObject answer = answerOf(store, row, student);
		if (answer != null) {
			for (Map.Entry<String, JsonElement> field : answer.entrySet()) {
				if (field.getKey().equals("state") || Arrays.asList(ANSWER_FIELDS).contains(field.getKey())) {
					item.add(field.getKey(), field.getValue());
				}
			}
		}
		return item;
	}

	/** One page of a class's homework sent on the day asked for, newest first, after lastId. */
	static List<JsonObject> page(Store store, String classId, Request r) {
		String day = r.param("date");
		int lastId = r.intParam("lastId", Integer.MAX_VALUE);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : store.table("homeworks")) {
			JsonObject homework = homework(row);
			if (Arrays.asList(homework.get("classList").getAsString().split(",")).contains(classId)
					&& homework.get("id").getAsInt() < lastId
					&& (day == null || day.equals(new SimpleDateFormat("yyyy-MM-dd")
							.format(new Date(homework.get("sendDatetime").getAsLong()))))) {
				found.add(row);
			}
		}
		found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
		return found.subList(0, Math.min(PAGE, found.size()));
	}

	/** Up to three attachment ids as prefix1..3. */
	static void files(JsonObject row, String prefix, String ids) {
		if (ids != null) {
			String[] split = ids.split(",");
			for (int i = 0; i < Math.min(3, split.length); i++) {
				row.addProperty(prefix + (i + 1), Integer.parseInt(split[i].trim()));
			}
		}
	}
}
