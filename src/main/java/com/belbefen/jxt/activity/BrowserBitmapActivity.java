/*
 * Shows one picture full-screen, with back and delete buttons in the title bar. The picture source
 * comes from the launching intent. A local "imageUri" is decoded here, on the main thread, and
 * scaled to the screen size. Without that extra, the "imageUrl" string is handed to the shared
 * ImageLoader, which fetches and displays it asynchronously. The "selectImageIndex" extra, 0 when
 * absent, goes to the delete listener so it knows which image the user is viewing.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.util.ImageUtils;
import com.belbefen.jxt.util.SystemUtils;

/**
 * 图片大图浏览
 *
 */
public class BrowserBitmapActivity extends Activity {

    private ImageView pictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browserbitmapactivity_layout);

        int selectIndex = getIntent().getIntExtra("selectImageIndex", 0);

        ImageButton backButton = (ImageButton) findViewById(R.id.leftButton);
        backButton.setOnClickListener(new BrowserBitmapCancelListener(this));
        backButton.setVisibility(View.VISIBLE);

        ImageButton deleteButton = (ImageButton) findViewById(R.id.rightButton);
        deleteButton.setOnClickListener(new BrowserBitmapDeleteListener(this, selectIndex));
        deleteButton.setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.listTitle);
        title.setText(R.string.browser_picture);

        pictureView = (ImageView) findViewById(R.id.iv);
        Bitmap bitmap = null;
        Uri imageUri = (Uri) getIntent().getParcelableExtra("imageUri");

        if (imageUri != null) {
            try {
                // Screen width and height bound the decode so that a large photo need not be held
                // at full resolution. An OutOfMemoryError is caught, so the screen closes instead
                // of the app crashing, and bitmap stays null.
                bitmap = ImageUtils.loadBitmap(
                        imageUri, SystemUtils.getScreenWidth(this), SystemUtils.getScreenHeight(this));
            } catch (OutOfMemoryError error) {
                finish();
            }

            // This line is still reached after finish() in the catch, because finish() does not
            // end onCreate. The null check keeps the view empty in that case.
            if (bitmap != null) {
                pictureView.setImageBitmap(bitmap);
            }
        } else {// 加载网络图片
            String imageUrl = getIntent().getStringExtra("imageUrl");
            ImageLoader.getInstance().displayImage(imageUrl, pictureView, MainApplication.pictureOptions);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
