/*
 * Holds the four views of one history row, so BehaveHistoryAdapter looks them up once per inflated
 * row rather than on every bind.
 */
package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BehaveHistoryViewHolder {
    final BehaveHistoryAdapter outer;

    TextView nameView;
    TextView descView;
    TextView timeView;
    ImageView avatarView;

    BehaveHistoryViewHolder(BehaveHistoryAdapter outer) {
        this.outer = outer;
    }
}
