/*
 * Form for creating an activity with a name, time range, assessment requirement, description and
 * assessment type. The time, requirement and type are picked in child screens started for result
 * with request codes 0, 1 and 2. onActivityResult stores each chosen value in a field and shows
 * the chosen text. Preview and submit both run validateInput first. Preview builds an entity from
 * the fields and opens the preview screen with request code 3; a RESULT_OK from it closes this
 * form with RESULT_OK as well. The first tap on the requirement row starts ZjActivityScopeTask
 * while requirementValues is null, and the picker opens only once that list is set.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 新建活动
 */
public class NewZjActivityActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Option values sent to the picker together with requirementNames. Null means the options have
	 * not been loaded, which makes selectTargetRequirement start a load instead of opening the
	 * picker.
	 */
	public ArrayList<String> requirementValues; //可选对象范围
	public ArrayList<String> requirementNames; //可选对象范围
	/**
	 * Value of the chosen requirement, set from the picker's result. It is sent back to the picker
	 * so the current choice is preselected, and it becomes the entity's since field on preview.
	 */
	String requirementValue; //选中要求id
	/**
	 * Set only from the time picker's result; both stay null until a time is chosen, and they are
	 * passed back to the picker as its initial range.
	 */
	Date startDate,endDate; //开始结束时间
    private ProgressBar progressBar; //通信的进度
	private ZjActivityScopeTask requirementTask; //加载活动考核要求
	private ZjActivitySubmitTask sendTask; //提交活动
    EditText nameEdit;
    EditText descEdit;
    private TextView timeText; //选中活动时间
    private TextView requirementText; //选中要求展示
    private TextView typeText; //考核方式
    /**
     * Value of the chosen assessment type from the activity_select_type_value array; preview
     * parses it with Integer.parseInt.
     */
    String optionTypeValue;
    
    private void submit() {
    	// A submit starts only when no task exists or the last one has FINISHED, and only after
    	// validation passes, so a failed check or a running submit makes the tap do nothing.
    	if(sendTask==null||sendTask.getStatus()==AsyncTask.Status.FINISHED){
    		if(validateInput()){
    			sendTask = new ZjActivitySubmitTask(this, progressBar);
        		sendTask.execute();
        	}
		}
	}
	
    //选择考核要求
    public void selectTargetRequirement(final View view){   
    	// While options are missing, a tap starts a load, at most one at a time, instead of
    	// opening the picker; the user has to tap again after the options arrive.
    	if(requirementValues==null){
    		//无数据加载要求
    		if(requirementTask==null||requirementTask.getStatus()==AsyncTask.Status.FINISHED){
    			requirementTask = new ZjActivityScopeTask(NewZjActivityActivity.this);
    			requirementTask.execute();
    		}
    	}else{
    		Intent target = new Intent(this, SelectOptionsActivity.class);
    		// The lists become arrays because the picker reads them with getStringArrayExtra.
    		target.putExtra("optionNameList", requirementNames.toArray(new String[0]));
    		target.putExtra("optionValueList", requirementValues.toArray(new String[0]));
    		target.putExtra("optionValue", requirementValue);
    		// The title is passed as a resource id, which the picker reads with getIntExtra.
    		target.putExtra("pageTitle", R.string.title_requirment);
    		startActivityForResult(target, 1);
    	}
    	
    }
    //选择活动时间
    public void selectTimePeriod(final View view){
    	Intent time = new Intent(this, SelectTimePeriodActivity.class);
    	time.putExtra("startDate",startDate);
    	time.putExtra("endDate", endDate);
    	// Request code 0 routes the result to the time branch of onActivityResult.
    	time.putExtra("is2Time", true);
    	time.putExtra("isShowAll", false);
    	time.putExtra("pageTitle", R.string.title_activity_time);
    	startActivityForResult(time, 0);
    }
    /**
     * 设置考核方式
     */
    public void selectOptionType(final View view){
    	Intent type = new Intent(this, SelectOptionsActivity.class);
    	type.putExtra("optionNameList", getResources().getStringArray(R.array.activity_select_type));
    	type.putExtra("optionValueList", getResources().getStringArray(R.array.activity_select_type_value));
    	type.putExtra("optionValue", optionTypeValue);
    	type.putExtra("pageTitle", R.string.title_option_type);
    	startActivityForResult(type, 2);
    }
    /**
     * Checks run in screen order and stop at the first failure, showing a message and focusing
     * that field. The time, requirement and type checks read the text of display views that only
     * onActivityResult fills, so they confirm that a choice was made. Example: with a name, time
     * and requirement set and a 2001-character description, validation fails on the length check,
     * and the message carries the limit 2000.
     */
    private boolean validateInput() {
        // 名称检查
        if (nameEdit.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.msg_no_input, getString(R.string.word_activity_name)));
            nameEdit.requestFocus();
            return false;
        }
        // 时间检查
        if (timeText.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.msg_no_select, getString(R.string.word_activity_time)));
            timeText.requestFocus();
            return false;
        }
        // 要求检查
        if (requirementText.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.msg_no_select, getString(R.string.word_activity_requirement)));
            requirementText.requestFocus();
            return false;
        }
        // 活动描述检查
        if (descEdit.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.msg_no_input, getString(R.string.word_activity_desc)));
            descEdit.requestFocus();
            return false;
        }
        // Length is measured on the untrimmed text, so surrounding spaces count toward the 2000
        // limit.
        if (descEdit.getText().length() > 2000) {
            showMessage(getString(R.string.msg_max_text, getString(R.string.word_activity_desc), 2000));
            descEdit.requestFocus();
            return false;
        }
        //考核方式检查
        if (typeText.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.msg_no_select, getString(R.string.word_options_type)));
            typeText.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * 选择事件
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave every field untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 0: // 时间选择
                startDate = (Date)data.getSerializableExtra("startDate");
                endDate = (Date)data.getSerializableExtra("endDate");
                // The start and end are each formatted as month and day and joined by two em
                // dashes.
                timeText.setText(DateUtils.formatMonthDay(startDate)+"\u2014\u2014"+DateUtils.formatMonthDay(endDate));
                break;
            case 1: // 要求选择
                requirementValue = data.getStringExtra("optionValue");
                requirementText.setText(data.getStringExtra("optionName"));
                break;
            case 2: // 考核方式
                optionTypeValue = data.getStringExtra("optionValue");
                typeText.setText(data.getStringExtra("optionName"));
                break;
            // Request 3 is the preview screen; a successful publish there also closes this form
            // with RESULT_OK for its own caller.
            case 3: // 发布完成
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    }
    
    /**
     * 界面初始化
     */
    public void initViews(){
    	//返回按钮
    	ImageButton backButton = (ImageButton) this.findViewById(R.id.btn_back);
    	backButton.setOnClickListener(NewZjActivityActivity.this);
    	//确定
        Button confirm = (Button)findViewById(R.id.btn_done);
        confirm.setOnClickListener(NewZjActivityActivity.this);
        //预览
        Button preview = (Button)findViewById(R.id.btn_preview);
        preview.setOnClickListener(NewZjActivityActivity.this);
        //通信进度
        progressBar = (ProgressBar)this.findViewById(R.id.list_progress);
        //名称
        nameEdit = (EditText)this.findViewById(R.id.txt_activity_name);
        //时间
        timeText = (TextView)this.findViewById(R.id.txt_activity_time);
        //要求
        requirementText = (TextView)this.findViewById(R.id.txt_activity_requirement);
        //描述
        descEdit = (EditText)this.findViewById(R.id.txt_activity_desc);
        //考核方式
        typeText = (TextView)this.findViewById(R.id.txt_option_type);
    }
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 初始化新建活动
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_zjactivity_layout);
		// initViews must run after setContentView, since it looks up views in this layout.
		initViews();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//返回
		case R.id.btn_back:
			finish();
			break;
		//预览
		case R.id.btn_preview:
			// Validation runs first so that the time, requirement and type have been chosen before
			// their fields are copied into the entity.
			if(validateInput()){
				com.belbefen.jxt.entity.Activity activity = new com.belbefen.jxt.entity.Activity(); //活动详情
				activity.setName(nameEdit.getText().toString());
				activity.setStartDate(startDate);
				activity.setEndDate(endDate);
				activity.setSelectType(Integer.parseInt(optionTypeValue));
				activity.setRemark(descEdit.getText().toString());
				activity.setSince(requirementValue);
				//活动预览
				Intent preview = new Intent(NewZjActivityActivity.this,NewZjActivityPreviewActivity.class);
	    		preview.putExtra("entityDetail",activity);
	    		// Request code 3 lets onActivityResult close this form when the preview reports
	    		// RESULT_OK.
	    		startActivityForResult(preview, 3);
			}
			break;
		case R.id.btn_done:
			submit();
			break;
		}
	}
}
