package com.belbefen.jxt.fragment;

import android.widget.ListView;

/**
 * Lets a pull to refresh in either direction reload the whole student list.
 */
class StudentRefreshListener implements com.handmark.pulltorefresh.library.l<ListView>{
	
	final HomeworkStudentListFragment fragment;
	
	StudentRefreshListener(HomeworkStudentListFragment hslf){
		fragment = hslf;
	}

	@Override
	public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		fragment.loadStudents();		
	}
}
