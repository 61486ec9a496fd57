/*
 * Shows leave requests in a pull-to-refresh list, with a different setup for each role. Teachers
 * get the check adapter and a filter panel whose tabs choose which check list to fetch. Students
 * get the applicant list and a button for a new request. Other users get the applicant adapter
 * without a filter. The role choice sets selectedTab, and that one field then drives getUrl,
 * getAdapter and the tab sent to detail screens. After each successful page load, onDataLoaded
 * prefetches any user records not yet cached.
 */
package com.belbefen.jxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.activity.NewAskForLeaveActivity;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.entity.AskForLeave;
import com.belbefen.jxt.entity.AskForLeaveResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskForLeaveListFragment extends BaseListFragment implements
		View.OnClickListener {
	private ImageView filterImage;
	private LinearLayout titleLayout;
	private View filterLayout;
	private TextView targetTitleText;
	/**
	 * Package-visible so that AskForLeaveActionListener can look up rows by position.
	 */
	com.belbefen.jxt.adapter.AskForLeaveCheckAdapter checkAdapter;
	private com.belbefen.jxt.adapter.AskForLeaveListAdapter adapter;
	/**
	 * -1 selects the user's own list, which is received requests for a parent and sent
	 * applications otherwise. 0 and any value read from a filter tab select the check URLs and the
	 * check adapter.
	 */
	int selectedTab = -1;
	/**
	 * True means the next toggle opens the filter panel, and false means it closes it.
	 */
	private Boolean filterShown = true;
	private TextView myCheckText;
	private TextView sendToMeText;
	/**
	 * Passed to NoDataView, and true only for students. It decides whether the empty view offers
	 * its action button.
	 */
	private Boolean emptyNeedsAction = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle state) {
		View view = inflater.inflate(R.layout.askforleave_list_layout, null);
		backButton = (ImageButton) view.findViewById(R.id.showLeft);
		Button newButton = (Button) view
				.findViewById(R.id.btn_showNew);
		newButton.setVisibility(View.VISIBLE);
		newButton.setOnClickListener(this);
		targetTitleText = (TextView) view
				.findViewById(R.id.listTargetTitle);
		filterLayout = view.findViewById(R.id.layout_filter);
		filterImage = (ImageView) view
				.findViewById(R.id.iv_filter_img);
		titleLayout = (LinearLayout) view
				.findViewById(R.id.layout_title);
		myCheckText = (TextView) view
				.findViewById(R.id.txt_askforleave_selected_mycheck);
		sendToMeText = (TextView) view
				.findViewById(R.id.txt_askforleave_selected_sendtome);
		titleLayout.setOnClickListener(this);
		myCheckText.setOnClickListener(this);
		sendToMeText.setOnClickListener(this);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		adapter = new com.belbefen.jxt.adapter.AskForLeaveListAdapter(
				getActivity());
		checkAdapter = new com.belbefen.jxt.adapter.AskForLeaveCheckAdapter(
				getActivity());
		// This is the default. The role branch below may swap in the check adapter, and in the
		// final else branch this adapter stays.
		listView.setAdapter(adapter);
		TextView listTitle = (TextView) view.findViewById(R.id.listTitle);
		TextView listTargetTitlenofilter = (TextView) view.findViewById(R.id.listTargetTitlenofilter);
		// Every optional header element is hidden first, and only the branch for the user's role
		// makes its own elements visible again.
		listTargetTitlenofilter.setVisibility(View.GONE);
		listTitle.setVisibility(View.GONE);
		newButton.setVisibility(View.GONE);
		filterImage.setVisibility(View.GONE);
		targetTitleText.setVisibility(View.GONE);
		// The branches are tried in order, so a user for whom isTeacher is true gets the teacher
		// setup even if another role check would also pass.
		if (MainApplication.instance.isTeacher()) {
			emptyNeedsAction = false;
			selectedTab = 0;
			filterImage.setVisibility(View.VISIBLE);
			targetTitleText.setVisibility(View.VISIBLE);
			listTitle.setVisibility(View.VISIBLE);
			listView.setAdapter(checkAdapter);
		} else if (MainApplication.instance.isStudent()) {
			newButton.setVisibility(View.VISIBLE);
			emptyNeedsAction = true;
			// Students and other roles have no filter, so tapping the title does nothing for them.
			titleLayout.setOnClickListener(null);
			listTargetTitlenofilter.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
		} else {
			emptyNeedsAction = false;
			titleLayout.setOnClickListener(null);
			listTargetTitlenofilter.setVisibility(View.VISIBLE);
		}
		listView.setOnItemClickListener(new AskForLeaveItemClickListener(this));

		// The check action listener is set on the check adapter for every role, even when that
		// adapter is never shown.
		checkAdapter.setListener(new AskForLeaveActionListener(this));

		NoDataView empty = new NoDataView(getActivity(), this, getString(
				R.string.word_no_data, getString(R.string.title_askforleave)),
				getString(R.string.btn_no_data, getString(R.string.title_askforleave)),
				emptyNeedsAction);
		listView.getRefreshableView().setEmptyView(empty);

		// The first refresh uses the selectedTab that the role branch set above, so the teacher's
		// first request goes to the checks URL.
		refresh();
		return view;
	}

	@Override
	protected String getUrl() {
		// The mapping is -1 to the user's own list, 0 to the checks list and any other value to
		// the cc-me list. For example, a tab tag of 1 fetches getvacationccme.htm.
		if (selectedTab == -1) {
			return MainApplication.instance.isParent() ? AppConfig.serverUrl + "/mobile/getvacationreceive.htm"
					: AppConfig.serverUrl + "/mobile/getvacationapplies.htm";
		} else if (selectedTab == 0) {
			return AppConfig.serverUrl + "/mobile/getvacationchecks.htm";// 我审核的
		} else {
			return AppConfig.serverUrl + "/mobile/getvacationccme.htm";// 发送给我的
		}
	}

	@Override
	protected BaseListAdapter getAdapter() {
		// This must match getUrl, because LoadPageTask binds to this adapter when it is created.
		// That is why selectedTab is set before refresh() is called.
		return selectedTab == -1 ? adapter : checkAdapter;
	}

	@Override
	protected List parseList(String json) {
		return httpClient.getGson().fromJson(json, AskForLeaveResponse.class)
				.getVacationlList();
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		// currentPage is 2 only for a load-more. Then the request asks for items after the
		// adapter's last id. A refresh sends no paging parameters.
		if (2 == currentPage) {
			paramsMap.put("direct", "up");
			paramsMap.put("markid", getAdapter().getLastId());
		}
		return paramsMap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from a row tap or from creating a new request, and code 2 comes
		// from the check action. Either one reloads the first page when the child screen returns
		// RESULT_FIRST_USER.
		if (requestCode == 1
				&& resultCode == Activity.RESULT_FIRST_USER) {
			refresh();
		}

		if (requestCode == 2
				&& resultCode == Activity.RESULT_FIRST_USER) {
			refresh();
		}
	}

	public void onFilterClick(View v) {
		// The first toggle opens the panel and marks the filter icon selected, and the next toggle
		// closes it.
		if (filterShown) {
			filterLayout.setVisibility(View.VISIBLE);
		} else {
			filterLayout.setVisibility(View.GONE);
		}
		filterImage.setSelected(filterShown);
		filterShown = !filterShown;

		// Only a tab pick changes the data. The tab's tag must parse as an integer, or parseInt
		// throws.
		if (v != titleLayout) {
			selectedTab = Integer.parseInt(((TextView) v).getTag().toString());
			targetTitleText.setText(((TextView) v).getText().toString());
			listView.setAdapter(checkAdapter);

			// selectedTab is already set here, so getUrl and getAdapter give the tab's URL and the
			// check adapter for this load.
			refresh();
			checkAdapter.setCheckMode(selectedTab);
		}
	}

	@Override
	protected void onDataLoaded(List<Object> data) {
		List<String> fetchUserIds = new ArrayList<String>();
		// The double cast is needed because the base class passes List<Object>. Every element must
		// really be an AskForLeave.
		for (AskForLeave item : (List<AskForLeave>) (List<?>) data) {
			// Both the applicant id and the checker id are queued only when they are non-null and
			// missing from the user cache. The prefetch is skipped when nothing is missing.
			if (item.getUserId() != null
					&& UserUtils.getUserById(item.getUserId()) == null)
				fetchUserIds.add(item.getUserId().toString());
			if (item.getCheckUserId() != null
					&& UserUtils.getUserById(item.getCheckUserId()) == null)
				fetchUserIds.add(item.getCheckUserId().toString());
		}
		if (fetchUserIds.size() > 0)
			UserUtils.prefetchUsers(fetchUserIds);
	}

	@Override
	protected Integer parseCode(String json) {
		AskForLeaveResponse response = httpClient.getGson().fromJson(json,
				AskForLeaveResponse.class);
		// Any code other than the string "0", including a null code, maps to -1, and LoadPageTask
		// then skips parsing the list.
		return "0".equals(response.getCode()) ? 0 : -1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		// Any view other than the two filter tabs and the title, such as the new button, opens the
		// new-request screen with request code 1.
		if (v != myCheckText && v != sendToMeText && v != titleLayout) {
			Intent intent = new Intent(getActivity(),
					NewAskForLeaveActivity.class);
			startActivityForResult(intent,
					1);
		} else {
			onFilterClick(v);
		}
	}

}
