/*
 * Loads the behaviour school classes into a pull-to-refresh list with no request parameters.
 * Tapping a row toggles its selection through BehaveClassItemClickListener. Loading, paging and
 * parsing follow the BaseListFragment flow.
 */
package com.belbefen.jxt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.adapter.SchoolClassAdapter;
import com.belbefen.jxt.entity.BehaveClassResponse;
import com.belbefen.jxt.util.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BehaveClassListFragment extends BaseListFragment {
	/**
	 * Package-visible so that the item click listener can call notifyDataSetChanged on it.
	 */
	SchoolClassAdapter behaveAdapter;

	@Override
	protected String getUrl() {
		return AppConfig.serverUrl + "/mobile/getBehaveClasses.htm";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle state) {
		View view = inflater.inflate(R.layout.behave_class_layout, null);
		backButton = (ImageButton) view.findViewById(R.id.showLeft);
		TextView text = (TextView) view.findViewById(R.id.listTitle);
		text.setText(R.string.title_behave);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.behave_class_listview);
		behaveAdapter = new SchoolClassAdapter(getActivity());
		listView.setAdapter(behaveAdapter);
		listView.setOnItemClickListener(new BehaveClassItemClickListener(this));

		refresh();
		return view;
	}

	@Override
	protected BaseListAdapter getAdapter() {
		return behaveAdapter;
	}

	@Override
	protected List parseList(String json) {
		return httpClient.getGson().fromJson(json, BehaveClassResponse.class)
				.getClassList();
	}

	@Override
	protected Map<String, String> getParams() {
		// The map is always empty, so a load-more sends the same request as a refresh.
		Map<String, String> paramsMap = new HashMap<String, String>();
		return paramsMap;
	}

	@Override
	protected Integer parseCode(String json) {
		BehaveClassResponse response = httpClient.getGson().fromJson(json,
				BehaveClassResponse.class);
		// Only the code "0" lets LoadPageTask parse the class list.
		return "0".equals(response.getCode()) ? 0 : -1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
