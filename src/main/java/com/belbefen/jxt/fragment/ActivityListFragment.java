/*
 * Shows a pull-to-refresh list of activities from getActivityHome.htm, with a status filter panel
 * that opens and closes when the title is tapped. It supplies the URL, parameters and parsers that
 * the base list fragment uses. The chosen filter is kept in statusFilter, sent as the status
 * parameter, and each filter choice calls refresh. After a page loads, the ids of the activities'
 * creators are prefetched. Teachers also get a create button that opens ActivityTypeListActivity,
 * and a RESULT_OK return reloads the list.
 */
package com.belbefen.jxt.fragment;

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
import com.belbefen.jxt.activity.ActivityTypeListActivity;
import com.belbefen.jxt.adapter.ActivityListAdapter;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.entity.Activity;
import com.belbefen.jxt.entity.ActivityListResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 活动列表
 * </p>
 * 
 */
public class ActivityListFragment extends BaseListFragment implements View.OnClickListener{

	public ActivityListAdapter adapter;

	/**
	 * True means the next call to onFilterClick opens the panel; every call flips it, filter taps
	 * included, so choosing a filter also closes the panel.
	 */
	private Boolean filterOpen = true;

	private LinearLayout titleLayout;

	private TextView titleText;

	private android.view.View filterLayout;

	private ImageView filterIcon;

	private TextView txtAll;

	private TextView txtNotStarted;

	private TextView txtOngoing;

	private TextView txtEnded;

	private NoDataView emptyView;
	
	/**
	 * Starts at "0", the only value under which the empty view may show its create button; a
	 * chosen option view's tag replaces it.
	 */
	private String statusFilter="0";

