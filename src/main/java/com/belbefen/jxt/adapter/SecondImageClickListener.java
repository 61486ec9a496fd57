/*
 * Opens RotationSampleActivity for the second attachment of a homework row, using the URL tag of
 * the holder's image view at index 1. The tag is read at click time, and a null tag means the slot
 * has no file, so nothing happens.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.R;
import com.belbefen.jxt.activity.RotationSampleActivity;

class SecondImageClickListener implements View.OnClickListener {
	private final HomeworkViewHolder holder;
	final HomeworkAdapter adapter;

	SecondImageClickListener(final HomeworkAdapter adapter, final HomeworkViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.imageViews.get(1).getTag(R.id.imageUrlTag) != null) {
			Intent intent = new Intent(adapter.context, RotationSampleActivity.class);
			intent.putExtra("imageUrl", (String)holder.imageViews.get(1).getTag(R.id.imageUrlTag));
			adapter.context.startActivity(intent);	
		}
	}
}
