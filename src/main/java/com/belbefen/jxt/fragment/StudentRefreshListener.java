/*
 * Reloads the student list on each pull by calling loadStudents, which cancels any unfinished load
 * first.
 */
package com.belbefen.jxt.fragment;

import android.widget.ListView;

class StudentRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>{
	
	final HomeworkStudentListFragment fragment;
	
	StudentRefreshListener(HomeworkStudentListFragment hslf){
		fragment = hslf;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		fragment.loadStudents();		
	}
}
