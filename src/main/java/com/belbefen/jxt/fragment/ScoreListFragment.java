/*
 * Pull-to-refresh list of the user's score messages, built on BaseListFragment. This class
 * supplies the layout, adapter, url, page parameter and two parsers for the same response.
 * parseCode turns the reply code into 0 or -1, and parseList returns the message list with each
 * entry's time formatted from its send time. The first refresh starts from onCreateView.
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
import com.belbefen.jxt.adapter.MessageListAdapter;
import com.belbefen.jxt.entity.MsgEntity;
import com.belbefen.jxt.entity.MsgResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreListFragment extends BaseListFragment {
	private MessageListAdapter scoreAdapter;

	@Override
	protected BaseListAdapter getAdapter() {
		// Null until onCreateView has run.
		return scoreAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, null);
		TextView listTitle = (TextView) view.findViewById(R.id.listTitle);
		listTitle.setText(R.string.title_score);
		backButton = (ImageButton) view.findViewById(R.id.showLeft);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		scoreAdapter = new MessageListAdapter(getActivity());
		listView.setAdapter(scoreAdapter);
		NoDataView noDataView = new NoDataView(getActivity(), null, getString(R.string.word_no_data,
				getString(R.string.word_score)), getString(R.string.btn_no_data, getString(R.string.word_score)), false);
		listView.getRefreshableView().setEmptyView(noDataView);
		// Runs only after scoreAdapter and listView are set, because getParams and the list update
		// both use them.
		refresh();
		return view;
	}

	@Override
	protected List parseList(String content) {
		MsgResponse model = httpClient.getGson().fromJson(content, MsgResponse.class);
		// 行内时间取发送时间，格式同通知列表
		if (model.getMsglist() != null) {
			for (MsgEntity entity : model.getMsglist()) {
				// Entries without a send time keep their existing time; the others get month, day,
				// hours and minutes in the MM-dd HH:mm pattern.
				if (entity.getSendDatetime() != null) {
					entity.setTime(DateUtils.formatDate(new Date(entity.getSendDatetime()), "MM-dd HH:mm"));
				}
			}
		}
		return model.getMsglist();
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The page sent is whatever scoreAdapter.getPage returns for the inherited currentPage
		// value.
		params.put("page", String.valueOf(scoreAdapter.getPage(currentPage)));
		return params;
	}

	@Override
	protected Integer parseCode(String content) {
		MsgResponse model = httpClient.getGson().fromJson(content, MsgResponse.class);
		// Any code other than "0" is reported as -1.
		if ("0".equals(model.getCode())) {
			return 0;
		}
		return -1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belbefen.jxt.fragment.BaseListFragment#getUrl()
	 */
	@Override
	protected String getUrl() {
		return AppConfig.serverUrl + "/mobile/getstudentscores.htm";
	}

}
