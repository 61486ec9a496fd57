/*
 * Holds the views of one class row, including the two clickable labels and the container that
 * SchoolClassAdapter shows or hides according to selection.
 */
package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClassViewHolder {
    final SchoolClassAdapter outer;

    TextView nameView;
    TextView totalView;
    TextView behaveView;
    TextView statisticView;
    LinearLayout container;
    ImageView avatarView;

    ClassViewHolder(SchoolClassAdapter outer) {
        this.outer = outer;
    }
}
