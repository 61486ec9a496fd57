/*
 * Backs a chat list whose messages are held newest first and shown oldest first. addMessage puts a
 * new message at the front, appendMessages adds a loaded page at the back, and getView reverses
 * the index so the list reads in time order. Each row uses a left or right layout depending on
 * whether the message was received.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.ChatMsgEntity;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgAdapter extends BaseAdapter {

    private List<ChatMsgEntity> messages = new ArrayList<ChatMsgEntity>();

    private LayoutInflater inflater;

    public ChatMsgAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the id of the last stored entry, which with newest-first storage is the oldest
     * message loaded so far. Returns null when nothing is loaded.
     */
    public String getLastId() {
        if (messages != null && messages.size() > 0) return messages.get(messages.size() - 1).getId();
        return null;
    }

    public void addMessage(ChatMsgEntity chatMsgEntity) {
        messages.add(0, chatMsgEntity);
    }

    /**
     * Null or empty pages are ignored. Otherwise the page goes after the oldest stored message, so
     * its items are expected to be newest first as well.
     */
    public void appendMessages(List<ChatMsgEntity> page) {
        if (page != null && !page.isEmpty()) {
            if(messages != null) {
                messages.addAll(page);
            } else {
                messages = page;
            }
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * For example, with three stored messages, position 0 reads index 2 (the oldest) and position
     * 2 reads index 0 (the newest).
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // items are stored newest first, shown oldest first
        ChatMsgEntity entity = messages.get(messages.size() - 1 - position);

        // Messages from others (receivedMsgType) use the left layout. Own ones use the right one.
        boolean left = entity.getMsgType() == AppConfig.receivedMsgType;

        // A fresh row is inflated on every call and convertView is not consulted, so each row gets
        // the layout for its own direction.
        if (left) {
            convertView = inflater.inflate(R.layout.chatting_item_msg_text_left,
                    null);
        } else {
            convertView = inflater.inflate(R.layout.chatting_item_msg_text_right,
                    null);
        }
        // The holder lives only for this call; it is not set as the view's tag.
        ChatMsgViewHolder holder = new ChatMsgViewHolder(this);
        holder.timeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
        holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
        holder.isLeft = left;
        holder.headImage = (HeadImage) convertView.findViewById(R.id.iv_userhead);

        UserUtils.loadAvatarByUid(entity.getSenderId(), holder.headImage);
        holder.timeView.setText(entity.getDate());
        holder.contentView.setText(entity.getContent());

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
