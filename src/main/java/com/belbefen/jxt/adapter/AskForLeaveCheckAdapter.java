/*
 * Binds leave requests into rows for a reviewer, showing the requester's avatar and name, creation
 * time, type, coloured status, date range and content. Child views are cached in an
 * AskForLeaveCheckHolder kept as the row tag, so a recycled row skips the lookups. For pending
 * items the check mode decides whether a check button or the status text shows. A button click
 * reaches the callback from setListener through AskForLeaveCheckClickListener.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.AskForLeave;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

public class AskForLeaveCheckAdapter extends BaseListAdapter<AskForLeave>{
	
	public AskForLeaveCheckAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Pending rows show the check button only when this is 0; any other value shows the status
	 * text instead.
	 */
	private int checkMode;
	
	/**
	 * Package-visible so AskForLeaveCheckClickListener can read it at click time; while it is
	 * null, clicks do nothing.
	 */
	AskForLeaveCheckCallback listener;
	
	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		AskForLeaveCheckHolder holder;
		if(view == null) {
			view = inflater.inflate(R.layout.askforleave_checkslist_item, null);
			holder = new AskForLeaveCheckHolder(this);
			holder.avatar = (HeadImage) view.findViewById(R.id.list_item_head);
			holder.nameView = (TextView) view.findViewById(R.id.list_item_name);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			holder.typeView= (TextView) view.findViewById(R.id.list_item_type);
			holder.statusView = (TextView) view.findViewById(R.id.list_item_status);
			holder.dateView = (TextView) view.findViewById(R.id.list_item_date);
			holder.contentView = (TextView) view.findViewById(R.id.list_item_content);
			holder.checkButton = (Button) view.findViewById(R.id.btn_check);
			view.setTag(holder);
		} else {
			holder = (AskForLeaveCheckHolder) view.getTag();
		}
		
		AskForLeave leave = getItem(position);
		UserUtils.loadAvatar(leave.getUserId(), holder.avatar);
		// The name falls back to an empty string when no user is found, so a recycled row never
		// keeps the previous person's name.
		User user = UserUtils.getUserById(leave.getUserId());
		if (user != null) {
			holder.nameView.setText(user.getName());
		} else {
			holder.nameView.setText("");
		}
		holder.timeView.setText(DateUtils.formatDateTime(leave.getCreatedAt()));
		holder.typeView.setText(leave.getVtypeString());
		int color = 0;
		Integer status = leave.getStatus();
		// The status is unboxed here, so it must be non-null. Every branch sets both the status
		// text and the button visibility, because a recycled row may carry either state from its
		// last item.
		if (status == 1) {
			color = context.getResources().getColor(R.color.green);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.checkButton.setVisibility(View.GONE);
		} else if (status == 2) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.checkButton.setVisibility(View.GONE);
			color = context.getResources().getColor(R.color.red);
		} else {
			if (checkMode == 0) {
				holder.statusView.setVisibility(View.GONE);
				holder.checkButton.setVisibility(View.VISIBLE);
			}
			else {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.checkButton.setVisibility(View.GONE);
			}
			color = context.getResources().getColor(R.color.substitute_list_item_state_txtcolor);
		} 
		holder.statusView.setTextColor(color);
		holder.statusView.setText(leave.getStatusString());
		
		String dateStr = DateUtils.formatMonthDayTime(leave.getStartTime()) +
				"--" + DateUtils.formatMonthDayTime(leave.getEndTime());
		
		holder.dateView.setText(dateStr);
		
		holder.contentView.setText(leave.getContent());
		
		// A new listener is attached on each bind, so a recycled button reports the row's current
		// position, not the one it was first built for.
		holder.checkButton.setOnClickListener(new AskForLeaveCheckClickListener(this, position));
		
		return view;
	}
	
	public void setCheckMode(int checkMode) {
		this.checkMode = checkMode;
	}
	
	public void setListener(AskForLeaveCheckCallback listener) {
		this.listener = listener;
	}
}
