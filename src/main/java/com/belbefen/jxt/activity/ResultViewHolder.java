/*
 * Holds one result row's child views, so ActivityResultAdapter looks them up once at inflation and
 * reuses them through the row's tag. contentImage is null for layouts that have no image.
 */
package com.belbefen.jxt.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

class ResultViewHolder {

    final ActivityResultAdapter adapter;
    HeadImage head;
    TextView name;
    TextView content;
    ImageView contentImage;
    TextView voteText;
    Button voteButton;

    ResultViewHolder(ActivityResultAdapter adapter) {
        this.adapter = adapter;
    }

}
