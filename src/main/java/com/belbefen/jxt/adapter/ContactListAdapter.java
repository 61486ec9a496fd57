/*
 * Backs a filterable contact list. users is what getCount and getView show, and allUsers is the
 * source ContactFilter searches before it swaps users out. Each row shows an avatar through the
 * shared ImageLoader, the name, the user's impressions joined together, and a button that opens a
 * chat with that user.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.Impression;
import com.belbefen.jxt.entity.User;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements Filterable {

	/**
	 * The list currently displayed; the filter and the setters replace it.
	 */
	List<User> users;
	/**
	 * The full list that filtering searches. setup and setUsers keep it as a copy of users.
	 */
	List<User> allUsers;
	Context context;
	private LayoutInflater inflater;
	private ContactFilter contactFilter;
	/**
	 * The filter holds this lock while it copies allUsers for an empty query.
	 */
	final Object filterLock = new Object();

	public ContactListAdapter(Context context) {
		setup(context, new ArrayList<User>());
	}

	/**
	 * A holder is created and tagged, but the views are still looked up by id on every bind.
	 */
	private View bindItemView(int position, View view, ViewGroup parent) {
		ContactViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.contact_item, parent, false);
			holder = new ContactViewHolder(this);
			view.setTag(holder);
		} else {
			holder = (ContactViewHolder) view.getTag();
		}
		User user = users.get(position);

		ImageView photoView = (ImageView) view.findViewById(R.id.contact_list_item_photo);
		TextView nameText = (TextView) view.findViewById(R.id.contact_list_item_name);
		TextView typeText = (TextView) view.findViewById(R.id.contact_list_item_type);

		ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(user.getAvatarUrl()), photoView, MainApplication.avatarOptions);
		nameText.setText(user.getName());
		// Impression texts are joined with no separator, so "kind" and "tall" give "kindtall". An
		// empty result shows the placeholder text instead.
		String impressions = "";
		for(Impression impression: user.getImpressionList()) {
			impressions += impression.getContent();
		}
		if(TextUtils.isEmpty(impressions)) {
			typeText.setText("暂无印象");
		} else {
			typeText.setText(impressions);
		}
		
		Button messageButton = (Button) view.findViewById(R.id.contact_send_message);
		// A new listener is made on every bind so that the button always opens this row's user.
		messageButton.setOnClickListener(new ContactMessageClickListener(this, user));
		return view;
	}

	private void setup(Context context, List<User> users) {
		this.context = context;
		this.users = users;
		// Copies users so that filtering, which replaces users, cannot change the full list.
		allUsers = new ArrayList<User>(this.users);

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public User getUser(int position) {
		return users.get(position);
	}

	public void clear() {
		// Both fields now point to the same new list. Users added by addUser after this are
		// therefore also seen by the filter.
		allUsers = users = new ArrayList<User>();
	}

	/**
	 * Null is ignored. The user goes into users only, and no change notification is sent, so the
	 * caller must refresh the list.
	 */
	public void addUser(User user) {
		if (user != null) {
			if (this.users != null) {
				this.users.add(user);
			} else {
				this.users = new ArrayList<User>();
				this.users.add(user);
			}
		}
	}
	
    /**
     * Keeps the caller's list for display and a separate copy for filtering. No notification is
     * sent.
     */
    public void setUsers(List<User> users) {
            this.users = users;
            allUsers = new ArrayList<User>(this.users);
    }

	public List<User> getUsers() {
		return this.users;
	}

	@Override
	public int getCount() {
		return this.users.size();
	}

	@Override
	public Filter getFilter() {
		// Created lazily once, so every caller shares the same filter.
		if (contactFilter == null) {
			contactFilter = new ContactFilter(this);
		}
		return contactFilter;
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindItemView(position, convertView, parent);
	}
}
