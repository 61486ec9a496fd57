/*
 * Loads contacts off the UI thread, then filters them into ContactsFragment's adapter by the type
 * given at construction. When the application's cached userList is null, it fetches the friend
 * list from the server and writes each user into the local Constact table; otherwise it uses the
 * cached list. onPreExecute and onPostExecute switch the empty view's loading state on before the
 * load and off after it.
 */
package com.belbefen.jxt.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.database.DatabaseHelper;
import com.belbefen.jxt.entity.BaseRequest;
import com.belbefen.jxt.entity.FriendsResponse;
import com.belbefen.jxt.entity.User;

import java.util.List;

/**
 * Fills the fragment's adapter with contacts of one type. The result is the number fetched, -1 on
 * any exception, or -2 if cancelled before starting.
 */
class LoadFriendsTask extends AsyncTask<Void, Void, Integer> {
	final ContactsFragment fragment;
	/**
	 * 0 shows all users, 1 to 3 each keep one utype, and any other value shows all users.
	 */
	int type;
	List<User> listData;

	public LoadFriendsTask(ContactsFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	protected Integer doInBackground(Void... params) {
		if (isCancelled()) {
			return -2;
		} else {
			try {
				// Only a null cache takes the network path; an empty but non-null cache is used as
				// is and gives a result of 0.
				if (MainApplication.instance.userList == null) {
					DatabaseHelper dbHelper = new DatabaseHelper(fragment.getActivity(),
							MainApplication.getDatabaseName(), null, 1);
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					Cursor cursor = db.query("Constact",
							new String[] { "id",
									"avatarUrl",
									"name",
									"utype" }, null, null, null,
							null, "sortIndex");
					if (cursor.getCount() > 0) {
					}
					cursor.close();
					BaseRequest request = new BaseRequest(fragment.getActivity());
					JxtApiClient client = new JxtApiClient();
					FriendsResponse friendsResult = (FriendsResponse) client
							.getFriends(request).getEntity();
					List<User> fl = friendsResult.getFriendlist();
					for (int i = 0; i < fl.size(); i++) {
						final User user = fl.get(i);
						ContentValues cv = new ContentValues();
						cv.put("avatarUrl",
								user.getAvatarUrl());
						cv.put("name", user.getName());
						cv.put("sex", user.getSex());
						cv.put("utype", user.getUtype());
						cv.put("id", user.getId());
						// sortIndex stores the server's order, for example 2 for the third friend,
						// so the query ordered by sortIndex returns rows in that order.
						cv.put("sortIndex", i);
						// replace is SQLite's INSERT OR REPLACE: a row that conflicts on a unique
						// key is removed before the new one is inserted.
						db.replace("Constact", null, cv);
					}
					db.close();
					listData = fl;

				} else {
					listData = MainApplication.instance.userList;
				}
				// The count is the full list size, taken before any type filtering.
				return listData.size();
			} catch (Exception ex) {
			}
			return -1;
		}
	}

	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Only -1 skips the refill and leaves the old rows in place; the loading state is cleared
		// either way.
		if (-1 != result) {
			// Filled here on the UI thread, so the list never sees the adapter change unnotified.
			fragment.adapter.clear();
			// Type 1 keeps utype 5, type 2 keeps utype 7 and type 3 keeps utype 6; for example,
			// type 2 with users of utype 5, 7 and 7 adds the two utype-7 users.
			switch (type) {
			case 0:
				fragment.adapter.setUsers(listData);
				break;
			case 1:
				for (User user : listData) {
					if (5 == user.getUtype()) {
						fragment.adapter.addUser(user);
					}
				}
				break;
			case 2:
				for (User user : listData) {
					if (7 == user.getUtype()) {
						fragment.adapter.addUser(user);
					}
				}
				break;
			case 3:
				for (User user : listData) {
					if (6 == user.getUtype()) {
						fragment.adapter.addUser(user);
					}
				}
				break;

			default:
				fragment.adapter.setUsers(listData);
				break;
			}
			// A single notify after all the adds makes the list redraw once.
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.emptyView.setLoading(false);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so the loading state shows before the fetch
		// starts.
		fragment.emptyView.setLoading(true);
	}
}
