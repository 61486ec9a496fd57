/*
 * Fills a list row from a ListBaseEntity with date, avatar, content, time and name. No holder is
 * kept, so each bind looks the child views up again with findViewById.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.ListBaseEntity;
import com.belbefen.jxt.view.HeadImage;

public class MessageListAdapter extends BaseListAdapter<ListBaseEntity> {

	public MessageListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.list_item, viewGroup, false);
		}
		ListBaseEntity entity = items.get(position);
		TextView dateView = (TextView) view.findViewById(R.id.list_item_date);
		HeadImage imageView = (HeadImage) view.findViewById(R.id.list_item_photo);
		TextView contentView = (TextView) view.findViewById(R.id.list_item_content);
		TextView timeView = (TextView) view.findViewById(R.id.list_item_time);
		TextView nameView = (TextView) view.findViewById(R.id.list_item_name);
		// The date text is set only for entities flagged to show a date and cleared otherwise, so
		// a recycled row keeps no old date.
		if (entity.isShowDate()) {
			dateView.setText(entity.getDate());
			dateView.setVisibility(View.GONE);
		} else {
			dateView.setText("");
			dateView.setVisibility(View.GONE);
		}
		// The entity's image path is made absolute and loaded by the shared Universal Image Loader
		// with the app's avatar display options.
		ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(entity.getImageUrl()), imageView, MainApplication.avatarOptions);
		contentView.setText(entity.getContext());
		timeView.setText(entity.getTime());
		nameView.setText(entity.getName());
		return view;
	}
}
