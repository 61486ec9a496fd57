/*
 * Part of the school server's stand-in: version, sign-in, users, push binding, contacts and chat.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CorePaths {
	static final int CHAT_PAGE = 10;

	static void register(SchoolServer server) {
		final Store store = server.store;
		server.add("getapiversion.htm", r -> {
			JsonObject answer = new JsonObject();
			answer.addProperty("version", store.version);
			return answer;
		});
		server.add("login.htm", r -> {
			JsonObject answer = new JsonObject();
			answer.add("user", store.publicUser(r.user()));
			return answer;
		});
		server.add("getuser.htm", r -> {
			r.user();
			JsonObject user = store.user(r.param("uid"));
			if (user == null) {
				throw new SchoolServer.Refusal("用户不存在");
			}
			JsonObject answer = new JsonObject();
			answer.add("user", store.publicUser(user));
			return answer;
		});
		server.add("getusers.htm", r -> {
			r.user();
			JsonArray users = new JsonArray();
			for (String id : r.param("uids").split(",")) {
				JsonObject user = store.user(id);
				if (user != null) {
					users.add(store.publicUser(user));
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("userList", users);
			return answer;
		});
		server.add("pushbind.htm", r -> {
			if (store.user(r.param("userid")) == null) {
				throw new SchoolServer.Refusal("用户不存在");
			}
			store.table("pushbindings").removeAll(store.all("pushbindings", "userid", r.param("userid")));
			JsonObject binding = new JsonObject();
			binding.addProperty("userid", r.param("userid"));
			binding.addProperty("pushuserid", r.param("pushuserid"));
			binding.addProperty("channelid", r.param("channelid"));
			binding.addProperty("devicetype", r.param("devicetype"));
			store.table("pushbindings").add(binding);
			return new JsonObject();
		});
		server.add("pushunbind.htm", r -> {
			List<JsonObject> bindings = store.all("pushbindings", "pushuserid", r.param("pushuserid"));
			if (bindings.isEmpty()) {
				throw new SchoolServer.Refusal("设备未绑定");
			}
			store.table("pushbindings").removeAll(bindings);
			return new JsonObject();
		});
		server.add("getfriends.htm", r -> {
			JsonObject me = r.user();
			JsonArray friends = new JsonArray();
			for (JsonObject user : store.table("users")) {
				if (user != me && user.get("schoolId").getAsInt() == me.get("schoolId").getAsInt()) {
					JsonObject friend = store.publicUser(user);
					friend.add("impressionList", Store.array(store.all("impressions", "userId", user.get("id"))));
					friends.add(friend);
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("friendlist", friends);
			return answer;
		});
		server.add("getchatmessages.htm", r -> {
			String me = r.user().get("id").getAsString();
			String other = r.param("uid");
			int before = r.intParam("lastId", Integer.MAX_VALUE);
			List<JsonObject> chat = new ArrayList<JsonObject>();
			for (JsonObject message : store.table("messages")) {
				String sender = message.get("senderId").getAsString();
				String receiver = message.get("receiverId").getAsString();
				if (message.get("id").getAsInt() < before
						&& (sender.equals(me) && receiver.equals(other) || sender.equals(other) && receiver.equals(me))) {
					chat.add(message);
				}
			}
			// newest first, one page
			Collections.reverse(chat);
			JsonObject answer = new JsonObject();
			answer.add("messageList", Store.array(chat.subList(0, Math.min(CHAT_PAGE, chat.size()))));
			return answer;
		});
		server.add("sendmessage.htm", r -> {
			JsonObject me = r.user();
			if (store.user(r.param("uid")) == null) {
				throw new SchoolServer.Refusal("用户不存在");
			}
			JsonObject message = new JsonObject();
			message.addProperty("senderId", me.get("id").getAsString());
			message.addProperty("receiverId", r.param("uid"));
			message.addProperty("userId", me.get("id").getAsString());
			message.addProperty("friendId", r.param("uid"));
			message.addProperty("content", r.param("content"));
			message.addProperty("createdAt", System.currentTimeMillis());
			store.insert("messages", message);
			return new JsonObject();
		});
	}
}
