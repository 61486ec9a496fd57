/*
 * Binds post rows through a cached DynamicViewHolder. Each row shows the avatar, text, time, name
 * and comment count, and the first attachment's picture when it is one. Clicking the picture opens
 * ImageClickListener's viewer, and the comment button, shown only for "fresh" posts, opens the
 * comment screen via DynamicCommentClickListener.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.DynamicEntity;
import com.belbefen.jxt.view.HeadImage;

public class DynamicListAdapter extends BaseListAdapter<DynamicEntity> {
	/**
	 * Kept so that the comment screen's result comes back to this fragment.
	 */
	Fragment fragment;

	public DynamicListAdapter(Context context, Fragment fragment) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        // A holder is built and tagged only for new views; recycled views reuse their tag.
        if (convertView == null) {
        	DynamicViewHolder holder = new DynamicViewHolder(this);
            convertView = inflater.inflate(R.layout.dynamic_list_item, parent, false);
            holder.headImage = (HeadImage) convertView.findViewById(R.id.list_item_photo);
            holder.contentView = (TextView) convertView.findViewById(R.id.list_item_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.list_item_time);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.comment_total);
            holder.detailImage = (ImageView) convertView.findViewById(R.id.detail_image);
            holder.commentButton = convertView.findViewById(R.id.list_item_pinglun);
            convertView.setTag(holder);
        }
		
		DynamicViewHolder holder = (DynamicViewHolder) convertView.getTag();
        DynamicEntity dynamicEntity = items.get(position);
        imageLoader.displayImage(MainApplication.buildAbsoluteUrl(dynamicEntity.getImageUrl()),
        		holder.headImage, MainApplication.avatarOptions);
        // Clears the picture so a recycled row doesn't show the previous post's image while
        // loading.
        holder.detailImage.setImageBitmap(null);
        // Only the first attachment is checked. Attachments [file, pic] therefore show no picture.
        if(dynamicEntity.getDynamicContent().getAttachmentList() != null 
        		&& dynamicEntity.getDynamicContent().getAttachmentList().size() > 0
        		&& dynamicEntity.getDynamicContent().getAttachmentList().get(0).getType().equals("pic")){
        	 String internalUrl = dynamicEntity.getDynamicContent().getAttachmentList().get(0).getLink();
        	 String internalLink = MainApplication.buildAbsoluteUrl(internalUrl);
        	 imageLoader.displayImage(internalLink, holder.detailImage, MainApplication.pictureOptions);
        	 holder.detailImage.setOnClickListener(new ImageClickListener(this, internalLink));
        }else {
        	// A null URI makes the loader drop any pending request for this view.
        	imageLoader.displayImage(null, holder.detailImage);
        	// Removes the listener so a recycled row cannot open a stale picture.
        	holder.detailImage.setOnClickListener(null);
        }
        
        holder.contentView.setText(dynamicEntity.getDynamicContent().getText());
        holder.timeView.setText(dynamicEntity.getTime());
        holder.nameView.setText(dynamicEntity.getName());
        // The count is wrapped in parentheses, so 3 shows as "(3)".
        holder.commentCountView.setText("("+dynamicEntity.getCommentCount()+")");
        if(dynamicEntity.getTargetType().equals("fresh")) {
	        holder.commentButton.setVisibility(View.VISIBLE);
        } else {
	        holder.commentButton.setVisibility(View.GONE);
        }
        
        // The listener is attached even when the button is hidden, so its post is always the
        // current row's.
        holder.commentButton.setOnClickListener(new DynamicCommentClickListener(this, dynamicEntity));
		return convertView;
	}

}