	@Override
	protected BaseListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_list_layout, null);

		backButton = (ImageButton) view.findViewById(R.id.showLeft);

		titleText = (TextView) view.findViewById(R.id.listTargetTitle);
		titleLayout = (LinearLayout) view.findViewById(R.id.layout_title);

		filterLayout = view.findViewById(R.id.layout_filter);
		filterIcon = (ImageView) view.findViewById(R.id.iv_filter_img);

		txtAll = (TextView) view.findViewById(R.id.txt_activity_all);
		txtNotStarted = (TextView) view.findViewById(R.id.txt_activity_Yet_to_begin);
		txtOngoing = (TextView) view.findViewById(R.id.txt_activity_ongoing);
		txtEnded = (TextView) view.findViewById(R.id.txt_activity_end);
		
		titleLayout.setOnClickListener(this);
		txtAll.setOnClickListener(this);
		txtNotStarted.setOnClickListener(this);
		txtOngoing.setOnClickListener(this);
		txtEnded.setOnClickListener(this);

		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		// Both pull directions are enabled; getParams adds the paging parameters only when
		// currentPage is 2.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		
		// Only when isTeacher holds does the empty view show its action button and the new
		// button appear.
		if (MainApplication.instance.isTeacher()) {
			Button showNew = (Button) view.findViewById(R.id.btn_showNew);
			showNew.setVisibility(android.view.View.VISIBLE);
			showNew.setOnClickListener(this);
			emptyView = new NoDataView(getActivity(), this
					, getString(R.string.word_no_data, getString(R.string.word_activity))
					, getString(R.string.btn_no_data, getString(R.string.word_activity)), true);
			
			listView.getRefreshableView().setEmptyView(emptyView);
		} else {
			emptyView = new NoDataView(getActivity(), this
					, getString(R.string.word_no_data, getString(R.string.word_activity))
					, getString(R.string.btn_no_data, getString(R.string.word_activity)), false);
			listView.getRefreshableView().setEmptyView(emptyView);
		}

		adapter = new ActivityListAdapter(getActivity());

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new ActivityItemClickListener(this));
		// The first load runs as soon as the view is built, using the initial "0" filter.
		refresh();
		return view;
	}

	@Override
	protected String getUrl() {
		return AppConfig.serverUrl + "/mobile/getActivityHome.htm";
	}

	@Override
	protected List parseList(String json) {
		// The same text is also parsed in parseCode, and each call builds its own response object.
		ActivityListResponse response = httpClient.getGson().fromJson(json, ActivityListResponse.class);
		return response.getActivityList();
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// 上拉加载更多时带上最后一条的id
		if (2 == currentPage) {
			params.put("direct", "up");
			params.put("markid", adapter.getLastId());
		}
		// Status is sent on every request, paging ones included, so loading more stays within the
		// current filter.
		params.put("status", statusFilter);
		return params;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads; any other result leaves the list as it was.
		if (resultCode == android.app.Activity.RESULT_OK) {
			refresh();
			listView.setRefreshing(false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * For example, with the panel closed (filterOpen true), a title tap shows the panel, selects
	 * the icon and sets filterOpen to false. A following tap on the ongoing option hides the
	 * panel, clears the icon, sets filterOpen back to true, adopts that option's tag as
	 * statusFilter, retitles and reloads.
	 */
	public void onFilterClick(android.view.View view) {
		if (filterOpen) {
			filterLayout.setVisibility(android.view.View.VISIBLE);
		} else {
			filterLayout.setVisibility(android.view.View.GONE);
		}
		filterIcon.setSelected(filterOpen);
		filterOpen = !filterOpen;
		// A title tap only toggles the panel; any other view here is a filter option whose tag
		// carries the status code.
		if (view != titleLayout) {
			statusFilter = ((TextView) view).getTag().toString();
			if("0".equals(statusFilter)) {
				// Only the "0" filter may show the create button, and only when isTeacher holds.
				if (MainApplication.instance.isTeacher()) {
					emptyView.setShowBtnView(true);
				} else {
					emptyView.setShowBtnView(false);
				}
				emptyView.setTxtNodata(
						getString(R.string.word_no_data, getString(R.string.word_activity)));
			} else if("1".equals(statusFilter)) {
				emptyView.setShowBtnView(false);
				emptyView.setTxtNodata("没有未开始的活动");
			} else if("2".equals(statusFilter)) {
				emptyView.setShowBtnView(false);
				emptyView.setTxtNodata("没有进行中的活动");
			} else if("3".equals(statusFilter)) {
				emptyView.setShowBtnView(false);
				emptyView.setTxtNodata("没有已结束的活动");
			}
			// A tag other than "0" to "3" leaves the empty view as it was but still retitles and
			// reloads.
			titleText.setText(((TextView) view).getText().toString());
			refresh();
		}
	}

	@Override
	protected void onDataLoaded(List<Object> data) {
		// The base class hands over List<Object>; the cast through Object reinterprets it as
		// activities without copying.
		List<Activity> activities = (List<Activity>) (Object) data;
		List<String> createdUserIds = new ArrayList<String>();
		for (Activity activity : activities) {
			// Activities without a creator id are skipped, so the prefetch list may be shorter
			// than the page.
			if (activity.getCreatedUserId() != null) {
				createdUserIds.add(activity.getCreatedUserId().toString());
			}
		}
		// An empty page, or one with no creator ids, makes no prefetch call.
		if (createdUserIds.size() > 0) {
			UserUtils.prefetchUsers(createdUserIds);
		}
	}

	@Override
	protected Integer parseCode(String json) {
		ActivityListResponse response = httpClient.getGson().fromJson(json, ActivityListResponse.class);
		if ("0".equals(response.getCode())) {
			return 0;
		}
		return -1;
	}

	@Override
	public void onClick(android.view.View view) {
		// Every other click routed here, such as the new button, opens the activity type picker
		// with request code 0, and the result comes back to onActivityResult.
		if (view == txtAll || view == txtNotStarted || view == txtOngoing || view == txtEnded || view == titleLayout) {
			onFilterClick(view);
		} else {
			Intent intent = new Intent(getActivity(), ActivityTypeListActivity.class);
			startActivityForResult(intent, 0);
		}
	}
}
