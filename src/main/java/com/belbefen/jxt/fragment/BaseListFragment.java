/*
 * Template for a pull-to-refresh list screen backed by one network task at a time. Subclasses
 * supply the URL, the adapter, parameters and JSON parsing, and may hook the start and end of a
 * load or the parsed items. A pull down loads page 1 and a pull up loads page 2. loadPage records
 * which one in currentPage before starting a LoadPageTask that calls back into these methods.
 */
package com.belbefen.jxt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.adapter.BaseListAdapter;

import java.util.List;
import java.util.Map;

public abstract class BaseListFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	public ImageButton backButton;
	public PullToRefreshListView listView;
	private LoadPageTask loadTask;
	/**
	 * This stays null until a LoadPageTask's requestData assigns it, so the parse methods can only
	 * be used inside or after a load.
	 */
	protected com.belbefen.jxt.api.JxtApi httpClient;
	/**
	 * Holds 1 for a refresh and 2 for a load-more. Subclasses read it in getParams to pick their
	 * paging parameters.
	 */
	protected int currentPage = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Subclasses must assign backButton and listView in onCreateView, because they are used
		// here.
		backButton.setOnClickListener(new ListMenuClickListener(this));
		listView.setOnRefreshListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle state) {
		backButton.setOnClickListener(new ListBackClickListener(this));
		return super.onCreateView(inflater, container, state);
	}

	protected void refresh() {
		loadPage(1);
	}

	protected void loadNextPage() {
		loadPage(2);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadNextPage();
	}

	protected abstract String getUrl();

	protected abstract BaseListAdapter getAdapter();

	protected abstract List parseList(String json);

	protected abstract Integer parseCode(String json);

	protected abstract Map<String, String> getParams();

	protected void onLoadStart() {
	}

	protected void onLoadEnd() {
	}

	protected void onDataLoaded(List<Object> data) {
	}

	public void loadPage(int page) {
		currentPage = page;
		// Starting a new load cancels any unfinished task first, so only the latest request
		// updates the list.
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}

		// The cast works because execute returns the task it was called on.
		loadTask = (LoadPageTask) new LoadPageTask(this, page).execute();
	}

}
