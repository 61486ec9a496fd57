/*
 * Looks up users and their avatars in the shared MainApplication.userCache, keyed by the user id
 * as a string, and asks the server when an id is not cached. fetchUser and prefetchUsers call the
 * server synchronously, so they must run off the main thread. loadAvatarByUid stays on the
 * caller's thread and passes cache misses to AvatarLoadTask, which calls fetchUser in the
 * background and fills the cache.
 */
package com.belbefen.jxt.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.entity.UserResponse;
import com.belbefen.jxt.entity.UsersResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserUtils {

	public static User getUserById(Integer userId) {
		return userId == null ? null : MainApplication.userCache.get(userId
				.toString());
	}

	public static String buildAvatarUrl(String avatarUrl) {
		return AppConfig.serverUrl + "/" + avatarUrl;
	}

	public static void loadAvatar(Integer userId, ImageView uiSender) {
		if (userId == null) {
			uiSender.setImageResource(R.drawable.face_auto_default);
		} else {
			loadAvatarByUid(userId.toString(), uiSender);
		}
	}

	public static void loadAvatarByUid(String userId, ImageView uiAvatar) {
		// The default face is set first, so it shows while a network load runs and stays if the id
		// is null or the fetch fails.
		uiAvatar.setImageResource(R.drawable.face_auto_default);
		if (userId != null) {
			User user = MainApplication.userCache.get(userId);
			if (user == null) {
				loadAvatarFromNetwork(userId, uiAvatar);
			} else {
				String avatarUrl = buildAvatarUrl(user.getAvatarUrl());
				ImageLoader imageLoader = ImageLoader.getInstance();
				// Cache hits use MainApplication.avatarOptions; the network path in AvatarLoadTask
				// displays the image without options.
				imageLoader.displayImage(avatarUrl, uiAvatar,
						MainApplication.avatarOptions);
			}
		}
	}
	
	public static void prefetchUsers(List<String> userIdList) {
		if(userIdList == null || userIdList.size() == 0) {
			return;
		}
		JxtApi api = new JxtApiClient();
		Map<String, String> params = new JxtParamMap();
		String uids = null;
		
		// only fetch when at least one id is not cached yet
		for(String uid : userIdList) {
			if(uid != null && uid.length() != 0) {
				if(getCachedUser(uid) == null) {
					if(uids == null) {
						uids = uid;
					} else {
						uids += "," + uid;
					}
				}
			}
		}
		if(uids == null || uids.length() == 0) {
			return;
		}
		
		params.put("uids", HomeworkTextUtils.joinWithComma(userIdList));
		String json = api.getWithParams(AppConfig.serverUrl + "/mobile/getusers.htm", params);
		UsersResponse response = api.getGson().fromJson(json,UsersResponse.class);
		
		// Code "0" marks success; each returned user is cached under its id string, replacing any
		// earlier entry.
		if ("0".equals(response.getCode())) {
			for (User user:response.getUserList()){
				MainApplication.userCache.put(user.getId().toString(), user);
			}
		}
	}
	
	public static User getCachedUser(String userId) {
		return MainApplication.userCache.get(userId);
	}

	private static void loadAvatarFromNetwork(String userId, ImageView uiAvatar) {
		AvatarLoadTask task = new AvatarLoadTask(userId, uiAvatar);
		task.execute(new Void[0]);
	}


	public static void prefetchUsersById(List<Integer> userIdList) {
		// Null ids are dropped before the string list goes to prefetchUsers.
		List<String> ids = new ArrayList<String>();
		for(Integer id : userIdList) {
			if(id != null) {
				ids.add(id.toString());
			}
		}

		prefetchUsers(ids);
	}

	public static UserResponse fetchUser(String userId) {
		UserResponse response;
		if (userId == null) {
			response = null;
		} else {
			User user = MainApplication.userCache.get(userId);
			// A cached user is wrapped in a UserResponse without any request.
			if(user != null) {
				response = new UserResponse(user);
			} else {
				JxtApi api = new JxtApiClient();
				Map<String, String> params = new JxtParamMap();
				params.put("uid", userId);
				String resString = api.getWithParams(
						AppConfig.serverUrl + "/mobile/getuser.htm", params);
				response = api.getGson().fromJson(resString, UserResponse.class);
			}
		}
		return response;
	}
}
