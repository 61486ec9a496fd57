/*
 * Builds one row per student for a behaviour list: the student's name, a status bar with good and
 * bad counts, and an avatar loaded from the student's user id. Rows are recycled through a
 * BehaveListViewHolder kept in the view tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.StudentBeHave;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;
import com.belbefen.jxt.view.StatusBarViewNew;

public class BehaveListAdapter extends BaseListAdapter<StudentBeHave> {
    public BehaveListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        BehaveListViewHolder holder = null;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout parameters from its XML
            // without attaching it, because the list attaches rows itself.
            convertView = inflater.inflate(R.layout.behave_list_item, parent, false);
            holder = new BehaveListViewHolder(this);
            holder.headImage = (HeadImage) convertView.findViewById(R.id.list_item_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
            holder.statusBar = (StatusBarViewNew) convertView.findViewById(R.id.list_item_statusbar);
            convertView.setTag(holder);
        } else {
            holder = (BehaveListViewHolder) convertView.getTag();
        }

        StudentBeHave item = items.get(position);

        holder.nameView.setText(item.getStuName());
        // The good count and the bad count are passed to the status bar together on every bind, so
        // a recycled row never keeps another student's numbers.
        holder.statusBar.updateCounts(item.getGood(), item.getBad());

        UserUtils.loadAvatar(item.getStuUserId(), holder.headImage);
        return convertView;
    }
}
