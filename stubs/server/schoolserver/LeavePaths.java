/*
 * Part of the school server's stand-in: substitute teaching and ask-for-leave.
 * A teacher's substitute request goes to the teacher asked to take the lesson, who checks it; a
 * student's leave goes to the first teacher of the student's class, and the student's parent
 * receives it. A check sets the status (1 agreed, 2 not agreed) and comment and copies the request
 * to the chosen teachers. Dates are epoch milliseconds (the app reads them with its date-aware Gson).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class LeavePaths {
	static final int PAGE = 10;

	static void register(SchoolServer server) {
		final Store store = server.store;
		server.add("getperiods.htm", r -> {
			r.user();
			JsonObject periods = new JsonObject();
			for (JsonObject period : store.table("periods")) {
				periods.addProperty(period.get("id").getAsString(), period.get("name").getAsString());
			}
			JsonObject answer = new JsonObject();
			answer.add("periods", periods);
			return answer;
		});

		// substitute teaching: my requests, the ones I check, the ones copied to me (no paging)
		server.add("getsubstituteapplies.htm", r -> substitutes(store.all("substitutes", "userId", r.user().get("id"))));
		server.add("getsubstitutechecks.htm", r -> substitutes(store.all("substitutes", "checkUserId", r.user().get("id"))));
		server.add("getsubstituteccme.htm", r -> {
			List<JsonObject> copied = new ArrayList<JsonObject>();
			for (JsonObject cc : store.all("substitutecc", "userId", r.user().get("id"))) {
				JsonObject substitute = store.find("substitutes", "id", cc.get("substituteId"));
				if (substitute != null && !copied.contains(substitute)) {
					copied.add(substitute);
				}
			}
			return substitutes(copied);
		});
		server.add("sendsubstitute.htm", r -> {
			JsonObject me = r.user();
			if (me.get("utype").getAsInt() != 5) {
				throw new SchoolServer.Refusal("只有老师可以申请代课");
			}
			int stype = r.intParam("stype", -1);
			if (stype < 0 || stype > 2) {
				throw new SchoolServer.Refusal("请选择排课类型");
			}
			if (store.find("periods", "id", r.param("period")) == null) {
				throw new SchoolServer.Refusal("请选择课时");
			}
			JsonObject supply = store.user(r.param("supplyUserId"));
			if (supply == null || supply.get("utype").getAsInt() != 5) {
				throw new SchoolServer.Refusal("请选择代课老师");
			}
			if (supply == me) {
				throw new SchoolServer.Refusal("不能选择自己代课");
			}
			long start = time(r.param("startDate"), "yyyy-MM-dd");
			JsonObject substitute = new JsonObject();
			if (stype == 2) {
				long end = time(r.param("endDate"), "yyyy-MM-dd");
				if (end < start) {
					throw new SchoolServer.Refusal("结束日期不能早于开始日期");
				}
				substitute.addProperty("endDate", end);
			}
			if (r.param("content") == null) {
				throw new SchoolServer.Refusal("请输入内容");
			}
			substitute.addProperty("userId", me.get("id").getAsInt());
			substitute.addProperty("schoolId", me.get("schoolId").getAsInt());
			substitute.addProperty("stype", stype);
			substitute.addProperty("period", r.intParam("period", 0));
			substitute.addProperty("startDate", start);
			substitute.addProperty("supplyUserId", supply.get("id").getAsInt());
			substitute.addProperty("content", r.param("content"));
			substitute.addProperty("status", 0);
			substitute.addProperty("checkUserId", supply.get("id").getAsInt());
			substitute.addProperty("createdAt", System.currentTimeMillis());
			store.insert("substitutes", substitute);
			return new JsonObject();
		});
		server.add("getsubstitute.htm", r -> {
			r.user();
			JsonObject substitute = found(store.find("substitutes", "id", r.param("id")));
			JsonArray ccList = new JsonArray();
			for (JsonObject cc : store.all("substitutecc", "substituteId", substitute.get("id"))) {
				JsonObject entry = new JsonObject();
				entry.add("id", cc.get("id"));
				entry.add("userId", cc.get("userId"));
				ccList.add(entry);
			}
			JsonObject answer = new JsonObject();
			answer.add("substitute", substitute);
			answer.add("ccList", ccList);
			return answer;
		});
		server.add("sendsubstitutecheck.htm", r -> {
			check(store, r, found(store.find("substitutes", "id", r.param("id"))), "substitutecc", "substituteId");
			return new JsonObject();
		});

		// ask for leave: a student's own, a parent's children's, the ones I check, the ones copied to me
		server.add("getvacationapplies.htm", r -> vacations(r, store.all("vacations", "userId", r.user().get("id"))));
		server.add("getvacationreceive.htm", r -> {
			List<JsonObject> received = new ArrayList<JsonObject>();
			for (JsonObject child : store.all("students", "userId", r.user().get("id"))) {
				received.addAll(store.all("vacations", "userId", child.get("userId3")));
			}
			return vacations(r, received);
		});
		server.add("getvacationchecks.htm", r -> vacations(r, store.all("vacations", "checkUserId", r.user().get("id"))));
		server.add("getvacationccme.htm", r -> {
			List<JsonObject> copied = new ArrayList<JsonObject>();
			for (JsonObject cc : store.all("vacationcc", "userId", r.user().get("id"))) {
				JsonObject vacation = store.find("vacations", "id", cc.get("vacationId"));
				if (vacation != null && !copied.contains(vacation)) {
					copied.add(vacation);
				}
			}
			return vacations(r, copied);
		});
		server.add("sendvacation.htm", r -> {
			JsonObject me = r.user();
			JsonObject student = store.find("students", "userId3", me.get("id"));
			if (me.get("utype").getAsInt() != 7 || student == null) {
				throw new SchoolServer.Refusal("只有学生可以请假");
			}
			int vtype = r.intParam("vtype", -1);
			if (vtype < 0 || vtype > 2) {
				throw new SchoolServer.Refusal("请选择请假类型");
			}
			long start = time(r.param("startTime"), "yyyy-MM-dd HH:mm");
			long end = time(r.param("endTime"), "yyyy-MM-dd HH:mm");
			if (end < start) {
				throw new SchoolServer.Refusal("结束时间不能早于开始时间");
			}
			if (r.param("content") == null) {
				throw new SchoolServer.Refusal("请输入内容");
			}
			JsonObject teacher = store.find("teacherclasses", "classId", student.get("classId"));
			if (teacher == null) {
				throw new SchoolServer.Refusal("班级还没有老师");
			}
			JsonObject vacation = new JsonObject();
			vacation.addProperty("userId", me.get("id").getAsInt());
			vacation.addProperty("schoolId", me.get("schoolId").getAsInt());
			vacation.addProperty("vtype", vtype);
			vacation.addProperty("startTime", start);
			vacation.addProperty("endTime", end);
			vacation.addProperty("content", r.param("content"));
			vacation.addProperty("status", 0);
			vacation.addProperty("checkUserId", teacher.get("userId").getAsInt());
			vacation.addProperty("createdAt", System.currentTimeMillis());
			store.insert("vacations", vacation);
			return new JsonObject();
		});
		server.add("getvacationstatus.htm", r -> {
			r.user();
			JsonObject vacation = found(store.find("vacations", "id", r.param("id")));
			JsonObject student = store.find("students", "userId3", vacation.get("userId"));
			JsonArray ccList = new JsonArray();
			for (JsonObject cc : store.all("vacationcc", "vacationId", vacation.get("id"))) {
				JsonObject entry = new JsonObject();
				entry.add("id", cc.get("id"));
				entry.add("user", store.publicUser(store.user(cc.get("userId"))));
				ccList.add(entry);
			}
			JsonObject answer = new JsonObject();
			answer.add("vacation", vacation);
			if (student != null) {
				answer.add("schoolClass", store.find("classes", "id", student.get("classId")));
			}
			answer.add("ccList", ccList);
			return answer;
		});
		server.add("sendvacationcheck.htm", r -> {
			check(store, r, found(store.find("vacations", "id", r.param("id"))), "vacationcc", "vacationId");
			return new JsonObject();
		});
	}

	/** The checker's verdict on a request: status and comment, and a copy to each chosen teacher. */
	private static void check(Store store, Request r, JsonObject request, String ccTable, String ccField) {
		JsonObject me = r.user();
		if (request.get("checkUserId").getAsInt() != me.get("id").getAsInt()) {
			throw new SchoolServer.Refusal("您不是该申请的审核人");
		}
		if (request.get("status").getAsInt() != 0) {
			throw new SchoolServer.Refusal("该申请已审核");
		}
		int result = r.intParam("checkResult", 0);
		if (result != 1 && result != 2) {
			throw new SchoolServer.Refusal("请选择审核意见");
		}
		if (r.param("checkContent") == null) {
			throw new SchoolServer.Refusal("请输入审核说明");
		}
		List<JsonObject> copies = new ArrayList<JsonObject>();
		if (r.param("userIds") != null) {
			for (String id : r.param("userIds").split(",")) {
				JsonObject teacher = store.user(id.trim());
				if (teacher == null || teacher.get("utype").getAsInt() != 5) {
					throw new SchoolServer.Refusal("抄送的老师不存在");
				}
				JsonObject cc = new JsonObject();
				cc.add(ccField, request.get("id"));
				cc.add("userId", teacher.get("id"));
				copies.add(cc);
			}
		}
		request.addProperty("status", result);
		request.addProperty("checkResult", result);
		request.addProperty("checkContent", r.param("checkContent"));
		request.addProperty("checkTime", System.currentTimeMillis());
		for (JsonObject cc : copies) {
			store.insert(ccTable, cc);
		}
	}

	private static JsonObject found(JsonObject request) {
		if (request == null) {
			throw new SchoolServer.Refusal("申请不存在");
		}
		return request;
	}

	/** Newest first. */
	private static List<JsonObject> newest(List<JsonObject> rows) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		sorted.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
		return sorted;
	}

	private static JsonObject substitutes(List<JsonObject> rows) {
		JsonObject answer = new JsonObject();
		answer.add("substitutelList", Store.array(newest(rows)));
		return answer;
	}

	/** One page, newest first; direct=up with markid gives the page after that id. */
	private static JsonObject vacations(Request r, List<JsonObject> rows) {
		int before = "up".equals(r.param("direct")) ? r.intParam("markid", Integer.MAX_VALUE) : Integer.MAX_VALUE;
		List<JsonObject> page = new ArrayList<JsonObject>();
		for (JsonObject row : newest(rows)) {
			if (row.get("id").getAsInt() < before && page.size() < PAGE) {
				page.add(row);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("vacationlList", Store.array(page));
		return answer;
	}

	private static long time(String text, String pattern) {
		if (text == null) {
			throw new SchoolServer.Refusal("请设置时间");
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			return format.parse(text).getTime();
		} catch (ParseException e) {
			throw new SchoolServer.Refusal("时间格式不对");
		}
	}
}
