/*
 * Supplies the dynamic feed's URL, request parameters, response parsing and adapter to
 * BaseListFragment, and uses the inherited refresh(), currentPage and httpClient. The view is a
 * pull-to-refresh list with a send button and an empty view, and both open NewDynamicActivity.
 * Returning from that screen with RESULT_OK reloads the list, and tapping a row opens its detail
 * screen.
 */
package com.belbefen.jxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.adapter.DynamicListAdapter;
import com.belbefen.jxt.entity.DynamicResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.view.NoDataView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListFragment extends BaseListFragment {
	private DynamicListAdapter adapter;

	@Override
	protected BaseListAdapter getAdapter() {
		// Null until onCreateView builds the adapter.
		return adapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, null);
		backButton = (ImageButton) view.findViewById(R.id.showLeft);
		((TextView) view.findViewById(R.id.listTitle))
				.setText(R.string.title_dynamic);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		// Mode.BOTH enables both the pull-down and the pull-up gesture on the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new DynamicListAdapter(getActivity(), this);
		listView.setAdapter(adapter);

		Button button = (Button) view.findViewById(R.id.btn_showNew);
		button.setText(R.string.btn_send_text);
		button.setVisibility(View.VISIBLE);
		// One listener serves both the button and the empty view's action, so each launches the
		// publish screen with request code 1.
		View.OnClickListener gotoPublish = new NewDynamicClickListener(this);
		button.setOnClickListener(gotoPublish);

		AdapterView.OnItemClickListener itemClickListener = new DynamicItemClickListener(
				this);
		listView.setOnItemClickListener(itemClickListener);

		NoDataView emptyView = new NoDataView(getActivity(), gotoPublish, getString(
				R.string.word_no_data,
				new Object[] { getString(R.string.title_dynamic) }), getString(
				R.string.btn_no_data,
				new Object[] { getString(R.string.title_dynamic) }), true);
		listView.setEmptyView(emptyView);

		// The first load starts as soon as the view is built.
		refresh();
		return view;
	}

	@Override
	protected String getUrl() {
		return AppConfig.serverUrl + "/mobile/getdynamicshomepull.htm";
	}

	@Override
	protected List parseList(String json) {
		DynamicResponse response = httpClient.getGson().fromJson(
				json, DynamicResponse.class);
		// Dates are formatted before the list is handed back, so the adapter receives them already
		// formatted.
		response.formatDynamicDates();
		return response.getDynamiclist();
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// When currentPage is 2, the request sends "up" with the adapter's last id as markid; any
		// other page value sends only "down", with no markid.
		if (2 == currentPage) {
			params.put("direct", "up");
			params.put("markid", adapter.getLastId());
		} else {
			params.put("direct",
					"down");
		}
		return params;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one NewDynamicClickListener uses, so only a successful return from
		// publishing reloads the list; setRefreshing then shows the list's refreshing state while
		// the reload runs.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1) {
			refresh();
			listView.setRefreshing(false);
		}
	}

	@Override
	protected Integer parseCode(String content) {
		DynamicResponse r = httpClient.getGson().fromJson(content,
				DynamicResponse.class);
		// Any code other than the string "0", including a missing one, maps to -1.
		return "0".equals(r.getCode()) ? 0
				: -1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
