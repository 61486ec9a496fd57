/*
 * Binds list entries to rows with a name, content, time and an avatar loaded from an absolute URL
 * built from the entity's image path. Views are looked up on every bind, since no holder is kept.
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

public class ListItemAdapter extends BaseListAdapter<ListBaseEntity> {

	public ListItemAdapter(Context context) {
		super(context);
	}

	/**
	 * 返回itemview
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			v = inflater.inflate(R.layout.list_item, parent, false);
		} else {
			// A recycled row is reused as it is; every field below is overwritten, so no old
			// values remain.
			v = convertView;
		}

		ListBaseEntity entity = items.get(position);

		TextView dateText = (TextView) v.findViewById(R.id.list_item_date);
		HeadImage photoImage = (HeadImage) v.findViewById(R.id.list_item_photo);
		TextView contentText = (TextView) v.findViewById(R.id.list_item_content);
		TextView timeText = (TextView) v.findViewById(R.id.list_item_time);
		TextView nameText = (TextView) v.findViewById(R.id.list_item_name);

		if (entity.isShowDate()) {
			dateText.setText(entity.getDate());
			dateText.setVisibility( View.GONE);
		} else {
			dateText.setText("");
			dateText.setVisibility(View.GONE);
		}
		// The shared image loader fetches the avatar asynchronously into the head image, using the
		// application's avatar options.
		ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(entity.getImageUrl()), photoImage, MainApplication.avatarOptions);
		contentText.setText(entity.getContext());
		timeText.setText(entity.getTime());
		nameText.setText(entity.getName());

		return v;
	}

}
