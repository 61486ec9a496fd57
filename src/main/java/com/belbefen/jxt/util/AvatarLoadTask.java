/*
 * Fetches one user in the background through UserUtils.fetchUser. When the response code is "0" it
 * caches the user in MainApplication.userCache and returns 1; otherwise it returns 0. Back on the
 * UI thread, a result of 1 reads the user from the cache and has ImageLoader show the avatar in
 * the given view.
 */
package com.belbefen.jxt.util;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.entity.UserResponse;

class AvatarLoadTask extends AsyncTask {
	String userId;
	ImageView imageView;

	public AvatarLoadTask(String userId, ImageView imageView) {
		this.userId = userId;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Callers must pass a Void[] array, as UserUtils does with new Void[0]; any other array
		// type fails this cast.
		return fetchUserInBackground((Void[]) params);
	}

	protected Integer fetchUserInBackground(Void... params) {
		UserResponse userResponse = UserUtils.fetchUser(userId);
		if (userResponse != null && "0".equals(userResponse.getCode())) {
			MainApplication.userCache.put(userId, userResponse.getUser());
			return 1;
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Object code) {
		onUserFetched((Integer) code);
	}

	protected void onUserFetched(Integer code) {
		super.onPostExecute(code);
		if (code == 1) {
			User user = MainApplication.userCache.get(userId);
			String avatarUrl = UserUtils.buildAvatarUrl(user.getAvatarUrl());
			ImageLoader.getInstance().displayImage(avatarUrl, imageView);
		}
	}
}
