/*
 * Part of the school server's stand-in: campus activities, vote (Px, activityType 1) and
 * collection (Zj, activityType 2); their options, votes, works and comments.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ActivityPaths {
	static final int PAGE = 5;

	static void register(SchoolServer server) {
		final Store store = server.store;
		server.add("getActivityHome.htm", r -> {
			JsonObject me = r.user();
			int status = r.intParam("status", 0);
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject activity : store.all("activities", "schoolId", me.get("schoolId"))) {
				JsonObject shown = shown(activity);
				if (status == 0 || shown.get("status").getAsInt() == status) {
					list.add(shown);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("activityList", Store.array(page(list, r)));
			return answer;
		});
		server.add("getActivitySelectScope.htm", r -> {
			r.user();
			JsonObject answer = new JsonObject();
			answer.add("itemList", Store.array(store.table("activityscopes")));
			return answer;
		});
		server.add("pushActivity.htm", r -> {
			JsonObject me = r.user();
			if (me.get("utype").getAsInt() != 5) {
				throw new SchoolServer.Refusal("只有老师可以发布活动");
			}
			for (String field : new String[] { "title", "startDate", "endDate", "activityType", "selectType", "remark", "scope" }) {
				if (r.param(field) == null) {
					throw new SchoolServer.Refusal("活动信息不完整");
				}
			}
			JsonObject activity = new JsonObject();
			int type = r.intParam("activityType", 0);
			activity.addProperty("activityType", type);
			activity.addProperty("name", r.param("title"));
			activity.addProperty("remark", r.param("remark"));
			activity.addProperty("createdUserId", me.get("id").getAsInt());
			activity.addProperty("createdUserName", me.get("name").getAsString());
			activity.addProperty("createdAt", System.currentTimeMillis());
			activity.addProperty("startDate", r.param("startDate"));
			activity.addProperty("endDate", r.param("endDate"));
			activity.addProperty("selectType", r.intParam("selectType", 1));
			activity.addProperty("schoolId", me.get("schoolId").getAsInt());
			activity.addProperty("since", r.param("scope"));
			if (type == 1) {
				activity.addProperty("voteType", r.intParam("voteType", 1));
				boolean text = r.intParam("selectType", 1) == 1;
				String[] options = split(r.param(text ? "options" : "pictureIds"));
				String[] captions = text ? options : split(r.param("pictureDis"));
				if (options.length < 2 || captions.length != options.length) {
					throw new SchoolServer.Refusal("至少需要两个选项");
				}
				int id = store.insert("activities", activity).get("id").getAsInt();
				for (int i = 0; i < options.length; i++) {
					JsonObject option = new JsonObject();
					option.addProperty("activityId", id);
					if (text) {
						option.addProperty("content", options[i]);
						option.addProperty("sorting", i + 1);
						store.insert("activityoptions", option);
					} else {
						option.addProperty("attachmentId", Integer.parseInt(options[i]));
						option.addProperty("attachmentDis", captions[i]);
						option.addProperty("url", uploadUrl(store, options[i]));
						store.insert("activitypictures", option);
					}
				}
			} else {
				store.insert("activities", activity);
			}
			return new JsonObject();
		});
		server.add("getpxActivity.htm", r -> {
			String me = r.user().get("id").getAsString();
			JsonObject activity = activity(store, r);
			boolean text = activity.get("selectType").getAsInt() == 1;
			List<JsonObject> votes = store.all("activityvotes", "activityId", activity.get("id"));
			List<JsonObject> options = store.all(text ? "activityoptions" : "activitypictures", "activityId", activity.get("id"));
			boolean voted = false;
			JsonArray shownOptions = new JsonArray();
			for (JsonObject option : options) {
				JsonObject shown = option.deepCopy();
				int number = 0;
				for (JsonObject vote : votes) {
					if (vote.get("optionId").getAsString().equals(option.get("id").getAsString())) {
						number++;
						if (vote.get("userId").getAsString().equals(me)) {
							shown.addProperty("isvote", 1);
							voted = true;
						}
					}
				}
				String percentage = votes.isEmpty() ? "0%" : Math.round(number * 100.0 / votes.size()) + "%";
				shown.addProperty("number", number);
				shown.addProperty("percentage", percentage);
				shown.addProperty("voteOptionName", option.get(text ? "content" : "attachmentDis").getAsString()
						+ "（" + number + "票，" + percentage + "）");
				shownOptions.add(shown);
			}
			JsonObject result = new JsonObject();
			result.add("activity", shown(activity));
			result.addProperty("dovote", voted ? 1 : 0);
			result.add(text ? "optionList" : "pictureList", shownOptions);
			result.add(text ? "pictureList" : "optionList", new JsonArray());
			result.addProperty("totalNumber", votes.size());
			JsonObject answer = new JsonObject();
			answer.add("result", result);
			return answer;
		});
		server.add("pushpxSubmit.htm", r -> {
			JsonObject me = r.user();
			JsonObject activity = activity(store, r);
			ongoing(activity);
			for (JsonObject vote : store.all("activityvotes", "activityId", activity.get("id"))) {
				if (vote.get("userId").getAsInt() == me.get("id").getAsInt()) {
					throw new SchoolServer.Refusal("您已经投过票了");
				}
			}
			String[] items = split(r.param("textItems"));
			if (items.length == 0) {
				throw new SchoolServer.Refusal("请选择投票对象");
			}
			if (items.length > 1 && activity.get("voteType").getAsInt() == 1) {
				throw new SchoolServer.Refusal("只能选择一项");
			}
			String table = activity.get("selectType").getAsInt() == 1 ? "activityoptions" : "activitypictures";
			List<JsonObject> votes = new ArrayList<JsonObject>();
			for (String item : items) {
				String optionId = item.substring(0, item.indexOf('@') < 0 ? item.length() : item.indexOf('@'));
				JsonObject option = store.find(table, "id", optionId);
				if (option == null || !option.get("activityId").getAsString().equals(activity.get("id").getAsString())) {
					throw new SchoolServer.Refusal("投票对象不存在");
				}
				JsonObject vote = new JsonObject();
				vote.addProperty("activityId", activity.get("id").getAsInt());
				vote.addProperty("optionId", option.get("id").getAsInt());
				vote.addProperty("userId", me.get("id").getAsInt());
				votes.add(vote);
			}
			store.table("activityvotes").addAll(votes);
			return new JsonObject();
		});
		server.add("getzjActivity.htm", r -> {
			String me = r.user().get("id").getAsString();
			JsonObject activity = activity(store, r);
			boolean submitted = false;
			List<JsonObject> works = new ArrayList<JsonObject>();
			for (JsonObject work : store.all("activityworks", "activityId", activity.get("id"))) {
				JsonObject shown = work.deepCopy();
				submitted |= work.get("userId").getAsString().equals(me);
				int number = 0;
				for (JsonObject vote : store.all("workvotes", "resultId", work.get("id"))) {
					number++;
					if (vote.get("userId").getAsString().equals(me)) {
						shown.addProperty("isvote", 1);
					}
				}
				shown.addProperty("number", number);
				works.add(shown);
			}
			boolean text = activity.get("selectType").getAsInt() == 1;
			JsonObject result = new JsonObject();
			result.add("activity", shown(activity));
			result.addProperty("dovote", submitted ? 1 : 0);
			result.add(text ? "textList" : "picList", Store.array(page(works, r)));
			result.add(text ? "picList" : "textList", new JsonArray());
			result.addProperty("totalNumber", works.size());
			JsonObject answer = new JsonObject();
			answer.add("result", result);
			return answer;
		});
		SchoolServer.Path voteWork = r -> {
			JsonObject me = r.user();
			JsonObject activity = activity(store, r);
			ongoing(activity);
			JsonObject work = store.find("activityworks", "id", r.param("resultId"));
			if (work == null || !work.get("activityId").getAsString().equals(activity.get("id").getAsString())) {
				throw new SchoolServer.Refusal("作品不存在");
			}
			List<JsonObject> votes = store.all("workvotes", "resultId", work.get("id"));
			for (JsonObject vote : votes) {
				if (vote.get("userId").getAsInt() == me.get("id").getAsInt()) {
					throw new SchoolServer.Refusal("您已经投过票了");
				}
			}
			JsonObject vote = new JsonObject();
			vote.addProperty("activityId", activity.get("id").getAsInt());
			vote.addProperty("resultId", work.get("id").getAsInt());
			vote.addProperty("userId", me.get("id").getAsInt());
			store.table("workvotes").add(vote);
			JsonObject answer = new JsonObject();
			answer.addProperty("number", votes.size() + 1);
			return answer;
		};
		server.add("pushTextVote.htm", voteWork::answer);
		server.add("pushPicVote.htm", voteWork::answer);
		SchoolServer.Path submitWork = r -> {
			JsonObject me = r.user();
			JsonObject activity = activity(store, r);
			ongoing(activity);
			if (store.all("activityworks", "activityId", activity.get("id")).stream()
					.anyMatch(work -> work.get("userId").getAsInt() == me.get("id").getAsInt())) {
				throw new SchoolServer.Refusal("您已经提交过作品了");
			}
			JsonObject work = new JsonObject();
			work.addProperty("activityId", activity.get("id").getAsInt());
			work.addProperty("userId", me.get("id").getAsInt());
			work.addProperty("userName", me.get("name").getAsString());
			work.addProperty("utype", me.get("utype").getAsInt());
			work.addProperty("selectName", r.param("selectName"));
			work.addProperty("selectContent", r.param("selectContent"));
			work.addProperty("createdAt", System.currentTimeMillis());
			if (activity.get("selectType").getAsInt() != 1) {
				String pid = r.param("selectPictureId");
				if (pid == null) {
					throw new SchoolServer.Refusal("请上传作品图片");
				}
				work.addProperty("selectPictureId", Integer.parseInt(pid));
				work.addProperty("url", uploadUrl(store, pid));
			}
			store.insert("activityworks", work);
			return new JsonObject();
		};
		server.add("pushzjTextSubmit.htm", submitWork::answer);
		server.add("pushzjPicSubmit.htm", submitWork::answer);
		server.add("getActivityComments.htm", r -> {
			r.user();
			JsonObject activity = activity(store, r);
			JsonObject answer = new JsonObject();
			answer.add("activity", shown(activity));
			answer.add("commentList", Store.array(page(store.all("activitycomments", "activityId", activity.get("id")), r)));
			return answer;
		});
		server.add("pushActivityComment.htm", r -> {
			JsonObject me = r.user();
			JsonObject activity = activity(store, r);
			if (r.param("content") == null) {
				throw new SchoolServer.Refusal("评论内容不能为空");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("activityId", activity.get("id").getAsInt());
			comment.addProperty("userId", me.get("id").getAsInt());
			comment.addProperty("userName", me.get("name").getAsString());
			comment.addProperty("utype", me.get("utype").getAsInt());
			comment.addProperty("content", r.param("content"));
			comment.addProperty("createdAt", System.currentTimeMillis());
			store.insert("activitycomments", comment);
			return new JsonObject();
		});
	}

	/** The activity the call names by activityId. */
	static JsonObject activity(Store store, Request r) {
		JsonObject activity = store.find("activities", "id", r.param("activityId"));
		if (activity == null) {
			throw new SchoolServer.Refusal("活动不存在");
		}
		return activity;
	}

	/** Votes and works are taken only while the activity runs. */
	static void ongoing(JsonObject activity) {
		int status = status(activity);
		if (status == 1) {
			throw new SchoolServer.Refusal("活动尚未开始");
		} else if (status == 3) {
			throw new SchoolServer.Refusal("活动已结束");
		}
	}

	/** 1 not started, 2 ongoing, 3 ended, from the dates (both days included) and today. */
	static int status(JsonObject activity) {
		LocalDate today = LocalDate.now();
		if (today.isBefore(LocalDate.parse(activity.get("startDate").getAsString()))) {
			return 1;
		}
		return today.isAfter(LocalDate.parse(activity.get("endDate").getAsString())) ? 3 : 2;
	}

	/** The activity as the app's Activity entity reads it: dates in epoch milliseconds, a status. */
	static JsonObject shown(JsonObject activity) {
		JsonObject shown = activity.deepCopy();
		for (String date : new String[] { "startDate", "endDate" }) {
			shown.addProperty(date, LocalDate.parse(activity.get(date).getAsString())
					.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
		}
		shown.addProperty("status", status(activity));
		return shown;
	}

	/** Newest first, one page; direct=up with markid gives the page after that id. */
	static List<JsonObject> page(List<JsonObject> rows, Request r) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		sorted.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
		int mark = "up".equals(r.param("direct")) ? r.intParam("markid", Integer.MAX_VALUE) : Integer.MAX_VALUE;
		List<JsonObject> page = new ArrayList<JsonObject>();
		for (JsonObject row : sorted) {
			if (row.get("id").getAsInt() < mark && page.size() < PAGE) {
				page.add(row);
			}
		}
		return page;
	}

	/** The link of an upload kept by uploadActivityMobile.htm (DynamicPaths' "attachments"), by its pid. */
	static String uploadUrl(Store store, String pid) {
		JsonObject upload = store.find("attachments", "id", pid);
		if (upload == null) {
			throw new SchoolServer.Refusal("图片不存在");
		}
		return upload.get("url").getAsString();
	}

	static String[] split(String joined) {
		return joined == null ? new String[0] : joined.split(",");
	}
}
