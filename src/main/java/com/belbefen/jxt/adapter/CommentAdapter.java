/*
 * Shows activity comments in a list, filling each recycled row with the comment's text, author
 * name, creation time formatted as "MM-dd HH:mm" and the author's avatar. Row views are looked up
 * once and kept in a CommentHolder set as the row's tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.ActivityComment;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

public class CommentAdapter extends BaseListAdapter<ActivityComment> {


	public CommentAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		CommentHolder holder;
		
		// A null view means no recycled row is available, so one is inflated without attaching it
		// to the parent, since the list attaches it itself.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_comment_item, viewGroup,
					false);
			holder = new CommentHolder(this);
			holder.contentView = (TextView) view
					.findViewById(R.id.list_item_content);
			holder.nameView = (TextView) view.findViewById(R.id.list_item_name);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			holder.avatar = (HeadImage) view.findViewById(R.id.list_item_head);
			view.setTag(holder);
		} else {
			holder = (CommentHolder) view.getTag();
		}
		ActivityComment comment = items.get(position);
		holder.contentView.setText(comment.getContent());
		holder.nameView.setText(comment.getUserName());
		holder.timeView.setText(DateUtils.formatDateChinese("MM-dd HH:mm", comment.getCreatedAt()));
		
		UserUtils.loadAvatar(comment.getUserId(), holder.avatar);
		return view;
	}
	
	/**
	 * Inserts at index 0 so the newest comment comes first; nothing is refreshed here, so the
	 * caller calls notifyDataSetChanged afterwards.
	 */
	public void addComment(ActivityComment comment) {
		this.items.add(0, comment);
	}
}
