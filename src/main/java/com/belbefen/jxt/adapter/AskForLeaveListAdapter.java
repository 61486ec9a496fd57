/*
 * Binds leave requests into read-only rows showing creation time, type, coloured status, date
 * range and content, with no avatar, name or check button. Child views are cached in an
 * AskForLeaveListHolder set as the row tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.AskForLeave;
import com.belbefen.jxt.util.DateUtils;

public class AskForLeaveListAdapter extends BaseListAdapter<AskForLeave>{
	
	public AskForLeaveListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		AskForLeaveListHolder holder;
		if(view == null) {
			view = inflater.inflate(R.layout.askforleave_list_item, null);
			holder = new AskForLeaveListHolder(this);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			holder.typeView= (TextView) view.findViewById(R.id.list_item_type);
			holder.statusView = (TextView) view.findViewById(R.id.list_item_status);
			holder.dateView = (TextView) view.findViewById(R.id.list_item_date);
			holder.contentView = (TextView) view.findViewById(R.id.list_item_content);
			view.setTag(holder);
		} else {
			holder = (AskForLeaveListHolder) view.getTag();
		}
		
		AskForLeave leave = getItem(position);
		// Every text field is rewritten on each bind, so a recycled row never shows values from
		// its previous item.
		holder.timeView.setText(DateUtils.formatDateTime(leave.getCreatedAt()));
		holder.typeView.setText(leave.getVtypeString());
		int color = 0;
		// Status 1 colours the text green, 2 colours it red, and anything else uses the default
		// state colour. The value is unboxed, so it must be non-null.
		Integer status = leave.getStatus();
		if (status == 1) {
			color = context.getResources().getColor(R.color.green);
		} else if (status == 2) {
			color = context.getResources().getColor(R.color.red);
		} else {
			color = context.getResources().getColor(R.color.substitute_list_item_state_txtcolor);
		}
		holder.statusView.setTextColor(color);
		holder.statusView.setText(leave.getStatusString());
		
		String dateStr = DateUtils.formatMonthDayTime(leave.getStartTime()) +
				"--" + DateUtils.formatMonthDayTime(leave.getEndTime());
		
		holder.dateView.setText(dateStr);
		
		holder.contentView.setText(leave.getContent());
		
		return view;
	}
	
}
