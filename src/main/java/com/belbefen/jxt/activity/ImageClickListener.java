/*
 * Opens RotationSampleActivity for the clicked row, passing its image URL as the "imageUrl" extra
 * and starting it from the adapter's context.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final ActivityResultAdapter adapter;

    /**
     * Already absolute, because the adapter builds it with buildAbsoluteUrl.
     */
    private final String imageUrl;

    ImageClickListener(ActivityResultAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RotationSampleActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        adapter.context.startActivity(intent);
    }

}
