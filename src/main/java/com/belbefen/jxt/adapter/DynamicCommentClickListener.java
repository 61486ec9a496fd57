/*
 * Opens NewCommentActivity for one post, passing it as the "dynamicDetail" extra. The activity is
 * started through the adapter's fragment with request code 1, so the result returns to that
 * fragment.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.NewCommentActivity;
import com.belbefen.jxt.entity.DynamicEntity;

class DynamicCommentClickListener implements View.OnClickListener {

	final DynamicListAdapter adapter;
	private final DynamicEntity entity;

	DynamicCommentClickListener(DynamicListAdapter dynamicListAdapter, DynamicEntity entity) {
		adapter = dynamicListAdapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent newCommentActivityIntent = new Intent(adapter.context, NewCommentActivity.class);
		newCommentActivityIntent.putExtra("dynamicDetail", this.entity);
        // Starting through the fragment rather than the context routes onActivityResult to the
        // fragment.
        adapter.fragment.startActivityForResult(newCommentActivityIntent, 1);
	}

}
