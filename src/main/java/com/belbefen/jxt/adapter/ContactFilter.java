/*
 * Filters ContactListAdapter's allUsers with a case-insensitive substring match on the user's
 * name. It writes the matches into adapter.users, which the list then displays.
 */
package com.belbefen.jxt.adapter;

import android.widget.Filter;

import com.belbefen.jxt.entity.User;

import java.util.ArrayList;
import java.util.List;

class ContactFilter extends Filter {
	final ContactListAdapter adapter;

	ContactFilter(ContactListAdapter contactListAdapter) {
		adapter = contactListAdapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();

		// Null or empty input copies the full list under filterLock, which restores every contact.
		if ((prefix == null) || (prefix.length() == 0)) {
			synchronized (adapter.filterLock) {
				ArrayList<User> list = new ArrayList<User>(
						adapter.allUsers);
				results.values = list;
				results.count = list.size();
			}
		} else {
			// Both sides are lowercased, so "li" matches "Li Ming" and "Xili" alike.
			String prefixString = prefix.toString().toLowerCase();
			List<User> users = adapter.allUsers;
			int count = users.size();
			ArrayList<User> newValues = new ArrayList<User>(count);
			for (int i = 0; i < count; ++i) {
				User user = users.get(i);
				if (user.getName().toLowerCase().contains(prefixString)) {
					newValues.add(user);
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		//noinspection unchecked
		adapter.users = (List<User>) results.values;
		// Zero matches invalidate the list instead of just refreshing it.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
