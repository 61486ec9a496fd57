/*
 * Shows the current user's children in a list so one can be picked to view that child's behaviour
 * chart. The view is built in onCreateView, which also starts LoadChildrenTask. That task fills
 * childAdapter, and ChildItemClickListener reads the tapped student back out of the same adapter,
 * so the field is shared within the package.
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
import android.widget.TextView;

import com.belbefen.jxt.R;

/**
 * 查询行为情况的列表
 * 
 */
public class ChildBehaveFragment extends Fragment {

	private ListView childListView;
	private ImageButton menuButton;

	// 学生适配适配器
	com.belbefen.jxt.adapter.ChildListAdapter childAdapter;
	// 家长加载学生信息的线程
	private LoadChildrenTask loadChildrenTask;

	/**
	 * Cancels a load that is still running before starting a new one, so only the latest task
	 * writes into childAdapter.
	 */
	private void loadChildren() {
		if (loadChildrenTask != null && loadChildrenTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadChildrenTask.cancel(true);
		}
		loadChildrenTask = (LoadChildrenTask) new LoadChildrenTask(this).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.parentcheckbehave_childlist_layout, null);

		menuButton = (ImageButton) view.findViewById(R.id.showLeft);
		menuButton.setOnClickListener(new MenuButtonClickListener(this));

		TextView listTitle = (TextView) view.findViewById(R.id.listTitle);
		listTitle.setText(R.string.title_behave);

		childListView = (ListView) view.findViewById(R.id.parentcheckbehave_childlistview);
		childAdapter = new com.belbefen.jxt.adapter.ChildListAdapter(getActivity());
		childListView.setAdapter(childAdapter);
		childListView.setOnItemClickListener(new ChildItemClickListener(this));
		// Runs every time the view is recreated, and only after the adapter is set, because the
		// task writes straight into childAdapter.
		loadChildren();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		menuButton.setOnClickListener(new MenuButtonClickListener(this));
	}

}
