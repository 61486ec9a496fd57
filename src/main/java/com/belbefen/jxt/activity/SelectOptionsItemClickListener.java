/*
 * Stores the tapped position as the option adapter's selected index, then notifies the adapter so
 * the list redraws with that selection.
 */
package com.belbefen.jxt.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectOptionsItemClickListener implements AdapterView.OnItemClickListener{
	final SelectOptionsActivity activity;
	
	SelectOptionsItemClickListener(SelectOptionsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.optionAdapter.setSelectedIndex(position);
        activity.optionAdapter.notifyDataSetChanged();
	}
	
}
