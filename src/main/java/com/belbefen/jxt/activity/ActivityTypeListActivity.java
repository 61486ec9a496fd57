/*
 * Shows the activity types as a plain list. The back button and row taps go to separate listeners,
 * and a RESULT_OK that comes back from a form is passed on to this screen's caller.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.belbefen.jxt.R;

/**
 * 选择新建活动的类型: row 0 opens the vote (Px) form, row 1 the collection (Zj) form.
 */
public class ActivityTypeListActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A published activity is passed on as RESULT_OK, so the activity list reloads.
		if (resultCode == RESULT_OK) {
			// Any other result, such as a cancelled form, leaves this list open so that another
			// type can be picked.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type_list_layout);
		//返回按钮
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ActivityTypeListCancelListener(this));
		// No header, so the listener's position is the row index of the type array.
		ListView listView = (ListView) findViewById(R.id.listview);
		// Rows follow the string array resource in its order, so reordering the array changes
		// which form each row opens.
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
						.getStringArray(R.array.activity_type_array)));
		listView.setOnItemClickListener(new ActivityTypeItemClickListener(this));
	}
}
