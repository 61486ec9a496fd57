/*
 * Pull-to-refresh list of notices filtered by smsType and loaded page by page through
 * NoticeLoadTask. Pulling down loads with mode 1 and pulling up with mode 2, and the first load on
 * view creation also uses mode 2. Each new load cancels one that is still running.
 */
package com.belbefen.jxt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.view.NoDataView;

public class NoticeListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Read in onCreateView when the empty view is built, so it must be set before the fragment's
	 * view is created.
	 */
	public OnClickListener emptyViewClickListener;

	/**
	 * Sent to the server as smstype. A value of "2" also hides the empty view's button, while null
	 * or any other value shows it.
	 */
	public String smsType;

	public com.belbefen.jxt.adapter.ListItemAdapter noticeAdapter;

	public PullToRefreshListView listView;

	// 获取班级通知信息数据的线程
	private NoticeLoadTask loadTask = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_fragment, null);

		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		// BOTH enables pull-down and pull-up, which map to the two refresh callbacks below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		noticeAdapter = new com.belbefen.jxt.adapter.ListItemAdapter(getActivity());
		listView.setAdapter(noticeAdapter);
		boolean showBtn = false;
		if (!"2".equals(smsType)) {
			showBtn = true;
		}
		NoDataView noDataView = new NoDataView(getActivity(), emptyViewClickListener, getString(
				R.string.word_no_data, getString(R.string.title_workMessages)), getString(R.string.btn_no_data,
				getString(R.string.title_workMessages)), showBtn);
		listView.getRefreshableView().setEmptyView(noDataView);
		listView.setOnRefreshListener(this);
		loadNotices(2);
		return view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadNotices(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadNotices(2);
	}

	public void loadNotices(int mode) {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = (NoticeLoadTask) new NoticeLoadTask(this, mode).execute();
	}

}
