package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom list adapter that is generic, so that there is no need to create
 * separate adapter classes for each different list. This only needs to be
 * extended and override the "public View getItemView(int, View, ViewGroup)"
 * method to set up each list item. Custom constructors can be included if
 * desired.
 * 
 * @param <T>
 *            - The object that will be in the list.
 */
public abstract class GenericListAdapter<T> extends BaseAdapter {

	public Context context;

	/**
	 * Held by reference; the list given to the constructor is not copied, so outside changes show
	 * up here.
	 */
	protected List<T> items;
	protected LayoutInflater inflater;
	protected ImageLoader imageLoader;

	/**
	 * Starts with an empty list so getCount returns 0 before any items are set.
	 */
	public GenericListAdapter(Context context) {
		initAdapter(context, new ArrayList<T>());
	}

	public GenericListAdapter(Context context, List<T> items) {
		initAdapter(context, items);
	}

	/**
	 * Initializes the objects needed for the adapter.
	 */
	private void initAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Builds and returns the view of the list item at the given position.
	 * 
	 * @param position
	 *            - The position of this list item in the list.
	 * @param convertView
	 *            - The view object to reuse, may be null.
	 * @param parent
	 *            - The ViewGroup object.
	 * @return the view of the list item
	 */
	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	/**
	 * Sets the item at the position specified.
	 * 
	 * @param position
	 * @param item
	 */
	public void setItem(int position, T item) {
		items.set(position, item);
	}

	/**
	 * Adds the specified object to the list.
	 * 
	 * @param item
	 */
	public void addItem(T item) {
		// Null items are ignored, and a missing list is created on the first add.
		if (item != null) {
			if (items != null) {
				items.add(item);
			} else {
				items = new ArrayList<T>();
				items.add(item);
			}
		}
	}

	/**
	 * Sets all the items in the list for this adapter.
	 * 
	 * @param items
	 */
	public void setItems(List<T> items) {
		// Replaces the list by reference. Like the other mutators here it does not call
		// notifyDataSetChanged, so callers must.
		this.items = items;
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void nextPage() {

	}

	/**
	 * Adds all items in a list to this adapter.
	 * 
	 * @param items
	 */
	public void addItems(List<T> items) {
		// Null or empty input does nothing; with no list yet, the given list itself is adopted,
		// not copied.
		if ((items != null) && (!items.isEmpty()) ) {
			if (this.items != null) {
				this.items.addAll(items);
			} else {
				this.items = items;
			}
		}

	}

	/**
	 * Retrieves all items in this adapter.
	 * 
	 * @return
	 */
	public List<T> getItems() {
		return items;
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 * 
	 * @param page
	 *            - The page to load next.
	 */
	public void setPage(int page) {

	}

	/**
	 * Removes an item from the list.
	 * 
	 * @param position
	 */
	protected void removeItem(int position) {
		items.remove(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Delegates so that subclasses only implement getItemView.
		return getItemView(position, convertView, parent);
	}

}
