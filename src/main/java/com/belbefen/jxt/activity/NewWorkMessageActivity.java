/*
 * Screen for writing a message. It wires a back button, a length-limited content box, a recipient
 * row that opens a teacher picker, and a submit button to listener classes that each receive this
 * activity. The picker's result arrives in onActivityResult and is kept in selectedTeachers. It is
 * shown in the send-to text on the next onResume, which Android runs after the result is
 * delivered. sendMessage starts a WorkMessageSendTask only when none is pending or running, so
 * repeated taps do not start overlapping sends.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SelectTeacherDto;
import com.belbefen.jxt.util.WordCountWatcher;

/**
 * 新建留言活动
 */
public class NewWorkMessageActivity extends Activity{
	public Button backButton; //返回按钮
	SelectTeacherDto selectedTeachers; //选中的老师
	EditText contentEdit; // 内容输入框
	private TextView sendToText; // 发送给
	ProgressBar progressBar; //通信的进度
	private WorkMessageSendTask sendTask; //发送留言
	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * 发送留言
	 */
	final void sendMessage(){
		// A new task is created only when there is none yet or the previous one has FINISHED. An
		// AsyncTask instance can be executed only once, so each send needs a fresh one, and taps
		// while one is PENDING or RUNNING are ignored.
		if(sendTask==null||sendTask.getStatus()==AsyncTask.Status.FINISHED){
			sendTask = new  WorkMessageSendTask(NewWorkMessageActivity.this);
			sendTask.execute();
		}
	}
	/**
	 * 显示信息
	 */
	protected void showToast(String msg){
		Toast toast = Toast.makeText(NewWorkMessageActivity.this, msg, Toast.LENGTH_LONG);
		toast.show();
	}
	/**
	 * 选择老师返回事件
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){        
        // Only request code 0 with RESULT_FIRST_USER is handled. The picker's result is the
        // serialized "groupList" extra, and the view is updated later in onResume rather than
        // here.
        if(requestCode==0&&resultCode==RESULT_FIRST_USER){ 
        	//得到要发送的老师Ids 名称展示
        	selectedTeachers =(SelectTeacherDto) data.getSerializableExtra("groupList");
        }
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		//处理发送给的老师的情况
		if(selectedTeachers!=null&&selectedTeachers.getSelectIds().length()>0){
			sendToText.setText(selectedTeachers.getSelectNames());
		}
	}
	/**
	 * 初始化新建留言
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message_layout);
		backButton = (Button) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new WorkMessageCancelListener(NewWorkMessageActivity.this));
			
		//内容文本
		contentEdit = (EditText)findViewById(R.id.txt_content);
		contentEdit.setDrawingCacheEnabled(true);
		//得到目标Text id控制组件
		TextView wordLimitText = (TextView) findViewById(R.id.word_limit);
		//设置文本域变化监听
		WordCountWatcher watcher =  new WordCountWatcher(wordLimitText, contentEdit,NewWorkMessageActivity.this,getResources().getInteger(R.integer.text_length));
		contentEdit.addTextChangedListener(watcher);
		//发送给
		sendToText = (TextView) this.findViewById(R.id.txt_notice_sendto);
		//选择老师
	    findViewById(R.id.ll_notice_sendto).setOnClickListener(new ChooseTeachersClickListener(NewWorkMessageActivity.this));
	    progressBar = (ProgressBar)this.findViewById(R.id.list_progress);
	    Button submitButton =(Button) this.findViewById(R.id.btn_done);
	    submitButton.setVisibility(View.VISIBLE);
	    //事件处理
	    submitButton.setOnClickListener(new WorkMessageSubmitListener(NewWorkMessageActivity.this));
	}

}
