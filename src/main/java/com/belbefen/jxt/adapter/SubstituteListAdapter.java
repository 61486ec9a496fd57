/*
 * Binds substitute-teaching requests into read-only rows showing creation time, type, coloured
 * status, date or date range, period name, substitute teacher and content, with no avatar or check
 * button. Child views are cached in a SubstituteListHolder set as the row tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.PlanSubstitute;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;

public class SubstituteListAdapter extends BaseListAdapter<PlanSubstitute>{
	
	public SubstituteListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		SubstituteListHolder holder;
		if(view == null) {
			view = inflater.inflate(R.layout.substitute_list_item, null);
			holder = new SubstituteListHolder(this);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			holder.typeView= (TextView) view.findViewById(R.id.list_item_type);
			holder.statusView = (TextView) view.findViewById(R.id.list_item_status);
			holder.dateView = (TextView) view.findViewById(R.id.list_item_date);
			holder.periodView = (TextView) view.findViewById(R.id.list_item_period);
			holder.teacherView = (TextView) view.findViewById(R.id.list_item_teacher);
			holder.contentView = (TextView) view.findViewById(R.id.list_item_content);
			view.setTag(holder);
		} else {
			holder = (SubstituteListHolder) view.getTag();
		}
		
		PlanSubstitute substitute = getItem(position);
		holder.timeView.setText(DateUtils.formatDateTime(substitute.getCreatedAt()));
		holder.typeView.setText(substitute.getStypeString());
		int color = 0;
		// Status 1 is green, 2 is red, and anything else uses the default state colour. The value
		// is unboxed, so it must be non-null.
		Integer status = substitute.getStatus();
		if (status == 1) {
			color = context.getResources().getColor(R.color.green);
		} else if (status == 2) {
			color = context.getResources().getColor(R.color.red);
		} else {
			color = context.getResources().getColor(R.color.substitute_list_item_state_txtcolor);
		}
		holder.statusView.setTextColor(color);
		holder.statusView.setText(substitute.getStatusString());
		
		// Only type 2 appends the end date on a new line, so a type-2 item shows two lines and any
		// other type shows one. The type is unboxed and must be non-null.
		Integer stype = substitute.getStype();
		String dateStr = DateUtils.formatDateOnly(substitute.getStartDate());
		if (stype == 2) {
			dateStr += "\n" + DateUtils.formatDateOnly(substitute.getEndDate());
		}
		holder.dateView.setText(dateStr);
		// A null period clears the text instead of leaving the recycled row's old value.
		Integer period = substitute.getPeriod();
		if (period != null) {
			// The key is the period as a string, e.g. 3 looks up "3".
			holder.periodView.setText(MainApplication.periodNames.get(period.toString()));
		} else {
			holder.periodView.setText("");
		}
		// The teacher name is blank when no user matches the supply user id.
		User supplyUser = UserUtils.getUserById(substitute.getSupplyUserId());
		if (supplyUser != null) {
			holder.teacherView.setText(supplyUser.getName());
		} else {
			holder.teacherView.setText("");
		}
		
		holder.contentView.setText(substitute.getContent());
		
		return view;
	}
	
}
