/*
 * Lets the user pick a start date and, when the caller asks for it, an end date, then hands both
 * back to the caller. onCreate runs initViews and then loadIntentData, which reads the dates and
 * the is2Time and isShowAll flags from the launching intent and writes them into the two fields.
 * Tapping a field sets pickerType and opens a picker dialog whose confirm listener receives that
 * field. The done button runs submitResult, which checks the dates and returns them with RESULT_OK
 * on the launching intent. startDate, endDate and pickerType are package-private, so listener
 * classes in this package that receive the activity can reach them.
 */
package com.belbefen.jxt.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.dateview.DateFormatUtil;
import com.belbefen.jxt.dateview.TimePickerHelper;
import com.belbefen.jxt.dateview.TimePickerView;
import com.belbefen.jxt.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择开始时间界面, 如果有结束时间, 开始时间不能大于结束时间
 */
public class SelectTimePeriodActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private TextView startTimeView;
	private TextView endTimeView;
	/**
	 * Null until the intent or a picker sets it. submitResult refuses a null startDate, and
	 * refuses a null endDate only when isTwoTime is set.
	 */
	Date startDate;
	Date endDate;
	/**
	 * 1 when the start field opened the picker and 2 for the end field. onClick sets it before
	 * calling showTimePicker.
	 */
	int pickerType;
	/**
	 * Taken from the "is2Time" extra. It reveals the end-date layout and makes the end date
	 * required in submitResult.
	 */
	private Boolean isTwoTime = false;
	/**
	 * Taken from the "isShowAll" extra. It switches both display and parsing between date-only
	 * text and date-with-time text.
	 */
	Boolean isShowAll=false;
	private View endDateLayout;

	TimePickerView timePicker;
	Dialog pickerDialog;

	/**
	 * Opens the picker seeded from the tapped view's own text, read in the pattern the field is
	 * written in ("yyyy.MM.dd HH:mm" with isShowAll, otherwise "yyyy-MM-dd"). Empty text or text
	 * that fails to parse leaves the calendar at the current time.
	 */
	private void showTimePicker(TextView textView) {

		View timePickerView = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
		TimePickerHelper helper = new TimePickerHelper(this);
		// The picker wraps a freshly inflated view on every call, and that same view is placed in
		// the dialog below.
		timePicker = new TimePickerView(timePickerView,isShowAll);
		timePicker.screenHeight = helper.getScreenHeight();

		String timeString = textView.getText().toString();
		Calendar c = Calendar.getInstance();
		String pattern = isShowAll ? "yyyy.MM.dd HH:mm" : "yyyy-MM-dd";
		if (DateFormatUtil.isValid(timeString, pattern)) {
			try {
				c.setTime(DateUtils.parseDate(timeString, pattern));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		timePicker.setDateTime(year, month, day, hour, minute);

		// A dialog closed by Back or an outside tap is not reused: it holds the old view.
		if (pickerDialog == null || !pickerDialog.isShowing()) {
			pickerDialog = new AlertDialog.Builder(this).setView(timePickerView).create();
			pickerDialog.show();
		} else {
			if (!pickerDialog.isShowing()) {
				pickerDialog.show();
			}
		}

		// The window width is applied only after the dialog is shown and can be taken from the
		// helper.
		Window window = pickerDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = helper.getWidth();

		window.setAttributes(lp);

		Button setButton = (Button) timePickerView.findViewById(R.id.set);
		Button cancelButton = (Button) timePickerView.findViewById(R.id.cancel);
		// Listeners are attached on every call because the buttons belong to the view that was
		// just inflated.
		cancelButton.setOnClickListener(new SelectTimePeriodDismissListener(this));
		setButton.setOnClickListener(new SelectTimePeriodConfirmListener(this, textView));

	}

	public void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.listTitle);
		Button doneButton = (Button) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(this);
		startTimeView = (TextView) findViewById(R.id.txt_start_time);
		endTimeView = (TextView) findViewById(R.id.txt_end_time);

		endDateLayout = findViewById(R.id.layout_setenddate);

		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a toast and keeps the
	 * screen open: start set, start not before today, then end set and start not after end when
	 * isTwoTime. With isShowAll there is an extra Date.before test against the current instant, so
	 * a start time a few minutes in the past is rejected.
	 */
	private void submitResult() {
		if (startDate == null) {
			Toast.makeText(this, "请设置时间", Toast.LENGTH_SHORT).show();
			return;
		}
		if (DateUtils.isBeforeToday(startDate)) {
			Toast.makeText(this, "开始时间不能小于当前日期", Toast.LENGTH_SHORT).show();
			return;
		}
		if (isTwoTime) {
			if (endDate == null) {
				Toast.makeText(this, "请设置结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
			if (DateUtils.isAfter(startDate, endDate)) {
				Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if(isShowAll){
			if(startDate.before(new Date())){
				Toast.makeText(this, "开始时间不能小于当前日期", Toast.LENGTH_SHORT).show();
				return;
			}
			// In date-time mode the fields are rewritten in the full format before the screen
			// finishes.
			startTimeView.setText(DateUtils.formatDateTime(startDate));
			endTimeView.setText(DateUtils.formatDateTime(endDate));
		}

		// The launching intent is reused as the result, so the caller's own extras come back along
		// with the two dates.
		Intent result = getIntent();
		result.putExtra("startDate", startDate);
		result.putExtra("endDate", endDate);
		setResult(RESULT_OK, result);
		finish();
	}

	public void loadIntentData() {
		// 读取传入的时间参数
		Intent intent = getIntent();
		startDate = (Date) intent.getSerializableExtra("startDate");
		endDate = (Date) intent.getSerializableExtra("endDate");
		isTwoTime = intent.getBooleanExtra("is2Time", false);
		isShowAll = intent.getBooleanExtra("isShowAll", false);
		// The end-date row is hidden first and shown again only when isTwoTime is set.
		endDateLayout.setVisibility(View.GONE);
		
		// 设置界面标题
		titleView.setText(intent.getIntExtra("pageTitle", R.string.newsubstitute));

		if (isTwoTime) {
			endDateLayout.setVisibility(View.VISIBLE);
		}

		 // Date-only text is written first and overwritten with date-time text when isShowAll is
		 // set.
		 startTimeView.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));
		 endTimeView.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
		
		if(isShowAll){
			startTimeView.setText(DateUtils.formatDateTime(startDate));
			endTimeView.setText(DateUtils.formatDateTime(endDate));
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_done:
			submitResult();
			break;
		case R.id.txt_start_time: {
			pickerType = 1;
			showTimePicker((TextView) view);
		}
			break;
		case R.id.txt_end_time: {
			pickerType = 2;
			showTimePicker((TextView) view);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_time_period);
		initViews();
		// Must follow initViews, since loadIntentData writes to endDateLayout and to the text
		// views that initViews looks up.
		loadIntentData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
