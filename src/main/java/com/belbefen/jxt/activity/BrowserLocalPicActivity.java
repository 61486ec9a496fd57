/*
 * Shows a local picture, given as a Uri in the intent's "path" extra, full-screen, with back and
 * delete listeners on the title bar buttons. The image is decoded on the main thread in onCreate
 * and sized by what ImageViewAware reports for the target ImageView.
 */
package com.belbefen.jxt.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.belbefen.jxt.R;
import com.belbefen.jxt.util.ImageUtils;

/**
 * 图片大图浏览
 *
 */
public class BrowserLocalPicActivity extends Activity {

    private ImageView pictureView;
    /**
     * The Uri is kept as a field rather than a local, so it stays available after onCreate
     * returns.
     */
    private Uri picUri;

    /**
     * Silences lint's warnings about newer-API calls in this method only.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browserbigpicactivity_layout);

        ImageButton backButton = (ImageButton) findViewById(R.id.leftButton);
        backButton.setOnClickListener(new BrowserLocalPicCancelListener(this));
        backButton.setVisibility(View.VISIBLE);

        ImageButton deleteButton = (ImageButton) findViewById(R.id.rightButton);
        deleteButton.setOnClickListener(new BrowserLocalPicDeleteListener(this));
        deleteButton.setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.listTitle);
        title.setText(R.string.browser_picture);

        picUri = (Uri) getIntent().getParcelableExtra("path");
        pictureView = (ImageView) findViewById(R.id.iv);

        // The size is read in onCreate, before the first layout pass, so it cannot be a measured
        // on-screen size of the view.
        ImageViewAware targetSize = new ImageViewAware(pictureView);
        Bitmap bitmap = ImageUtils.loadBitmap(picUri,
                targetSize.getWidth(),
                targetSize.getHeight());
        pictureView.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
