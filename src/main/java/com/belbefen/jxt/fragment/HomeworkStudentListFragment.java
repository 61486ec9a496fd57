/*
 * Lists the students of one homework: StudentListLoader fills adapter, and
 * StudentItemClickListener opens the check screen for a tapped row. homeworkId and classId must be
 * set before the first load, because the loader reads them together with emptyView, listView and
 * adapter. The list reloads on every resume and on each pull.
 */
package com.belbefen.jxt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.StudentListAdapter;
import com.belbefen.jxt.view.NoDataView;

public class HomeworkStudentListFragment extends Fragment {	
	
	private StudentListLoader loadTask;
	
	public StudentListAdapter adapter;

	public PullToRefreshListView listView;
	
	public long homeworkId;
	
	public String classId;
	
	NoDataView emptyView;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
     	View view = inflater.inflate(R.layout.homework_student_list_layout, null);
     	listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // The empty view gets no listener and no button text, and false is passed for its last
        // flag.
        emptyView = new NoDataView(getActivity(), null
				, getString(R.string.word_no_data, getString(R.string.homework_teacher_completed))
				, null, false);
        listView.getRefreshableView().setEmptyView(emptyView);
        adapter = new StudentListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new StudentRefreshListener(this));
        listView.setOnItemClickListener(new StudentItemClickListener(this));
        return view;
 	}
	
	public void loadStudents(){		
		// An unfinished earlier task is cancelled first, so a pull during a load replaces that
		// load rather than adding a second task alongside it.
		if(loadTask!=null && loadTask.getStatus()!= AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
		loadTask = new StudentListLoader(this);
		loadTask.execute();
    }
	
	@Override
    public void onResume() {
    	super.onResume();
        // Every onResume() call reloads the list after the superclass runs, so the list fills without a
        // manual pull.
        loadStudents();
    }	
}
