/*
 * Binds substitute-teaching requests into rows for a reviewer, showing the requester's avatar and
 * name, creation time, type, coloured status, date or date range, period name, substitute teacher
 * and content. Child views are inflated once and cached in a SubstituteCheckHolder set as the row
 * tag. For pending items the check mode chooses between a check button and the status text. Button
 * clicks reach the callback from setListener through SubstituteCheckClickListener.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.PlanSubstitute;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

public class SubstituteCheckAdapter extends  BaseListAdapter<PlanSubstitute>{
	
	public SubstituteCheckAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Pending rows show the check button only when this is 1; any other value, including the
	 * default 0, shows the status text.
	 */
	private int checkMode;
	
	/**
	 * Read by SubstituteCheckClickListener when the button is clicked; while it is null, clicks do
	 * nothing.
	 */
	SubstituteCheckCallback listener;
	
	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		SubstituteCheckHolder holder;
		if(view == null) {
			view = inflater.inflate(R.layout.substitute_checkslist_item, null);
			holder = new SubstituteCheckHolder(this);
			holder.avatar = (HeadImage) view.findViewById(R.id.list_item_head);
			holder.nameView = (TextView) view.findViewById(R.id.list_item_name);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			holder.typeView= (TextView) view.findViewById(R.id.list_item_type);
			holder.statusView = (TextView) view.findViewById(R.id.list_item_status);
			holder.dateView = (TextView) view.findViewById(R.id.list_item_date);
			holder.periodView = (TextView) view.findViewById(R.id.list_item_period);
			holder.teacherView = (TextView) view.findViewById(R.id.list_item_teacher);
			holder.contentView = (TextView) view.findViewById(R.id.list_item_content);
			holder.checkButton = (Button) view.findViewById(R.id.btn_check);
			view.setTag(holder);
		} else {
			holder = (SubstituteCheckHolder) view.getTag();
		}
		
		PlanSubstitute substitute = getItem(position);
		UserUtils.loadAvatar(substitute.getUserId(), holder.avatar);
		User user = UserUtils.getUserById(substitute.getUserId());
		if (user != null) {
			holder.nameView.setText(user.getName());
		} else {
			holder.nameView.setText("");
		}
		holder.timeView.setText(DateUtils.formatDateTime(substitute.getCreatedAt()));
		holder.typeView.setText(substitute.getStypeString());
		int color = 0;
		Integer status = substitute.getStatus();
		// The status is unboxed, so it must be non-null. Each branch sets both visibilities,
		// because a recycled row can keep either one from its previous item.
		if (status == 1) {
			color = context.getResources().getColor(R.color.green);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.checkButton.setVisibility(View.GONE);
		} else if (status == 2) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.checkButton.setVisibility(View.GONE);
			color = context.getResources().getColor(R.color.red);
		} else {
			if (checkMode == 1) {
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
		holder.statusView.setText(substitute.getStatusString());
		
		// Type 2 adds the end date on a second line, so the text becomes the start date, a
		// newline, then the end date. Any other type shows only the start date. The type is
		// unboxed, so it must be non-null.
		Integer stype = substitute.getStype();
		String dateStr = DateUtils.formatDateOnly(substitute.getStartDate());
		if (stype == 2) {
			dateStr += "\n" + DateUtils.formatDateOnly(substitute.getEndDate());
		}
		holder.dateView.setText(dateStr);
		Integer period = substitute.getPeriod();
		if (period != null) {
			// The map is keyed by the period as a string, so period 4 reads key "4".
			holder.periodView.setText(MainApplication.periodNames.get(period.toString()));
		} else {
			holder.periodView.setText("");
		}
		// The substitute teacher's name is blank when the user lookup finds nobody.
		User supplyUser = UserUtils.getUserById(substitute.getSupplyUserId());
		if (supplyUser != null) {
			holder.teacherView.setText(supplyUser.getName());
		} else {
			holder.teacherView.setText("");
		}
		
		holder.contentView.setText(substitute.getContent());
		
		// A listener is rebound on every bind so the button reports this row's current position.
		holder.checkButton.setOnClickListener(new SubstituteCheckClickListener(this, position));
		
		return view;
	}
	
	public void setCheckMode(int checkMode) {
		this.checkMode = checkMode;
	}
	
	public void setListener(SubstituteCheckCallback listener) {
		this.listener = listener;
	}
}
