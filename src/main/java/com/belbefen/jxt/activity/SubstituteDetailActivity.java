/*
 * Shows one substitute-teaching request and, when allowed, lets the user record a review result, a
 * comment and cc teachers. onCreate reads the "id" and "type" extras, binds the views and starts
 * LoadSubstituteDetailTask. bindData and loadMissingContacts work from substitute and ccList,
 * package-private fields reachable by task classes that receive the activity. The suggestion and
 * cc pickers are child activities with request codes 1 and 2, and their results arrive in
 * onActivityResult. submitCheck validates the status and comment before starting
 * SendSubstituteCheckTask.
 */
package com.belbefen.jxt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.PlanSubstitute;
import com.belbefen.jxt.entity.PlanSubstituteCc;
import com.belbefen.jxt.entity.SelectTeacherDto;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 代课情况详情及审核界面
 */
public class SubstituteDetailActivity extends BaseActivity implements View.OnClickListener {

	PlanSubstitute substitute;
	String substituteId;
	/**
	 * Review state as shown by showStatus: 0 blank, 1 the ok result in green, 2 the no result in
	 * red. The suggestion picker can replace it.
	 */
	Integer status;
	List<PlanSubstituteCc> ccList;
	/**
	 * From the "type" extra, defaulting to 0. Types 0 and 2 always give a read-only view; any
	 * other type allows review only while status is 0.
	 */
	private int type;
	/**
	 * Filled by the teacher picker and passed back to it when it is reopened.
	 */
	SelectTeacherDto selectedTeachers;

	private TextView sendToView;
	private TextView suggestionView;
	private TextView applyNameView;
	private TextView applyTypeView;
	private TextView applyDateView;
	private TextView applyPeriodView;
	private TextView applyContentView;
	private TextView applyTimeView;
	EditText contentInput;
	private ImageButton backButton;
	private Button checkButton;
	private ImageView sendToArrow;
	private ImageView suggestionArrow;

	private LoadSubstituteDetailTask detailTask;
	private SendSubstituteCheckTask submitTask; // 提交审核
	private InputMethodManager inputMethodManager;

	/**
	 * The Integer is unboxed in the comparisons, so null throws NullPointerException. Any value
	 * other than 0, 1 or 2 leaves blank text in black.
	 */
	private void showStatus(Integer status) {
		String text = "";
		int color = getResources().getColor(R.color.black);
		if (status == 1) {
			text = getString(R.string.check_result_ok);
			color = getResources().getColor(R.color.green);
		} else if (status == 2) {
			text = getString(R.string.check_result_no);
			color = getResources().getColor(R.color.red);
		} else if (status == 0) {
			text = "";
		}
		suggestionView.setText(text);
		suggestionView.setTextColor(color);

	}

	private void initViews() {
		applyNameView = (TextView) findViewById(R.id.tv_apply_name);
		applyTypeView = (TextView) findViewById(R.id.tv_apply_type);
		applyDateView = (TextView) findViewById(R.id.tv_apply_date);
		applyPeriodView = (TextView) findViewById(R.id.tv_apply_period);
		applyContentView = (TextView) findViewById(R.id.tv_apply_content);
		applyTimeView = (TextView) findViewById(R.id.tv_apply_time);

		sendToView = (TextView) findViewById(R.id.text_substitute_sendto);
		sendToView.setOnClickListener(this);

		suggestionView = (TextView) findViewById(R.id.text_substitute_suggestion);
		suggestionView.setOnClickListener(this);

		contentInput = (EditText) findViewById(R.id.txt_content);

		// 隐藏键盘
		inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);

		TextView titleView = (TextView) findViewById(R.id.listTitleMessage);
		titleView.setText(R.string.tittle_substitutedetail);

		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setImageResource(R.drawable.top_back_btn);
		backButton.setOnClickListener(this);

		checkButton = (Button) findViewById(R.id.btn_check);
		checkButton.setOnClickListener(this);

