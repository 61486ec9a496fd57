/*
 * Shows one leave request and lets the user record an approval decision with a comment and a
 * copy-to list when the screen allows it. onCreate reads the request id and a type from the
 * intent, binds the views and starts a background load. showDetail then fills the views from the
 * leave, schoolClass and vacationCcs fields, so those must be set before it runs. The decision
 * comes back from a separate screen under request code 1 and the recipients from a teacher picker
 * under code 2, both through onActivityResult. submitCheck checks the status and the comment text
 * before starting a single submit task.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.AskForLeave;
import com.belbefen.jxt.entity.SchoolClass;
import com.belbefen.jxt.entity.SelectTeacherDto;
import com.belbefen.jxt.entity.VacationCc;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class AskForLeaveDetailActivity extends BaseActivity implements OnClickListener {

	private TextView applyName, applyClass, applyType, applyDate,applyContent, 
	sendToText, suggestionText,applyTime;
	EditText contentEdit;
	private Button checkButton;
	private ImageButton backButton;
	private ImageView sendToArrow,suggestionArrow;
	AskForLeave leave;
	SchoolClass schoolClass;
	private int type;
	List<VacationCc> vacationCcs;
	String leaveId;
	SelectTeacherDto selectedTeacher;
	Integer status;
	private LeaveDetailLoadTask loadTask;
	private LeaveCheckSubmitTask submitTask;
	private InputMethodManager inputMethodManager;
	/**
	 * Status 1 gives the approved text in green and status 2 the rejected text in red. Any other
	 * value, such as 0 for a pending request, gives empty text in black.
	 */
	private void showCheckResult(Integer status){
		int color = getResources().getColor(R.color.black);
		String text = "";
		if(status == 1){
			text = getString(R.string.check_result_ok);
			color = getResources().getColor(R.color.green);
		}else if(status == 2){
			text = getString(R.string.check_result_no);
			color = getResources().getColor(R.color.red);
		}
		suggestionText.setText(text);
		suggestionText.setTextColor(color);
	}
	private void bindViews(){
		applyName = (TextView) findViewById(R.id.tv_askforleave_apply_name);
		applyClass = (TextView) findViewById(R.id.tv_askforleave_apply_class);
		applyType = (TextView) findViewById(R.id.tv_askforleave_apply_type);
		applyDate = (TextView) findViewById(R.id.tv_askforleave_apply_date);
		applyContent = (TextView) findViewById(R.id.tv_askforleave_apply_content);
		applyTime = (TextView) findViewById(R.id.tv_askforleave_apply_time);
		sendToText = (TextView) findViewById(R.id.text_askforleave__sendto);
		sendToText.setOnClickListener(this);
		suggestionText = (TextView) findViewById(R.id.text_askforleave_suggestion);
		suggestionText.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.txt_content);
		// Hides the soft keyboard for the comment field. inputMethodManager must already be set
		// when bindViews runs, which onCreate does before calling it.
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setImageResource(R.drawable.top_back_btn);
		backButton.setOnClickListener(this);
		checkButton = (Button) findViewById(R.id.btn_check);
		checkButton.setOnClickListener(this);
		sendToArrow = (ImageView) findViewById(R.id.iv_askforleave_sendto_arrow);
		suggestionArrow = (ImageView) findViewById(R.id.askforleave_suggestion_arrow);
	}
	
	
	/**
	 * Adds the applicant's id only when it is set and UserUtils does not already know that user.
	 * The list therefore holds at most one id, and prefetchUsers runs only when that user is
	 * missing.
	 */
	public void prefetchApplicant(){
		List<String> usersNeedFetch = new ArrayList<String>();
		if (leave.getUserId()!=null&&UserUtils.getUserById(leave.getUserId())==null) {
			usersNeedFetch.add(leave.getUserId().toString());
		}
		if (usersNeedFetch.size()>0) {
			UserUtils.prefetchUsers(usersNeedFetch);
		}
	}
	
	public void showDetail(){
		status = leave.getStatus();
		// Type -1 or 1 makes the screen read-only whatever the status. Any other type is editable
		// only while the status is 0; for example, type 0 with status 1 hides the check button and
		// both arrows.
		if(type == -1 || type == 1){
			checkButton.setVisibility(View.GONE);
			sendToArrow.setVisibility(View.GONE);
			suggestionArrow.setVisibility(View.GONE);
			contentEdit.setEnabled(false);
			sendToText.setEnabled(false);
			suggestionText.setEnabled(false);
		}else{
			
			if(status == 0){
				checkButton.setVisibility(View.VISIBLE);
				sendToArrow.setVisibility(View.VISIBLE);
				suggestionArrow.setVisibility(View.VISIBLE);
				contentEdit.setEnabled(true);
				sendToText.setEnabled(true);
				suggestionText.setEnabled(true);
			}else{
				checkButton.setVisibility(View.GONE);
				sendToArrow.setVisibility(View.GONE);
				suggestionArrow.setVisibility(View.GONE);
				contentEdit.setEnabled(false);
				sendToText.setEnabled(false);
				suggestionText.setEnabled(false);
			}
		}
		
		TextView titleText = (TextView) findViewById(R.id.listTitleTargetName);
		// Relies on UserUtils already knowing the applicant at this point, which prefetchApplicant
		// is meant to ensure.
		String name = UserUtils.getUserById(leave.getUserId()).getName();
		titleText.setText(name);
		applyName.setText(name);
		applyType.setText(leave.getVtypeString());
		String date = DateUtils.formatMonthDayTime(leave.getStartTime())+
				"--"+DateUtils.formatMonthDayTime(leave.getEndTime());
		applyDate.setText(date);
		applyClass.setText(schoolClass.getTargetName());
		applyContent.setText(leave.getContent());
		applyTime.setText(DateUtils.formatDateTime(leave.getCreatedAt()));
		StringBuffer ccNames = new StringBuffer();
		// Every copy-to entry adds a trailing space. An entry whose user or name lookup throws
		// adds only that space, so a failing first entry followed by a user named Bob gives " Bob
		// ".
		for(VacationCc cc : vacationCcs){
			try{
				ccNames.append(cc.getUser().getName());
			} catch (Exception e) {
				
			}
			ccNames.append(" ");
		}
		sendToText.setText(ccNames.toString());
		showCheckResult(status);
		// Pre-fills the comment box with any comment already stored on the request.
		contentEdit.setText(leave.getCheckContent());
	}
	
	public void loadDetail(){
		// An unfinished load is cancelled so that only the newest task fills the screen.
		if(loadTask!=null && loadTask.getStatus() != AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
		loadTask = (LeaveDetailLoadTask) new LeaveDetailLoadTask(this).execute();
	}
	
	public void submitCheck(){
		// While a submit is still running, further taps are ignored rather than starting a second
		// request.
		if(submitTask!=null && submitTask.getStatus() != AsyncTask.Status.FINISHED){
			return;
		}
		// A null status (nothing chosen yet) and status 0 (pending) both count as no decision
		// having been made.
		if (status == null || status <= 0) {
			Toast.makeText(this, getString(R.string.msg_no_select,getString(R.string.suggestion)), Toast.LENGTH_SHORT).show();
			return;
		}
		// Only an empty comment is rejected; a comment made only of spaces passes this check.
		if(contentEdit.getText() == null || contentEdit.getText().toString().isEmpty()){
			Toast.makeText(this, getString(R.string.msg_no_input,getString(R.string.suggestion_desc)), Toast.LENGTH_SHORT).show();
			return;
		}
		submitTask = (LeaveCheckSubmitTask) new LeaveCheckSubmitTask(this).execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the suggestion screen carries the chosen status under "status". The
		// status falls back to 0 when that extra is missing.
		if(requestCode == 1 && resultCode == 1){
			status = data.getIntExtra("status", 0);
			showCheckResult(status);
		}
		if(requestCode == 2 && resultCode == 1){
			// The returned selection is kept so that the next time the picker opens it starts from
			// it.
			selectedTeacher = (SelectTeacherDto) data.getSerializableExtra("groupList");
			String text = selectedTeacher.getSelectNames();
			sendToText.setText(text);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Returns the launching intent with a cancelled result.
			setResult(Activity.RESULT_CANCELED, getIntent());
			finish();
			break;
		case R.id.text_askforleave__sendto:
			Intent intent = new Intent();
			intent.setClass(this, ChooseTargetTeachersActivity.class);
			intent.putExtra("groupList", selectedTeacher);
			intent.putExtra("officeContact", false);
			startActivityForResult(intent, 2);
			break;
		case R.id.text_askforleave_suggestion:
			 // Reuses and retargets this activity's own intent, so its extras, such as id and
			 // type, go to the suggestion screen along with the current status.
			 intent = getIntent();
			intent.setClass(this, SelectCheckSuggestionActivity.class);
			intent.putExtra("status", status);
			startActivityForResult(intent, 1);
			break;
		
		case R.id.btn_check:
			submitCheck();
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.askforleave_detail);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		leaveId = getIntent().getStringExtra("id");
		// A missing type defaults to 0, which leads showDetail to the status-dependent branch.
		type = getIntent().getIntExtra("type", 0);
		bindViews();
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
