/*
 * Binds notice entries into rows with an avatar, name, time, content text and an optional picture.
 * Both images are loaded by URL through the Universal Image Loader singleton. Child views are
 * cached in a NoticeListHolder stored as the row tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.ListBaseEntity;
import com.belbefen.jxt.view.HeadImage;

public class NoticeListAdapter extends BaseListAdapter<ListBaseEntity> {

	public NoticeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		NoticeListHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item, parent, false);
			holder = new NoticeListHolder(this);
			holder.dateView = (TextView) view.findViewById(R.id.list_item_date);
			holder.avatar = (HeadImage) view.findViewById(R.id.list_item_photo);
			holder.contentView = (TextView) view.findViewById(R.id.list_item_content);
			holder.timeView = (TextView) view.findViewById(R.id.list_item_time);
			holder.nameView = (TextView) view.findViewById(R.id.list_item_name);
			holder.picView = (ImageView) view.findViewById(R.id.list_item_pic);
			view.setTag(holder);
		} else {
			holder = (NoticeListHolder) view.getTag();
		}
		// Reads the backing list directly rather than through getItem, so position must lie within
		// items.
		ListBaseEntity entity = items.get(position);
		// the date header stays hidden in both cases
		if (entity.isShowDate()) {
			holder.dateView.setText(entity.getDate());
			holder.dateView.setVisibility(View.GONE);
		} else {
			holder.dateView.setText("");
			holder.dateView.setVisibility(View.GONE);
		}
		// Image paths from the entity are made absolute before loading, and the avatar uses the
		// avatar display options.
		ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(entity.getImageUrl()), holder.avatar, MainApplication.avatarOptions);
		// getContext on the entity supplies the notice text here, not an Android Context.
		holder.contentView.setText(entity.getContext());
		holder.timeView.setText(entity.getTime());
		holder.nameView.setText(entity.getName());
		// A null or empty picture path hides the picture view. Otherwise the view is shown again,
		// which matters when a recycled row last hid it.
		if (entity.getPic() == null || entity.getPic().length() == 0) {
			holder.picView.setVisibility(View.GONE);
		} else {
			holder.picView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(entity.getPic()), holder.picView,
					MainApplication.pictureOptions);
		}

		return view;
	}

}
