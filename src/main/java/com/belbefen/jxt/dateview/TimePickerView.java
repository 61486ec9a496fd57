/*
 * Wraps five NumberPickers from one layout into a date or date-time chooser. setDateTime loads the
 * values, year and month changes re-limit the day picker through onValueChange, and getDate reads
 * the pickers back into a Date.
 */
package com.belbefen.jxt.dateview;

import android.view.View;
import android.widget.NumberPicker;

import com.belbefen.jxt.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择, 绑定 R.layout.timepicker 里的选择器: showAll 为 false 时只选日期, 为 true 时选日期和时分
 */
public class TimePickerView implements NumberPicker.OnValueChangeListener {
	private static final int START_YEAR = 1990;
	private static final int END_YEAR = 2100;

	/**
	 * The screen height in px from TimePickerHelper.getScreenHeight(). The plain pickers size
	 * themselves, so it is only kept.
	 */
	public int screenHeight;

	private final boolean showAll;
	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;

	public TimePickerView(View view, Boolean showAll) {
		this.showAll = showAll;
		yearPicker = (NumberPicker) view.findViewById(R.id.year);
		monthPicker = (NumberPicker) view.findViewById(R.id.month);
		dayPicker = (NumberPicker) view.findViewById(R.id.day);
		hourPicker = (NumberPicker) view.findViewById(R.id.hour);
		minutePicker = (NumberPicker) view.findViewById(R.id.min);

		yearPicker.setMinValue(START_YEAR);
		yearPicker.setMaxValue(END_YEAR);
		// Without wrapping, scrolling stops at 1990 and 2100 instead of jumping from one end to
		// the other.
		yearPicker.setWrapSelectorWheel(false);
		// Months are shown 1 to 12; setDateTime and getDate convert from and to Calendar.MONTH.
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(31);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(23);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		// Only year and month get the listener, since only they change the month's length.
		yearPicker.setOnValueChangedListener(this);
		monthPicker.setOnValueChangedListener(this);

		// 只选日期时隐藏时分
		if (!this.showAll) {
			view.findViewById(R.id.layout_time).setVisibility(View.GONE);
		}
	}

	/**
	 * month is 0-based, as Calendar.MONTH. A year outside START_YEAR..END_YEAR is clamped to it.
	 */
	public void setDateTime(int year, int month, int day, int hour, int minute) {
		yearPicker.setValue(year);
		monthPicker.setValue(month + 1);
		// Run before the day is set, so the day picker already has the chosen month's maximum.
		updateDayRange();
		dayPicker.setValue(day);
		hourPicker.setValue(hour);
		minutePicker.setValue(minute);
	}

	/**
	 * The chosen moment with seconds cleared. Without showAll the time is midnight.
	 */
	public Date getDate() {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time, so seconds, milliseconds and any unset fields stay at
		// their defaults.
		c.clear();
		if (showAll) {
			c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
					hourPicker.getValue(), minutePicker.getValue());
		} else {
			// The hour and minute pickers are ignored here, even though setDateTime filled them.
			c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
		}
		return c.getTime();
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// A new year or month changes how many days the month has.
		updateDayRange();
	}

	/**
	 * Sets the day picker's maximum to the length of the chosen month; a day past it drops to the
	 * last day.
	 */
	private void updateDayRange() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Day 1 is used so that setting the calendar never rolls into the next month.
		// getActualMaximum then gives, for example, 29 for a leap-year February or 30 for April.
		c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
