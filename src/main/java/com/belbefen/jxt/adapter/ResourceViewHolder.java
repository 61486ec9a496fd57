package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps a grid cell's image and remark text, so PerformanceResourceAdapter finds them once per
 * inflated cell.
 */
class ResourceViewHolder {
    final PerformanceResourceAdapter outer;

    ImageView image;
    TextView text;

    ResourceViewHolder(PerformanceResourceAdapter outer) {
        this.outer = outer;
    }
}
