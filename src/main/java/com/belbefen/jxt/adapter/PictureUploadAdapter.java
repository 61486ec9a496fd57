/*
 * Lists either plain texts or pictures to upload, chosen by the list mode, numbering each row from
 * 1. Picture rows load a bitmap scaled to a 100dp box and open a full view on click. With single
 * choice on, each row's checkbox acts as a radio button: SelectPositionListener stores the tapped
 * row in selectedPosition and refreshes, and each bind checks only that row.
 */
package com.belbefen.jxt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.util.SystemUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class PictureUploadAdapter extends BaseAdapter {
	
	protected LayoutInflater inflater;
	
	private ArrayList<String> texts;
	
	private ArrayList<BitmapUploadEntity> entities;
	
	/**
	 * 1 selects text rows, as read by isTextMode.
	 */
	private int listMode;
	
	/**
	 * 1 turns the checkboxes into radio-style single choice; with any other value this adapter
	 * neither checks them nor listens to them.
	 */
	private int singleChoice;
	
	protected Context context;
	
	/**
	 * Starts at 0, so in single-choice mode the first row is checked until another is tapped.
	 */
	int selectedPosition;
	
	public PictureUploadAdapter(Context context, ArrayList<String> texts, ArrayList<BitmapUploadEntity> entities, int listMode, int singleChoice) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.texts = texts;
		this.entities = entities;
		this.listMode = listMode;
		this.singleChoice = singleChoice;
	}
	
	// List mode 1 shows texts, any other mode shows pictures
	private boolean isTextMode() {
		return listMode == 1;
	}
	
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		PictureItemHolder holder; 
		
		if (view == null) {
			if (isTextMode()) {
				view = inflater.inflate(R.layout.activitypx_text_item, null);
			} else {
				view = inflater.inflate(R.layout.activitypx_picture_item, null);
			}
			holder = new PictureItemHolder(this);
			holder.indexView = (TextView) view.findViewById(R.id.list_item_index);
			holder.contentView = (TextView) view.findViewById(R.id.list_item_content);
			holder.imageView = (ImageView) view.findViewById(R.id.list_item_image);
			holder.checkBox = (CheckBox) view.findViewById(R.id.list_item_chkbox);
			// The radio drawable is set once when the row is created, since a recycled row already
			// has it.
			if (singleChoice == 1) {
				holder.checkBox.setButtonDrawable(R.drawable.chk_single);
			}
			view.setTag(holder);
		} else {
			holder = (PictureItemHolder)view.getTag();
		}
		if (singleChoice == 1) {
			if (selectedPosition == position) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			holder.checkBox.setOnClickListener(new SelectPositionListener(this, position));
		}
		if (isTextMode()) {
			String text = this.texts.get(position);
			// Rows are numbered from 1, e.g. position 0 reads "1.".
			holder.indexView.setText((position + 1) + ".");
			holder.contentView.setText(text);
		} else {
			BitmapUploadEntity entity = this.entities.get(position);
			holder.indexView.setText((position + 1) + ".");
			holder.contentView.setText(entity.getContent());
			// Cleared first, so a row whose picture fails to load keeps no recycled picture or click.
			holder.imageView.setImageBitmap(null);
			holder.imageView.setOnClickListener(null);
			try {
				// The context is cast to Activity here, so picture mode needs an Activity context;
				// a failed load is only printed, leaving the row blank and without a click
				// listener.
				holder.imageView.setImageBitmap(entity.loadBitmap((Activity)this.context, SystemUtils.dpToPx(100), SystemUtils.dpToPx(100)));
				// The click listener is attached only after the load succeeds.
				holder.imageView.setOnClickListener(new PictureClickListener(this, entity));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return view;
	}
	

	@Override
	public int getCount() {
		// Only the list for the current mode is read, here and in getItem and getItemView.
		return isTextMode() ? texts.size() : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return isTextMode() ? texts.get(position) : entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		return getItemView(position, view, viewGroup);
	}
	
}
