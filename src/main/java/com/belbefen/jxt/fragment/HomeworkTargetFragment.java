/*
 * Shows the classes (for a teacher) or children (for a parent) from which homework is checked.
 * onCreateView records the role, sets up the list and starts TargetLoadTask, which fills
 * targetAdapter and, for teachers, sets schoolId. Tapping a row opens the teacher or parent check
 * list with that row's target id and name plus schoolId. The menu button opens the sliding left
 * menu.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.activity.ParentCheckHomeworkListActivity;
import com.belbefen.jxt.activity.TeacherCheckHomeworkListActivity;
import com.belbefen.jxt.adapter.HomeworkTargetAdapter;
import com.belbefen.jxt.entity.SelectTargetInterface;

public class HomeworkTargetFragment extends Fragment implements AdapterView.OnItemClickListener {
	HomeworkTargetAdapter targetAdapter;
	
	private ImageButton menuButton;
	
	private ListView targetList;
	
	private TargetLoadTask loadTask;
	
	/**
	 * Set from isTeacher in onCreateView; it picks both the data loaded and the activity opened.
	 */
	boolean teacher;
	
	/**
	 * Written by TargetLoadTask only on the teacher path, so for parents, or before the load
	 * finishes, it is still null when passed on.
	 */
	public String schoolId;
	
	private void loadTargets(){		
		// An unfinished earlier task is cancelled before a new one starts, so results from a stale
		// load do not reach the adapter through onPostExecute.
		if(loadTask!=null&&loadTask.getStatus()!=AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
		loadTask = new TargetLoadTask(this);
		loadTask.execute();
    }

	@Override
	public View onCreateView(
			LayoutInflater inflater
			, ViewGroup container
			, Bundle savedInstanceState) {		
		View view = inflater.inflate(R.layout.homework_target_layout, null);
		menuButton = (ImageButton)view.findViewById(R.id.showLeft);
		menuButton.setOnClickListener(new TargetMenuClickListener(this));
		// This must come before loadTargets, because the task reads teacher to choose which list
		// to fetch.
		teacher = MainApplication.instance.isTeacher();
		((TextView)view.findViewById(R.id.listTitle)).setText(R.string.title_homework);
		targetList = (ListView)view.findViewById(R.id.homework_target_listview);
		targetAdapter = new HomeworkTargetAdapter(getActivity());
		targetList.setAdapter(targetAdapter);
		targetList.setOnItemClickListener(this);
		loadTargets();
		return view;
	}
	
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// This replaces the listener set in onCreateView; both listeners call showLeftMenu.
    	menuButton.setOnClickListener(new TargetDrawerClickListener(this));
   }


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position
			, long id) {
		Intent intent;
		if(teacher){
			intent = new Intent(getActivity(), TeacherCheckHomeworkListActivity.class);
		}else{
			intent = new Intent(getActivity(), ParentCheckHomeworkListActivity.class);
		}
		// Rows from either list must implement SelectTargetInterface for this cast to succeed.
		SelectTargetInterface item = (SelectTargetInterface)this.targetAdapter.getItem(position);
		
		intent.putExtra("targetId", item.getTargetId());
		intent.putExtra("targetName", item.getTargetName());
		intent.putExtra("schoolId", schoolId);
		startActivity(intent);
	}	
}
