/*
 * Edits a list of strings, one EditText row each, numbered from 1 with a delete button. Typing is
 * written back through EditTextWatcher and deletes go through RemoveClickListener.
 * EditTouchListener remembers the last touched row so focus returns to it after
 * notifyDataSetChanged rebuilds the rows.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belbefen.jxt.R;

public class TextEditAdapter extends GenericListAdapter<String> {

	/**
	 * -1 means no row has been touched yet.
	 */
	int focusedPosition = -1;
	
	public TextEditAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		TextEditHolder holder;
		
		if (view == null) {
			view = inflater.inflate(R.layout.activitypx_text_edit_item, null);
			holder = new TextEditHolder();
			holder.indexView = (TextView) view.findViewById(R.id.list_item_index);
			holder.contentEdit = (EditText) view.findViewById(R.id.list_item_content);
			holder.deleteButton = (Button) view.findViewById(R.id.list_item_button);
			view.setTag(holder);
		} else {
			holder = (TextEditHolder)view.getTag();
		}
		holder.indexView.setText((position + 1) + "");
		// The old watcher is removed before setText, so the new text is not written into the
		// position this row showed before.
		holder.contentEdit.removeTextChangedListener(holder.watcher);
		holder.watcher = new EditTextWatcher(this, position);
		holder.contentEdit.addTextChangedListener(holder.watcher);
		holder.contentEdit.setOnTouchListener(new EditTouchListener(this, position));
		holder.contentEdit.setText(getItem(position));
		holder.deleteButton.setOnClickListener(new RemoveClickListener(this, position));
		// Focus goes back to the last touched row with the cursor after its text.
		if (focusedPosition != -1) {
			if (focusedPosition == position) {
				holder.contentEdit.requestFocus();
				holder.contentEdit.setSelection(holder.contentEdit.getText().length());
			}
		}
		return view;
	}

	/**
	 * Null and zero-length items both count as empty.
	 */
	public boolean hasEmptyItem() {
		for (String item : items) {
			if (item == null || item.length() <= 0) {
				return true;
			}
		}
		return false;
	}

	public boolean hasCommaItem() {
		for (String item : items) {
			if (item.contains(","))
				return true;
		}
		return false;
	}
}
