/*
 * Holds one chat row's time, text and avatar views. getView sets isLeft from the message type,
 * replacing the default of true.
 */
package com.belbefen.jxt.adapter;

import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

class ChatMsgViewHolder {
    final ChatMsgAdapter outer;
    public boolean isLeft = true;
    public TextView timeView;
    public TextView contentView;
    public HeadImage headImage;

    ChatMsgViewHolder(ChatMsgAdapter outer) {
        this.outer = outer;
    }
}
