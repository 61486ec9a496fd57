/*
 * Shows the contact list with a bar of four filter tabs that the title opens and closes. Each tab
 * click stores the tab's numeric tag as the selected type, copies the tab's label into the title
 * and starts a LoadFriendsTask. That task fills this fragment's adapter and drives emptyView's
 * loading state. A new load cancels any unfinished one, so only the newest task reports back.
 */
package com.belbefen.jxt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.ContactListAdapter;
import com.belbefen.jxt.view.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsFragment extends Fragment implements View.OnClickListener {
	/**
	 * Contact type passed to each load, 0 when the fragment is created; it is kept across view
	 * rebuilds and replaced by the tapped tab's tag.
	 */
	private int selectedType = 0;
	private ImageButton menuButton;
	private View filterLayout;
	ContactListAdapter adapter;
	private LoadFriendsTask loadTask;
	private TextView allTab, teacherTab, studentsTab, parentsTab;

	private TextView titleView;
	private PullToRefreshListView listView;
	ArrayList<HashMap<String, String>> contactList;
	EditText searchEdit;
	NoDataView emptyView;

	// 加载所有的好友列表
	private void loadContacts(int type) {
		// Cancelling an unfinished task keeps an older, slower load from filling the adapter after
		// a newer tab choice, because a cancelled AsyncTask skips onPostExecute.
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = (LoadFriendsTask) new LoadFriendsTask(this, type)
				.execute();
	}

	// 处理筛选条件的显示
	private Boolean filterVisible = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contacts_layout, null);
		titleView = (TextView) view.findViewById(R.id.listTargetTitle);
		titleView.setOnClickListener(this);
		filterLayout = view.findViewById(R.id.layout_filter);
		contactList = new ArrayList<HashMap<String, String>>();
		searchEdit = (EditText) view.findViewById(R.id.search_edittext);
		searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
		allTab = (TextView) view.findViewById(R.id.txt_contacts_selected_all);
		teacherTab = (TextView) view
				.findViewById(R.id.txt_contacts_selected_teacher);
		studentsTab = (TextView) view
				.findViewById(R.id.txt_contacts_selected_students);
		parentsTab = (TextView) view
				.findViewById(R.id.txt_contacts_selected_parents);

		titleView.setOnClickListener(this);
		allTab.setOnClickListener(this);
		teacherTab.setOnClickListener(this);
		studentsTab.setOnClickListener(this);
		parentsTab.setOnClickListener(this);

		menuButton = (ImageButton) view.findViewById(R.id.showLeft);

		listView = (PullToRefreshListView) view
				.findViewById(R.id.contact_listview);
		// The empty view doubles as the loading indicator: LoadFriendsTask turns its loading state
		// on before each load and off after it.
		emptyView = new NoDataView(
				getActivity(),
				null,
				getString(R.string.word_no_data,
						new Object[] { getString(R.string.word_contact) }),
				getString(R.string.btn_no_data,
						new Object[] { getString(R.string.word_contact) }), false);
		listView.setEmptyView(emptyView);
		adapter = new ContactListAdapter(getActivity());
		listView.setAdapter(adapter);

		// The first load uses the stored type, so a rebuilt view reloads the last chosen tab as
		// long as this fragment instance survives.
		loadContacts(selectedType);
		return view;
	}

	public void selectTab(View selected) {
		// filterVisible holds what the next call should do, not the current state: it starts true,
		// so the first title tap shows the bar and flips the flag to false, and the next tap on a
		// tab or the title hides it again.
		if (filterVisible) {

			filterLayout.setVisibility(View.VISIBLE);
		} else {
			filterLayout.setVisibility(View.GONE);
		}
		titleView.setSelected(filterVisible);
		filterVisible = !filterVisible;

		// Tapping the title only toggles the bar, while a tab also changes the type; the tag is
		// parsed as an int, so a tab without a numeric tag would throw NumberFormatException.
		if (selected != titleView) {
			selectedType = Integer.parseInt(((TextView) selected).getTag()
					.toString());
			titleView.setText(((TextView) selected).getText().toString());
			loadContacts(selectedType);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The menu button opens the host activity's left menu.
		menuButton.setOnClickListener(new MenuClickListener(this));

	}

	@Override
	public void onClick(View view) {
		// Only the four tabs and the title reach selectTab; clicks from any other view are
		// ignored.
		if (view == allTab || view == teacherTab || view == studentsTab
				|| view == parentsTab || view == titleView) {
			selectTab(view);
		}
	}

}
