/*
 * Opens the behaviour chart screen for the tapped child and passes the student's id as a string
 * extra named targetId.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.activity.CheckStudentBehavePieChatActivity;
import com.belbefen.jxt.entity.Student;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
	final ChildBehaveFragment outer;

	ChildItemClickListener(ChildBehaveFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(outer.getActivity(), CheckStudentBehavePieChatActivity.class);
		// Reads the item from the fragment's own adapter, which is the one set on this list, so
		// the click position indexes it directly.
		Student info = (Student) outer.childAdapter.getItem(position);
		intent.putExtra("targetId", info.getId().toString());
		outer.startActivity(intent);
	}
}
