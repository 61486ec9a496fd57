/*
 * Shows a pull-to-refresh grid of the students for one homework. It reloads through
 * CheckStudentsLoader on each resume, on either pull direction and whenever a launched screen
 * returns RESULT_OK. loadHomework keeps at most one loader running by cancelling an unfinished one
 * before starting the next. The empty-grid message depends on status at the time the view is
 * built.
 */
package com.belbefen.jxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.StudentGridAdapter;
import com.belbefen.jxt.view.NoDataView;

/**
 * Students of one homework. The caller must set classId, homeworkId and a non-null status before the
 * view is created, because status is unboxed there.
 */
public class HomeworkGridFragment extends Fragment {
	public String classId;
	public long homeworkId;
	public Integer status;
	StudentGridAdapter adapter;
	PullToRefreshGridView gridView;
	private CheckStudentsLoader loadTask;
	NoDataView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.homework_student_grid_layout,
				null);
		gridView = (PullToRefreshGridView) view.findViewById(R.id.gridview);

		// Status 2 picks the completed-homework message; every other value picks the not-submitted
		// message.
		if (status == 2) {
			emptyView = new NoDataView(getActivity(), null, getString(R.string.word_no_data,
					new Object[] { getString(R.string.homework_completed_nodata) }),
					null, false);
		} else {
			emptyView = new NoDataView(getActivity(), null, getString(R.string.word_no_data,
					new Object[] { getString(R.string.homework_nocommit_nodata) }),
					null, false);
		}
		// The empty view is set on the inner grid returned by getRefreshableView, not on the
		// pull-to-refresh wrapper.
		gridView.getRefreshableView().setEmptyView(emptyView);
		gridView.setOnRefreshListener(new HomeworkRefreshListener(this));
		gridView.setOnItemClickListener(new HomeworkGridItemClickListener(this));

		adapter = new StudentGridAdapter(getActivity());
		gridView.setAdapter(adapter);

		return view;
	}

	public void loadHomework() {
		// Cancelling an unfinished loader first means it never runs onPostExecute, so only the
		// newest load reports back.
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = (CheckStudentsLoader) new CheckStudentsLoader(this)
				.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; only RESULT_OK triggers a reload.
		if (Activity.RESULT_OK == resultCode) {
			loadHomework();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first load happens here rather than in onCreateView, and it repeats each time the
		// fragment resumes.
		loadHomework();
	}

}
