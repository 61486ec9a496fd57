/*
 * Base network task for a pull-to-refresh list. Before it runs, it shows the list's empty view as
 * loading; after the result arrives, it clears that state and ends the refresh. Subclasses pass
 * loaded data to onDataLoaded, which appends or replaces the adapter's items according to mode.
 */
package com.belbefen.jxt.util;

import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.view.NoDataView;

import java.util.List;

public abstract class RefreshListTask extends AbstractNetworkTask {
	protected BaseListAdapter adapter;
	protected PullToRefreshListView refreshList;
	private NoDataView loadingView;
	//2: 加载更多（追加），其他: 刷新（替换）
	public int mode;

	public RefreshListTask(int mode,PullToRefreshListView refreshList, BaseListAdapter adapter, ProgressBar spinner) {
		this.mode = mode;
		this.adapter = adapter;
		this.refreshList = refreshList;
		// progressBar is inherited from AbstractNetworkTask.
		this.progressBar = spinner;
	}

	@Override
	protected void handleResult(Integer res) {
		super.handleResult(res);
		if(loadingView != null) {
			loadingView.setLoading(false);
		}
		refreshList.onRefreshComplete();
	}
	
	public void onDataLoaded(List data) {
		if(2 == this.mode) {
			adapter.addItems(data);
			adapter.nextPage();
		} else {
			adapter.setItems(data);
			adapter.setPage(2);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ListView listView = refreshList.getRefreshableView();
		// The empty view must be a NoDataView or null, or this cast throws.
		loadingView = (NoDataView) listView.getEmptyView();
		if(loadingView != null) {
			loadingView.setLoading(true);
		}
	}
}
