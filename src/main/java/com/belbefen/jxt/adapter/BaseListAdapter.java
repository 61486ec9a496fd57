/*
 * Adds paging state and a last-item lookup to GenericListAdapter for lists of ListBaseEntity
 * items.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;

import com.belbefen.jxt.entity.ListBaseEntity;

public abstract class BaseListAdapter<T extends ListBaseEntity> extends GenericListAdapter<T>{

	/**
	 * Starts at 1; nextPage adds one and setPage overwrites it.
	 */
	private int page = 1;
	
	public BaseListAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Returns the id of the last loaded item, or null when the list is null or empty.
	 */
	public String getLastId() {
		String lastId = null;
		if (items != null && items.size() > 0) {
			T entity = items.get(items.size() - 1);
			lastId = entity.getId();
		}
		return lastId;	
	}

	// mode 2 uses the current page, every other mode starts at page 1
	public int getPage(int mode) {
		if (2 == mode) {
			return page;
		}
		return 1;
	}
	
	@Override
	public void nextPage() {
		page ++;
	}

	@Override
	public void setPage(int page) {
		this.page = page;
	}
	
}
