/*
 * Lists homework sent to students: each row shows the subject with a homework suffix, the content,
 * the sender's name, avatar and send time, up to three attachment images and a status area chosen
 * from the item's flag and state. Views are found once per row into a HomeworkViewHolder kept as
 * the tag. The action button opens the answer screen through the fragment, and each image opens a
 * full-screen viewer from the URL tag on that image view.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.util.AttachmentLoader;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.HomeworkTextUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.CircularStatusButtonView;
import com.belbefen.jxt.view.HeadImage;

public class HomeworkAdapter extends BaseListAdapter<SmsInteractStudentEntity> {

	/**
	 * HomeworkClickListener starts the answer screen through this fragment, so the result is
	 * delivered to it.
	 */
	Fragment fragment;
	
	public HomeworkAdapter(Context context, Fragment fragment) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		HomeworkViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.homework_list_item, viewGroup,
					false);
			holder = new HomeworkViewHolder(this);
			holder.typeView = (TextView) view.findViewById(R.id.list_item_type);
			holder.contentView = (TextView) view
					.findViewById(R.id.list_item_content);
			holder.nameView = (TextView) view.findViewById(R.id.list_item_name);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			// Added in order, so indexes 0, 1 and 2 match the first, second and third image click
			// listeners.
			holder.imageViews.add((ImageView) view
					.findViewById(R.id.detail_image1));
			holder.imageViews.add((ImageView) view
					.findViewById(R.id.detail_image2));
			holder.imageViews.add((ImageView) view
					.findViewById(R.id.detail_image3));
			holder.headImage = (HeadImage) view
					.findViewById(R.id.list_item_head);
			holder.actionButton = (Button) view
					.findViewById(R.id.btn_send_homework);
			holder.resultView = (TextView) view
					.findViewById(R.id.txt_homework_result);
			holder.statusView = (CircularStatusButtonView) view
					.findViewById(R.id.txt_homework_status);
			view.setTag(holder);
		} else {
			holder = (HomeworkViewHolder) view.getTag();
		}
		final SmsInteractStudentEntity entity = items.get(position);
		
		// All three status views are hidden first because a recycled row may still show those set
		// for an earlier item.
		holder.resultView.setVisibility(View.GONE);
		holder.actionButton.setVisibility(View.GONE);
		holder.statusView.setVisibility(View.GONE);
		
		// Unless the flag is 1 and the state is given, none of the status views is shown.
		if (entity.getFlag() != null && entity.getFlag() == 1 && entity.getState() != null) {
			// State 1 shows the send button, 3 the grade in the circular status view, 2 the
			// waiting-for-correction text; any other state leaves all hidden.
			if (entity.getState() == 1) {
				holder.actionButton.setText(R.string.btn_send_homework);
				holder.actionButton.setVisibility(View.VISIBLE);
			} else if (entity.getState() == 3) {
				holder.statusView.setVisibility(View.VISIBLE);
				// That one grade text gets the smaller font size, every other grade the normal
				// size.
				final int resId = "需努力".equals(entity.getCorrectGrade()) ? R.dimen.font_size_small : R.dimen.font_size_narmal;
				holder.statusView.setStyle(entity.getCorrectGradeColor(), context.getString(entity.getCorrectGradeString()), resId);
			} else if (entity.getState() == 2) {
				holder.resultView.setVisibility(View.VISIBLE);
				holder.resultView.setText(R.string.word_wait_correct);
			}
		}

		// A new listener on each bind makes a recycled button open the current entity, not the one
		// first bound to it.
		holder.actionButton.setOnClickListener(new HomeworkClickListener(this, entity));
		holder.typeView.setText(HomeworkTextUtils.withHomeworkSuffix(entity.getSubjectName(), context));
		holder.contentView.setText(entity.getContent());
		
		User user = UserUtils.getUserById(entity.getSendUserId());
		// Cleared when the sender is unknown, so no earlier name stays in the row.
		if (user != null) holder.nameView.setText(user.getName());
		else holder.nameView.setText("");
		
		holder.timeView.setText(DateUtils.formatDateChinese("M-d H:mm ", entity.getSendDatetime()) + context.getString(R.string.word_send_text));
		UserUtils.loadAvatar(entity.getSendUserId(), holder.headImage);
		
		// An empty slot may keep an earlier click listener, but its cleared bitmap and null URL
		// tag make a click do nothing.
		if (entity.getFileId1() != null) {
			AttachmentLoader.load(entity.getFileId1().toString(), holder.imageViews.get(0));
			holder.imageViews.get(0).setOnClickListener(new FirstImageClickListener(this, holder));
		} else {
			holder.imageViews.get(0).setImageBitmap(null);
			holder.imageViews.get(0).setTag(R.id.imageUrlTag, null);
		}
		if (entity.getFileId2() != null) {
			AttachmentLoader.load(entity.getFileId2().toString(), holder.imageViews.get(1));
			holder.imageViews.get(1).setOnClickListener(new SecondImageClickListener(this, holder));
		} else {
			holder.imageViews.get(1).setImageBitmap(null);
			holder.imageViews.get(1).setTag(R.id.imageUrlTag, null);
		}
		if (entity.getFileId3() != null) {
			AttachmentLoader.load(entity.getFileId3().toString(), holder.imageViews.get(2));
			holder.imageViews.get(2).setOnClickListener(new ThirdImageClickListener(this, holder));
		} else {
			holder.imageViews.get(2).setImageBitmap(null);
			holder.imageViews.get(2).setTag(R.id.imageUrlTag, null);
		}
		return view;
	}
}
