package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.R;

import java.util.List;

/**
 * {@link Adapter} for choosing single option from list of options.
 * 
 */
public class SingleChoiceAdapter extends GenericListAdapter<String> {

	/**
	 * The labels go to the superclass as items.
	 */
	private List<String> values;
	private String selectedValue;

	public SingleChoiceAdapter(Context context, List<String> options, List<String> values) {
		super(context, options);
		this.values = values;
	}

	@Override
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		OptionViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.select_option_list_item, viewGroup,
					false);
			holder = new OptionViewHolder();
			holder.textView = (TextView) view
					.findViewById(R.id.select_option_text);
			holder.selectedIcon = (ImageView) view
					.findViewById(R.id.select_option_selected);
			view.setTag(holder);
		} else {
			holder = (OptionViewHolder) view.getTag();
		}
		holder.textView.setText(getItem(position));

		// With no values list, a position's value is its index as a string: position 2 gives "2".
		String value = null;
		if (values == null) {
			value = Integer.toString(position);
		} else {
			value = values.get(position);
		}

		// Matching is by value, so a selection set with setSelectedValue shows on any row whose
		// value is equal to it.
		if (value.equals(selectedValue)) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the row keeps its width whether or not it is
			// selected.
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Sets selected option. If there are no provided values for options, the
	 * position itself becomes the selected value, otherwise the value at that
	 * position does.
	 * 
	 * @param position
	 *            Selected position.
	 */
	public void setSelectedIndex(int position) {
		if (values == null) {
			selectedValue = Integer.toString(position);
		} else {
			selectedValue = values.get(position);
		}
	}

	/**
	 * Sets selected value.
	 * 
	 * @param value
	 *            Value to set.
	 */
	public void setSelectedValue(String value) {
		selectedValue = value;
	}

	/**
	 * Gets single selected item or <code>null</code>.
	 * 
	 * @return Selected item as string value.
	 */
	public String getSelectedItem() {
		if (selectedValue != null) {
			// Maps the selected value back to its position: with no values list the value is the
			// position itself, otherwise its index in the values list. Returns null when the value
			// is not in that list.
			int position = values == null ? Integer.parseInt(selectedValue) : values.indexOf(selectedValue);
			if (position != -1) {
				return getItem(position);
			}
		}

		return null;

	}
}
