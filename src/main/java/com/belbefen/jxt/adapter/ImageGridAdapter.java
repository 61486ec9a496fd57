/*
 * Shows picked images in a grid, decoding local files at 90dp or loading remote attachments by id.
 * While there are one or two images, a trailing add-picture cell follows them. entityCount is kept
 * beside the list by addEntity and removeEntity, and it decides which cell is the add cell.
 */
package com.belbefen.jxt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.util.AttachmentLoader;
import com.belbefen.jxt.util.SystemUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private List<BitmapUploadEntity> entities = new ArrayList<BitmapUploadEntity>();
	/**
	 * Must equal entities.size(); changing the list returned by getEntities directly leaves this
	 * count stale.
	 */
	private int entityCount = 0;

	private LayoutInflater inflater;

	public ImageGridAdapter(Context context) {
		this.context = context;
		this.entities = new ArrayList<BitmapUploadEntity>();
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<BitmapUploadEntity> getEntities() {
		return entities;
	}

	public void removeEntity(int index) {
		entities.remove(index);
		entityCount--;
	}

	public void addEntity(BitmapUploadEntity entity) {
		entities.add(entity);
		entityCount++;
	}

	public int getEntityCount() {
		return entityCount;
	}

	/**
	 * 绘制Item的个数
	 */
	@Override
	public int getCount() {
		// Example: two entities give three cells, the last being the add cell. Zero entities give
		// no cells, and three or more give no add cell.
		if (entities.size() < 3 && entities.size() > 0) {
			return entities.size() + 1;
		} else {
			return entities.size();
		}
	}

	/**
	 * 获取item对象
	 */
	@Override
	public Object getItem(int position) {
		// Valid only for entity positions; the add cell has no entity.
		return entities.get(position);
	}

	/**
	 * 获取itemId
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 填充绘制每个item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_item, parent, false);
		}
		imageView = (ImageView) convertView;
		// Cleared so a recycled cell shows nothing if decoding fails.
		imageView.setImageBitmap(null);

		// With two entities, position 2 equals entityCount and gets the add icon.
		if (position == entityCount) {
			imageView.setImageResource(R.drawable.compose_pic_add);
		} else if (entities.get(position).getUri() != null) {
			try {
				Bitmap bm = entities.get(position).loadBitmap((Activity) context, SystemUtils.dpToPx(90), SystemUtils.dpToPx(90));
				imageView.setImageBitmap(bm);
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// 显示文件的内容
			AttachmentLoader.load(entities.get(position).getAttachmentId(), imageView);
		}

		return convertView;
	}
}
