/*
 * Opens ActivityPxImageActivity for one entry, passing the entry and its position, and starts it
 * for a result with request code 5. The adapter context must be a NewPxActivityActivity, since it
 * is cast to one.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.ActivityPxImageActivity;
import com.belbefen.jxt.activity.NewPxActivityActivity;

class EditImageClickListener implements View.OnClickListener {
	final BitmapEditAdapter adapter;
	private final int position;

	EditImageClickListener(BitmapEditAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		//编辑图片操作
    	Intent intent = new Intent(adapter.context, ActivityPxImageActivity.class);
    	intent.putExtra("entityDetail", adapter.getItem(position));
    	intent.putExtra("selectImageIndex", position);
    	((NewPxActivityActivity)adapter.context).startActivityForResult(intent, 5);
	}
}
