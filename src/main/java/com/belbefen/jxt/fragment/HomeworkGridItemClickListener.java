/*
 * Handles taps on the homework grid. When the fragment's status allows it, the tapped student's
 * entry opens the homework check screen; otherwise the host activity shows a refusal message.
 * Status, homeworkId and adapter are read straight from the fragment, so the fragment must have
 * set them before the grid can be tapped.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.activity.HomeworkCheckActivity;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;

class HomeworkGridItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkGridFragment fragment;

	HomeworkGridItemClickListener(HomeworkGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only status 2 opens the check screen. Any other status shows a message instead. status
		// must be non-null here.
		if (2 == fragment.status.intValue()) {
			// Position is used directly on the fragment's adapter.
			SmsInteractStudentEntity studentEntity = (SmsInteractStudentEntity) fragment.adapter
					.getItem(position);
			// The host activity must be non-null, so the fragment must still be attached; the
			// refusal branch also needs the host to be a BaseActivity, or the cast throws
			// ClassCastException.
			Intent intent = new Intent(fragment.getActivity(),
					HomeworkCheckActivity.class);
			intent.putExtra("homeworkId", fragment.homeworkId);
			intent.putExtra("studentId", studentEntity.getStudentId());
			intent.putExtra("targetName",
					studentEntity.getStudentName());
			intent.putExtra("homeworkEntity",
					studentEntity);
			// Started through the host activity with request code 0.
			fragment.getActivity().startActivityForResult(intent, 0);
		} else {
			((BaseActivity) fragment.getActivity()).showMessage(fragment.getString(R.string.msg_cant_checkhomework));
		}
	}
}