		sendToArrow = (ImageView) findViewById(R.id.iv_substitute_sendto_arrow);
		suggestionArrow = (ImageView) findViewById(R.id.substitute_suggestion_arrow);

	}

	/**
	 * Collects ids of the applicant and cc users that UserUtils cannot return and prefetches them
	 * in one call. Nothing is fetched when every user is already known. Both substitute and ccList
	 * must already be set.
	 */
	public void loadMissingContacts() {
		List<String> missingIds = new ArrayList<String>();

		if (substitute.getUserId() != null) {
			if (UserUtils.getUserById(substitute.getUserId()) == null) {
				missingIds.add(substitute.getUserId().toString());
			}
		}

		for (PlanSubstituteCc cc : ccList) {
			if (cc.getUserId() != null && UserUtils.getUserById(cc.getUserId()) == null) {
				missingIds.add(cc.getUserId().toString());
			}
		}

		if (missingIds.size() > 0) {
			UserUtils.prefetchUsers(missingIds);
		}

	}

	public void bindData() {

		status = substitute.getStatus();
		// Editing and the check button are open only when type allows review and the request is
		// still unreviewed.
		if (type == 0 || type == 2) {
			checkButton.setVisibility(View.GONE);
			// 隐藏抄送人及审核状态右箭头
			sendToArrow.setVisibility(View.GONE);
			suggestionArrow.setVisibility(View.GONE);
			// 禁用输入
			contentInput.setEnabled(false);
			sendToView.setEnabled(false);
			suggestionView.setEnabled(false);

		} else {
			// 未审核时才可审核
			if (status == 0) {

				checkButton.setVisibility(View.VISIBLE);
				sendToArrow.setVisibility(View.VISIBLE);
				suggestionArrow.setVisibility(View.VISIBLE);
				contentInput.setEnabled(true);
				sendToView.setEnabled(true);
				suggestionView.setEnabled(true);
			} else {
				checkButton.setVisibility(View.GONE);
				// 隐藏抄送人及审核状态右箭头
				sendToArrow.setVisibility(View.GONE);
				suggestionArrow.setVisibility(View.GONE);
				// 禁用输入
				contentInput.setEnabled(false);
				sendToView.setEnabled(false);
				suggestionView.setEnabled(false);
			}
		}

		// The applicant's name appears both in the title bar and in the name field.
		String fromUserName = UserUtils.getUserById(substitute.getUserId()).getName();
		TextView nameView = (TextView) findViewById(R.id.listTitleTargetName);
		nameView.setText(fromUserName);
		applyNameView.setText(UserUtils.getUserById(substitute.getUserId()).getName());

		// 获取代课类型

		applyTypeView.setText(getString(substitute.getStypeString()));

		// 获取日期
		Integer stype = substitute.getStype();

		String dateStr = DateUtils.formatDateOnly(substitute.getStartDate());
		// Type 2 shows a date range. Example: start date A and end date B give "A-B"; other types
		// show only the start date.
		if (stype == 2) {
			Date endDate = substitute.getEndDate();
			dateStr += "-" + DateUtils.formatDateOnly(endDate);
		}
		applyDateView.setText(dateStr);
		// The period is looked up in periodNames by its string form.
		applyPeriodView.setText(MainApplication.periodNames.get(substitute.getPeriod().toString()));

		// 获取代课内容
		applyContentView.setText(substitute.getContent());

		// 获取申请时间
		applyTimeView.setText(DateUtils.formatDateTime(substitute.getCreatedAt()));

		// 显示抄送人信息
		StringBuffer toNames = new StringBuffer();
		// The try wraps the whole loop, so the first cc user that cannot be resolved ends it. The
		// names appended up to that point are still shown.
		try {
			for (PlanSubstituteCc item : ccList) {
				toNames.append(UserUtils.getUserById(item.getUserId()).getName());
				toNames.append(" ");
			}
		} catch (Exception e) {
			// 忽略掉获取不到用户的情况
		}
		String sendTo = toNames.toString();
		sendToView.setText(sendTo);

		// The stored status and any saved review comment are displayed last, overwriting the empty
		// input.
		showStatus(status);
		contentInput.setText(substitute.getCheckContent());
	}

	public void loadDetail() {
		// A load still running is cancelled before the new one starts, so only the latest result
		// binds.
		if (detailTask != null && detailTask.getStatus() != AsyncTask.Status.FINISHED) {
			detailTask.cancel(true);
		}
		detailTask = (LoadSubstituteDetailTask) new LoadSubstituteDetailTask(this).execute();
	}

	public void submitCheck() {
		// Taps are ignored while a submit is still running. Example: status 0 or null shows the
		// msg_no_select toast, and an empty comment shows msg_no_input; only status 1 or 2 plus
		// text reaches the task.
		if (submitTask == null || submitTask.getStatus() == AsyncTask.Status.FINISHED) {
			if (status == null || status <= 0) {
				Toast.makeText(this, getString(R.string.msg_no_select, getString(R.string.suggestion)),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (contentInput.getText() == null || contentInput.getText().toString().isEmpty()) {
				Toast.makeText(this, getString(R.string.msg_no_input, getString(R.string.suggestion_desc)),
						Toast.LENGTH_SHORT).show();
				return;
			}
			submitTask = (SendSubstituteCheckTask) new SendSubstituteCheckTask(this).execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The pickers report a choice with RESULT_FIRST_USER. A missing "status" extra yields 0,
		// which submitCheck then rejects.
		if (requestCode == 1) { // Select suggestion
			if (resultCode == RESULT_FIRST_USER) {
				this.status = data.getIntExtra("status", 0);
				showStatus(this.status);
			}
		}
		if (requestCode == 2) {
			if (resultCode == RESULT_FIRST_USER) { // Select targets
				// The picker returns a SelectTeacherDto under "groupList", and its names replace
				// the cc text.
				selectedTeachers = (SelectTeacherDto) data.getSerializableExtra("groupList");
				String sendTo = selectedTeachers.getSelectNames();
				sendToView.setText(sendTo);
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			// Back returns RESULT_CANCELED on the launching intent.
			setResult(RESULT_CANCELED, getIntent());
			finish();
			break;

		case R.id.btn_check:
			submitCheck();
			break;

		case R.id.text_substitute_sendto: {
			Intent intent = new Intent();
			intent.setClass(this, ChooseTargetTeachersActivity.class);
			intent.putExtra("groupList", selectedTeachers);
			intent.putExtra("officeContact", false);
			this.startActivityForResult(intent, 2);
		}
			break;
		case R.id.text_substitute_suggestion: {
			// The launching intent is reused with its class changed, so the suggestion picker also
			// receives this screen's "id" and "type" extras along with the current status.
			Intent intent = getIntent();
			intent.setClass(this, SelectCheckSuggestionActivity.class);
			intent.putExtra("status", this.status);
			this.startActivityForResult(intent, 1);
		}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.substitute_detail);

		// Must be set before initViews, which calls hideSoftInputFromWindow on it.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 获取从上一界面传递过来的id

		substituteId = getIntent().getStringExtra("id");
		type = getIntent().getIntExtra("type", 0);

		initViews();

		loadDetail();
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
