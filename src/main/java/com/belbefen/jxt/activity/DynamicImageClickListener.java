/*
 * Each instance is bound to one image URL at construction. A click opens RotationSampleActivity
 * with that URL as the "imageUrl" extra and leaves DynamicDetailActivity open beneath it.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 动态图片的点击监听事件，主要是跳转到RotationSampleActivity图片S旋转
 * 
 */
class DynamicImageClickListener implements OnClickListener {
	DynamicImageClickListener(DynamicDetailActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	final DynamicDetailActivity activity;
	private final String imageUrl;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RotationSampleActivity.class);
		intent.putExtra("imageUrl", imageUrl);
		activity.startActivity(intent);
	}
}
