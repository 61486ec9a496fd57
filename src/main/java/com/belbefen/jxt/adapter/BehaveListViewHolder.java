/*
 * Caches the name, head image and status bar of one student row. They are filled when
 * BehaveListAdapter inflates the row and reused when the row is recycled.
 */
package com.belbefen.jxt.adapter;

import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;
import com.belbefen.jxt.view.StatusBarViewNew;

class BehaveListViewHolder {
    final BehaveListAdapter outer;

    TextView nameView;
    HeadImage headImage;
    StatusBarViewNew statusBar;

    BehaveListViewHolder(BehaveListAdapter outer) {
        this.outer = outer;
    }
}
