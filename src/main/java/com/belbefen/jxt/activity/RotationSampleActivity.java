/*
 * A full-screen image viewer with a rotation toggle. The rotate button flips rotating and posts
 * RotationRunnable on the handler. That runnable keeps reposting itself through scheduleRotation
 * until stopRotation removes the pending post.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;

/**
 * 图片全屏浏览。extra "imageUrl" 是http的绝对地址，或者本地图片的Uri字符串（content://、file://）。
 * 点击旋转按钮后图片开始自动旋转，再点一次停止。
 */
public class RotationSampleActivity extends Activity implements View.OnClickListener {

	/**
	 * 显示图片的View，RotationRunnable每次把它转1度。
	 */
	ImageView rotationView;

	private final Handler handler = new Handler();
	private RotationRunnable rotationRunnable;
	private Button rotateButton;
	/**
	 * True while a rotation chain is pending; the rotate button's text mirrors it.
	 */
	private boolean rotating = false;

	/**
	 * 15毫秒后再转一次，RotationRunnable转完后又调用这里，所以图片一直转下去。
	 */
	void scheduleRotation() {
		handler.postDelayed(rotationRunnable, 15);
	}

	private void stopRotation() {
		// Removing the pending callback is enough to end the chain, because each step runs only
		// when it has been posted.
		handler.removeCallbacks(rotationRunnable);
		rotating = false;
		rotateButton.setText(R.string.btn_rotate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotation_sample_layout);

		findViewById(R.id.leftButton).setOnClickListener(this);
		rotateButton = (Button) findViewById(R.id.rightButton);
		rotateButton.setOnClickListener(this);

		rotationView = (ImageView) findViewById(R.id.iv);
		rotationRunnable = new RotationRunnable(this);

		String imageUrl = getIntent().getStringExtra("imageUrl");
		ImageLoader.getInstance().displayImage(imageUrl, rotationView, MainApplication.pictureOptions);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.rightButton:
			// 旋转按钮：没在转就开始转，正在转就停下
			if (rotating) {
				stopRotation();
			} else {
				rotating = true;
				rotateButton.setText(R.string.btn_stop_rotate);
				scheduleRotation();
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping on pause keeps the handler from turning the view while the screen is hidden. It
		// also resets the button text, so the button offers rotation again on return.
		stopRotation();
	}
}
