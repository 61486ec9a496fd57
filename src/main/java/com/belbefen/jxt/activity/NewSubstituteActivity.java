/*
 * Builds a substitute or rescheduling request from four choosers (type, date, period, teacher) and
 * a content field. Each chooser returns through onActivityResult, which stores a value field and
 * shows a display name. The type decides whether the date picker asks for one date or two, so
 * changing it clears any dates already chosen. submit checks the fields in order and runs
 * SubstituteSubmitTask only when all are filled and no earlier task is still running.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SelectTeacherDto;
import com.belbefen.jxt.util.DateUtils;

import java.util.Date;

public class NewSubstituteActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView typeView;
	private TextView dateStartView;
	private TextView periodView;
	private TextView teacherView;
	private SelectTeacherDto selectedTeacher;
	EditText contentEdit;
	/**
	 * Defaults used before any choice is made. Dates are stored as text in the yyyy.MM.dd form
	 * that submit and the date picker parse back.
	 */
	String typeValue = "0";
	String periodValue = "1";
	String teacherIds = "0";
	String startDateText = "";
	String endDateText = "";
	private SubstituteSubmitTask submitTask;
	/**
	 * True only when the chosen type value is "2". In that case the date picker asks for a start
	 * and an end date.
	 */
	private Boolean isTwoDays = false;

	/**
	 * Only the first failing check reports. The date problems show a toast; the other empty fields
	 * show a hint, which is visible because the field's text is empty in that branch.
	 */
	private void submit() {
		if (submitTask == null || submitTask.getStatus() == AsyncTask.Status.FINISHED) {
			Date startDate = DateUtils.parseDate(startDateText, "yyyy.MM.dd");
			if (startDate == null) {
				Toast.makeText(this, "请设置时间", Toast.LENGTH_LONG).show();
			} else if (DateUtils.isBeforeToday(startDate)) {
				Toast.makeText(this, "开始日期应该大于今天", Toast.LENGTH_LONG).show();
			} else if (typeView.getText().toString().trim().equals("")) {
				typeView.setHint("请选择排课类型");
			} else if (periodView.getText().toString().trim().equals("")) {
				periodView.setHint("请选择课时");
			} else if (teacherView.getText().toString().trim().equals("")) {
				teacherView.setHint("请选择代课老师");
			} else if (contentEdit.getText().toString().trim().equals("")) {
				contentEdit.setHint("请输入内容");
			} else {
				submitTask = (SubstituteSubmitTask) new SubstituteSubmitTask(
						this).execute();
			}
		}
	}

	public String[] loadStringArray(int resId) {
		return getResources().getStringArray(resId);
	}

	public void initViews() {
		ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.txt_content);
		
		Button submitBtn = (Button) findViewById(R.id.btn_done);
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setOnClickListener(this);
		typeView = (TextView) findViewById(R.id.text_substitute_type);
		dateStartView = (TextView) findViewById(R.id.text_substitute_date_start);
		periodView = (TextView) findViewById(R.id.text_substitute_period);
		teacherView = (TextView) findViewById(R.id.text_substitute_teacher);
		View typeParent = findViewById(R.id.layout_type);
		View dateParent = findViewById(R.id.layout_date);
		View periodParent = findViewById(R.id.layout_period);
		View teacherParent = findViewById(R.id.layout_teacher);
		typeParent.setOnClickListener(this);
		dateParent.setOnClickListener(this);
		periodParent.setOnClickListener(this);
		teacherParent.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The date mode may change with the type, so both stored dates and the shown date are
		// cleared.
		if (requestCode == 3
				&& resultCode == RESULT_OK) {
			typeView.setText(data.getStringExtra("optionName"));
			startDateText = "";
			endDateText = "";
			dateStartView.setText("");
			typeValue = data.getStringExtra("optionValue");
			if (typeValue.equals("2")) {
				isTwoDays = true;
			} else {
				isTwoDays = false;
			}
		}
		if (requestCode == 5
				&& resultCode == RESULT_OK) {
			periodView.setText(data.getStringExtra("optionName"));
			periodValue = data.getStringExtra("optionValue");
		}
		if (requestCode == 2
				&& resultCode == RESULT_OK) {
			// The start date is always formatted. The end date is added on a new line only in
			// two-day mode and only when the picker returned one; otherwise endDateText keeps its
			// earlier value.
			Date startDate = (Date) data.getSerializableExtra("startDate");
			startDateText = DateUtils.formatDateOnly(startDate);
			String displayDate = startDateText;
			if (isTwoDays) {
				Date endDate = (Date) data.getSerializableExtra("endDate");
				if (endDate != null) {
					endDateText = DateUtils.formatDateOnly(endDate);
					displayDate += "\n" + endDateText;
				}
			}
			dateStartView.setText(displayDate);

		}
		// The teacher chooser reports success with RESULT_FIRST_USER, not RESULT_OK. Its ids feed
		// teacherIds, and the object is kept so it can be passed back on the next pick.
		if (requestCode == 4
				&& resultCode == RESULT_FIRST_USER) {

			selectedTeacher = (SelectTeacherDto) data
					.getSerializableExtra("groupList");
			teacherIds = selectedTeacher.getSelectIds();
			teacherView.setText(selectedTeacher.getSelectNames());
		}
	}

	@Override
	public void onClick(View view) {
		// The intent that started this screen is reused for each chooser by changing its target
		// class, so extras added by earlier taps stay on it.
		Intent intent = getIntent();
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_done:
			submit();
			break;
		case R.id.layout_type:
			intent.setClass(this, SelectOptionsActivity.class);
			intent.putExtra("pageTitle",
					R.string.word_substitute_type);
			intent.putExtra("optionNameList",
					loadStringArray(R.array.newsubstitute_type));
			intent.putExtra("optionValueList",
					loadStringArray(R.array.newsubstitute_type_value));
			intent.putExtra("optionValue", typeValue);
			startActivityForResult(intent, 3);
			break;
		case R.id.layout_date:
			// The type must be chosen first because it sets isTwoDays, which decides how many
			// dates the picker asks for.
			if (typeView.getText().toString().trim().equals("")) {
				typeView.setHint("请先设置调课代课类型");
			} else {
				Date startDate = DateUtils.parseDate(startDateText,
						"yyyy.MM.dd");
				Date endDate = DateUtils.parseDate(endDateText, "yyyy.MM.dd");
				intent.setClass(this, SelectTimePeriodActivity.class);
				intent.putExtra("startDate", startDate);
				intent.putExtra("endDate", endDate);
				intent.putExtra("is2Time", isTwoDays);
				intent.putExtra("isShowAll", false);
				intent.putExtra("pageTitle", R.string.newsubstitute);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.layout_period:
			intent.setClass(this, SelectOptionsActivity.class);
			intent.putExtra("pageTitle",
					R.string.word_substitute_period);
			intent.putExtra("optionNameList",
					loadStringArray(R.array.newsubstitute_period));
			intent.putExtra("optionValueList",
					loadStringArray(R.array.newsubstitute_period_value));
			intent.putExtra("optionValue", periodValue);
			startActivityForResult(intent, 5);

			break;
		case R.id.layout_teacher:
			intent = getIntent();
			intent.setClass(this, ChooseTargetTeachersActivity.class);
			// Passing the previous choice lets the chooser open with it, and selectSingle limits
			// the choice to one teacher.
			intent.putExtra("groupList", selectedTeacher);
			intent.putExtra("selectSingle", true);
			intent.putExtra("officeContact", false);
			startActivityForResult(intent, 4);
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_substitute_layout);
		initViews();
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
