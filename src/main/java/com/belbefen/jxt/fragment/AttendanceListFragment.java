/*
 * Fetches the student's attendance records as a paged list and shows them with the notice list
 * adapter. Refresh and load-more both go through the base class, which uses getParams to turn the
 * page kind into a page number. parseList replaces each record's display time with its punch time
 * when one exists.
 */
package com.belbefen.jxt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.adapter.NoticeListAdapter;
import com.belbefen.jxt.entity.MsgEntity;
import com.belbefen.jxt.entity.MsgResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceListFragment extends BaseListFragment {

	NoticeListAdapter attendanceAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle state) {
		View view = inflater.inflate(R.layout.list_layout, null);
		backButton = (ImageButton) view.findViewById(R.id.showLeft);
		TextView text = (TextView) view.findViewById(R.id.listTitle);
		text.setText(R.string.title_attendance);

		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		// BOTH enables pull-down refresh and pull-up load-more, which the base class maps to pages
		// 1 and 2.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		attendanceAdapter = new NoticeListAdapter(getActivity());
		listView.setAdapter(attendanceAdapter);
		// The null listener and false flag give a plain empty message with no action.
		NoDataView empty = new NoDataView(getActivity(), null,
				getString(R.string.word_no_data, getString(R.string.word_attendance)),
				getString(R.string.btn_no_data, getString(R.string.word_attendance)), false);
		listView.getRefreshableView().setEmptyView(empty);

		refresh();
		return view;
	}

	@Override
	protected String getUrl() {
		return AppConfig.serverUrl + "/mobile/getstudentatts.htm";
	}

	@Override
	protected BaseListAdapter getAdapter() {
		return attendanceAdapter;
	}

	@Override
	protected List parseList(String json) {
		List<MsgEntity> list = httpClient.getGson().fromJson(json, MsgResponse.class).getMsglist();
		// 行内时间取刷卡时间，格式同通知列表
		if (list != null) {
			for (MsgEntity entity : list) {
				if (entity.getPunchDatetime() != null) {
					// The punch value is passed to new Date as epoch milliseconds. Records without
					// it keep whatever time the server sent.
					entity.setTime(DateUtils.formatDate(new Date(entity.getPunchDatetime()), "MM-dd HH:mm"));
				}
			}
		}
		return list;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		// currentPage is 1 on refresh and 2 on load-more. The value sent is whatever getPage
		// maps that to, not the raw number.
		paramsMap.put("page", attendanceAdapter.getPage(currentPage) + "");
		return paramsMap;
	}

	@Override
	protected Integer parseCode(String json) {
		MsgResponse response = httpClient.getGson().fromJson(json,
				MsgResponse.class);
		// Only the code "0" counts as success. A null code or any other value gives -1.
		return "0".equals(response.getCode()) ? 0 : -1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

}
