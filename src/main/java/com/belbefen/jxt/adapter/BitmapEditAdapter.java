/*
 * Binds editable upload entries to rows showing a 1-based index, the content text, a 90dp preview
 * bitmap and edit and delete buttons. Each bind attaches fresh click listeners carrying the row
 * position, which open the preview, launch the edit screen or remove the entry. The two checks let
 * callers confirm that every entry has text and that none contains a comma.
 */
package com.belbefen.jxt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.util.SystemUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapEditAdapter extends GenericListAdapter<BitmapUploadEntity> {

	public BitmapEditAdapter(Context context) {
		super(context);
	}

	/**
	 * 返回itemview
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		// Reuses the holder stored in the row's tag, so findViewById runs only when a row is first
		// inflated.
		PictureEditHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activitypx_picture_edit_item, null);

			holder = new PictureEditHolder();

			holder.indexText = (TextView) convertView.findViewById(R.id.list_item_index);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_item_content);
			holder.image = (ImageView) convertView.findViewById(R.id.list_item_image);
			holder.editButton = (Button) convertView.findViewById(R.id.list_item_edit_button);
			holder.deleteButton = (Button) convertView.findViewById(R.id.list_item_delete_button);

			convertView.setTag(holder);
		} else {
			holder = (PictureEditHolder) convertView.getTag();
		}

		// Positions are zero-based, so the first row shows 1.
		holder.indexText.setText(position + 1 + "");
		holder.contentText.setText(getItem(position).getContent());

		// On a decode failure the stack trace is printed, the preview stays empty, and the row
		// still gets its edit and delete listeners.
		holder.image.setImageBitmap(null);
		// Cleared first so a recycled row does not keep the previous entry's preview listener when
		// decoding this entry fails.
		holder.image.setOnClickListener(null);
		try {
			// The adapter context is cast to Activity, so it must be one.
			Bitmap bitmap = getItem(position).loadBitmap((Activity) context, SystemUtils.dpToPx(90), SystemUtils.dpToPx(90));
			holder.image.setImageBitmap(bitmap);
			holder.image.setOnClickListener(new ImagePreviewClickListener(this, position));
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		holder.editButton.setOnClickListener(new EditImageClickListener(this, position));

		holder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, position));

		return convertView;
	}

	/**
	 * Returns true at the first entry whose content is null or zero length; an empty list returns
	 * false.
	 */
	public boolean hasEmptyContent() {
		for (BitmapUploadEntity entity : items) {
			if (entity.getContent() == null || entity.getContent().length() <= 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Unlike hasEmptyContent, this expects every content to be non-null.
	 */
	public boolean hasCommaInContent() {
		for (BitmapUploadEntity entity : items) {
			if (entity.getContent().contains(",")) {
				return true;
			}
		}

		return false;
	}
}
