package com.belbefen.jxt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.entity.StudentBeHave;

/*点击学生显示评价面板*/
class BehaveItemClickListener implements AdapterView.OnItemClickListener {
	final BehaveListActivity activity;
	BehaveItemClickListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedStudent = (StudentBeHave)activity.behaveAdapter.getItem(position);
		activity.resourceAdapter.setItems(activity.classBehave.getGoodList());
		activity.classRadio.setChecked(false);
		activity.studentRadio.setChecked(true);
		activity.resourceAdapter.notifyDataSetChanged();
		activity.detailPanel.setVisibility(View.VISIBLE);
				
		activity.listView.setOnItemClickListener(new ResourceItemClickListener(this));
	}
	
}
