/*
 * Binds each comment row: the author's avatar comes through the shared image loader, and the text,
 * time and name go into TextViews. Items, the inflater and the loader are inherited from
 * BaseListAdapter.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.DynamicCommentEntity;
import com.belbefen.jxt.view.HeadImage;

public class DynamicCommentAdapter extends BaseListAdapter<DynamicCommentEntity> {

	public DynamicCommentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, but their child views are looked up by id on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_comment_item, parent, false);
        }
        DynamicCommentEntity comment = items.get(position);
        HeadImage headImage = (HeadImage) convertView.findViewById(R.id.list_item_photo);
        TextView commentView = (TextView) convertView.findViewById(R.id.list_item_comment);
        TextView timeView = (TextView) convertView.findViewById(R.id.list_item_time);
        TextView nameView = (TextView) convertView.findViewById(R.id.list_item_name);
        
        // A missing image URL becomes null, and avatarOptions then shows the default face.
        imageLoader.displayImage(MainApplication.buildAbsoluteUrl(comment.getImageUrl()),
        		headImage, MainApplication.avatarOptions);
        // The comment body comes from getContext().
        commentView.setText(comment.getContext());
        timeView.setText(comment.getTime());
        nameView.setText(comment.getName());
		return convertView;
	}

}
