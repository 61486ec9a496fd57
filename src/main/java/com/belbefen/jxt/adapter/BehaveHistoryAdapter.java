/*
 * Turns a list of StudentBeHave records into history rows that show a picture, a description, the
 * name of the user who recorded the entry, and the time of day. It overrides getItemView from
 * BaseListAdapter and uses the items, inflater and getItem it inherits. The per-row view lookups
 * are kept in a BehaveHistoryViewHolder stored as the row's tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.StudentBeHave;
import com.belbefen.jxt.util.DateUtils;

public class BehaveHistoryAdapter extends BaseListAdapter<StudentBeHave> {

    public BehaveHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        BehaveHistoryViewHolder holder = null;
        // A row is inflated only when there is no view to recycle. The tag set here is what the
        // else branch reads back, so both branches must use BehaveHistoryViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.behave_history_item, null);
            holder = new BehaveHistoryViewHolder(this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.behave_item_photo);
            holder.descView = (TextView) convertView.findViewById(R.id.behave_item_desc);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.list_item_time);
            convertView.setTag(holder);
        } else {
            holder = (BehaveHistoryViewHolder) convertView.getTag();
        }

        StudentBeHave item = getItem(position);

        // The stored picture path is expanded to a full URL before loading, and the app-wide
        // picture options are used.
        ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(item.getResourcePic()), holder.avatarView, MainApplication
                .pictureOptions);
        holder.descView.setText(item.getDescription());
        holder.nameView.setText(item.getOperateUserName());
        // The HH:mm pattern keeps only hours and minutes, with no date part.
        holder.timeView.setText(DateUtils.formatDate(item.getOperateDate(), "HH:mm"));

        return convertView;
    }
}
