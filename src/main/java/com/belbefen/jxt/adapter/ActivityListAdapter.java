/*
 * Shows each Activity as a row with its name and date range, plus a status bar whose colour and
 * label both come from the status code. Rows reuse a TextItemHolder stored as the view's tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.Activity;

public class ActivityListAdapter extends BaseListAdapter<Activity> {

	public ActivityListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		TextItemHolder holder = null;
        // Views are looked up only once for a new row. A recycled row takes its holder back from
        // the tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.activity_list_item, null);
        	holder = new TextItemHolder(this);
        	holder.nameText = (TextView) convertView.findViewById(R.id.list_item_name);
        	holder.dateText = (TextView) convertView.findViewById(R.id.list_item_date);
        	holder.statusText = (TextView) convertView.findViewById(R.id.list_item_status);
        	convertView.setTag(holder);
        } else {
            holder = (TextItemHolder) convertView.getTag();
        }
        Activity activity = getItem(position);
        holder.nameText.setText(activity.getName());
        holder.dateText.setText(activity.getDateRange());
        // Status 1 shows a yellow bar, 2 a green one, and any other value a gray one.
        if(activity.getStatus() == 1){
        	holder.statusText.setBackgroundResource(R.drawable.bar_yellow);
        } else if (activity.getStatus() == 2){
        	holder.statusText.setBackgroundResource(R.drawable.bar_green);
        } else {
        	holder.statusText.setBackgroundResource(R.drawable.bar_gray);
        }
        // The status is used directly as an index into the string array, so status 0 shows the
        // array's first label on a gray bar. A status beyond the array's length throws.
        holder.statusText.setText(context.getResources().getStringArray(R.array.activity_name_group_array)[activity.getStatus()]);
        return convertView;
	}

}
