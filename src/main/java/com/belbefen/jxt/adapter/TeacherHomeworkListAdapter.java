/*
 * Binds homework messages into reusable rows. The first call for a row inflates it and caches its
 * views in a TeacherHomeworkListHolder tag; later calls reuse that tag. Each bind sets the subject
 * label, content, sender name and avatar, a time line and the three image slots.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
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
import com.belbefen.jxt.view.HeadImage;

/**
 * Lists homework messages with sender, send time and up to three attached images.
 */
public class TeacherHomeworkListAdapter extends BaseListAdapter<SmsInteractStudentEntity> {

	public TeacherHomeworkListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		TeacherHomeworkListHolder holder;
		if (view == null) {
			// Passing parent with false gives the row the parent's layout params without attaching
			// it.
			view = inflater.inflate(R.layout.homework_list_item, parent, false);
			holder = new TeacherHomeworkListHolder(this);
			holder.typeView = (TextView) view.findViewById(R.id.list_item_type);
			holder.contentView = (TextView) view.findViewById(R.id.list_item_content);
			holder.nameView = (TextView) view.findViewById(R.id.list_item_name);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			// Added in order, so indexes 0, 1 and 2 map to detail_image1, 2 and 3 and to file ids
			// 1, 2 and 3 below.
			holder.imageViews.add((ImageView) view.findViewById(R.id.detail_image1));
			holder.imageViews.add((ImageView) view.findViewById(R.id.detail_image2));
			holder.imageViews.add((ImageView) view.findViewById(R.id.detail_image3));
			holder.avatar = (HeadImage) view.findViewById(R.id.list_item_head);
			holder.sendButton = (Button) view.findViewById(R.id.btn_send_homework);
			holder.resultView = (TextView) view.findViewById(R.id.txt_homework_result);
			view.setTag(holder);
		} else {
			holder = (TeacherHomeworkListHolder) view.getTag();
		}
		SmsInteractStudentEntity entity = items.get(position);

		// Both are hidden on every bind and never shown in this adapter.
		holder.resultView.setVisibility(View.GONE);
		holder.sendButton.setVisibility(View.GONE);

		holder.typeView.setText(HomeworkTextUtils.withHomeworkSuffix(entity.getSubjectName(), context));

		holder.contentView.setText(entity.getContent());
		// The sender is looked up by id. An unknown id gives an empty name, which also clears any
		// name left over from a recycled row.
		User user = UserUtils.getUserById(entity.getSendUserId());
		if (user != null) {
			holder.nameView.setText(user.getName());
		} else {
			holder.nameView.setText("");
		}
		// The pattern ends in a space so the appended send text is separated from the minutes.
		String sendDatetime = DateUtils.formatDateChinese("M-d H:mm ", entity.getSendDatetime());
		holder.timeView.setText(sendDatetime + context.getString(R.string.word_send_text));
		// The avatar is loaded by sender id even when the user lookup above found nothing.
		UserUtils.loadAvatar(entity.getSendUserId(), holder.avatar);

		// A missing file id clears the slot, so a recycled row does not show the previous item's
		// image.
		if (entity.getFileId1() != null) {
			AttachmentLoader.load(entity.getFileId1().toString(), holder.imageViews.get(0));
		} else {
			holder.imageViews.get(0).setImageBitmap(null);
		}
		// The second and third slots follow the same rule, each with its own file id.
		if (entity.getFileId2() != null) {
			AttachmentLoader.load(entity.getFileId2().toString(), holder.imageViews.get(1));
		} else {
			holder.imageViews.get(1).setImageBitmap(null);
		}
		if (entity.getFileId3() != null) {
			AttachmentLoader.load(entity.getFileId3().toString(), holder.imageViews.get(2));
		} else {
			holder.imageViews.get(2).setImageBitmap(null);
		}

		return view;
	}
}
