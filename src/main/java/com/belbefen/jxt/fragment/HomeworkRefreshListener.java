/*
 * Reloads the homework's student grid from both pull directions; neither direction pages, and each
 * one calls loadHomework on the fragment.
 */
package com.belbefen.jxt.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeworkRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<GridView> {
	final HomeworkGridFragment fragment;

	HomeworkRefreshListener(HomeworkGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> view) {
		fragment.loadHomework();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> view) {
		fragment.loadHomework();
	}
}
