/*
 * Binds homework entries to rows showing the subject, content, sender name and avatar, send time,
 * up to three attachment images and a correction status. A holder kept in each row's tag saves the
 * view lookups when a row is reused. Every bind resets the status widgets and image slots, so a
 * recycled row shows nothing left over from its previous entry.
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
import com.belbefen.jxt.view.CircularStatusButtonView;
import com.belbefen.jxt.view.HeadImage;

public class HomeworkListAdapter extends BaseListAdapter<SmsInteractStudentEntity> {

	public HomeworkListAdapter(Context context) {
		super(context);
	}

	/**
	 * 返回itemview
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		HomeworkHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.homework_list_item, parent, false);

			holder = new HomeworkHolder(this);

			holder.typeText = (TextView) convertView.findViewById(R.id.list_item_type);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_item_content);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.list_item_time);

			// Added in layout order, so slots 0 to 2 match the entity's first, second and third
			// file ids.
			holder.imageViews.add((ImageView) convertView.findViewById(R.id.detail_image1));
			holder.imageViews.add((ImageView) convertView.findViewById(R.id.detail_image2));
			holder.imageViews.add((ImageView) convertView.findViewById(R.id.detail_image3));

			holder.headImage = (HeadImage) convertView.findViewById(R.id.list_item_head);

			holder.sendButton = (Button) convertView.findViewById(R.id.btn_send_homework);
			holder.resultText = (TextView) convertView.findViewById(R.id.txt_homework_result);
			holder.statusButton = (CircularStatusButtonView) convertView.findViewById(R.id.txt_homework_status);

			convertView.setTag(holder);
		} else {
			holder = (HomeworkHolder) convertView.getTag();
		}

		SmsInteractStudentEntity entity = items.get(position);

		// All three status widgets start hidden; at most one is shown below, depending on flag and
		// state.
		holder.sendButton.setVisibility(View.GONE);
		holder.resultText.setVisibility(View.GONE);
		holder.statusButton.setVisibility(View.GONE);

		// 状态 3：显示批改结果；2：待批改
		if (entity.getFlag() != null) {

			// Only flag 1 with a non-null state shows anything; any other flag leaves every status
			// widget hidden.
			if (1 == entity.getFlag() && entity.getState() != null) {
				if (3 == entity.getState()) {
					holder.statusButton.setVisibility(View.VISIBLE);

					// This is a dimension resource id, not a pixel size; the one grade string
					// compared below switches it to the small font.
					int size = R.dimen.font_size_narmal;
					if ("\u9700\u52aa\u529b".equals(entity.getCorrectGrade())) {
						size = R.dimen.font_size_small;
					}

					holder.statusButton.setStyle(entity.getCorrectGradeColor(), context.getString(entity.getCorrectGradeString()), size);

				} else if (2 == entity.getState()) {
					holder.resultText.setVisibility(View.VISIBLE);
					holder.resultText.setText(R.string.word_wait_correct);
				}

			}
		}

		holder.typeText.setText(HomeworkTextUtils.withHomeworkSuffix(entity.getSubjectName(), context));
		holder.contentText.setText(entity.getContent());

		// An unknown sender gets an empty name instead of keeping the text from the row's previous
		// entry.
		User user = UserUtils.getUserById(entity.getSendUserId());
		if (user != null) {
			holder.nameText.setText(user.getName());
		} else {
			holder.nameText.setText("");
		}

		// The pattern ends with a space, so the send-word string follows the time with a gap.
		holder.timeText.setText(DateUtils.formatDateChinese("M-d H:mm ", entity.getSendDatetime()) + context.getString(R.string.word_send_text));

		UserUtils.loadAvatar(entity.getSendUserId(), holder.headImage);

		// Each slot either loads its attachment by id or is cleared, so a reused row does not show
		// an earlier entry's images.
		if (entity.getFileId1() != null) {
			AttachmentLoader.load(entity.getFileId1().toString(), holder.imageViews.get(0));
		} else {
			holder.imageViews.get(0).setImageBitmap(null);
		}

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

		return convertView;
	}
}
