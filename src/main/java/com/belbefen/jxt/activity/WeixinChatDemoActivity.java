/*
 * Chat screen with one user. onCreate reads the chat partner from the "userInfo" extra, builds the
 * views and starts loading messages with a scroll to the bottom. Loading and sending run in
 * separate async tasks, which reach back into package-visible fields such as adapter,
 * messageInput, userId and loadingBar. A new load cancels an unfinished one, while a new send is
 * refused while another send is unfinished.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.ChatMsgAdapter;
import com.belbefen.jxt.entity.User;

@SuppressWarnings("deprecation")
public class WeixinChatDemoActivity extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * The chat partner passed in with the "userInfo" extra; its name becomes the screen title.
	 */
	User user;
	
	private Button sendButton;
	private ImageButton backButton;
	
	ProgressBar loadingBar;
	
	ListView listView;
	ChatMsgAdapter adapter;
	EditText messageInput;
	
	String userId;


	private LoadChatMessagesTask loadTask;
	private SendChatMessageTask sendTask;
	
	
	/* activity creator*/
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chatting_main);
		user = (User)getIntent().getSerializableExtra("userInfo");
		
		initViews();
		
		userId = MainApplication.instance.getUserContext().getUserEntity().getId().toString();
		
		loadMessages(true);
	}
	
	/* get weixin sample chat message list */
	void loadMessages(boolean scrollToBottom){
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		// execute returns the task itself typed as AsyncTask, hence the cast.
		loadTask = (LoadChatMessagesTask) new LoadChatMessagesTask(this, scrollToBottom).execute();
		
		
	}
	
	/* send a message */
	private void sendMessage(){
		// A send that is still pending or running makes this a no-op, so a double tap does not
		// post the message twice.
		if (sendTask != null && sendTask.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		
		// Empty input shows a "no input" toast built from the content word instead of sending.
		if (TextUtils.isEmpty(messageInput.getText())) {
			showToast(getString(R.string.msg_no_input, getString(R.string.word_content)));
		}
		else {
			sendTask = (SendChatMessageTask)new SendChatMessageTask(this).execute();
		}
	}
	
	/* Displays a toast */
	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/* init view related */
	public void initViews(){

		sendButton = (Button)findViewById(R.id.btn_send);
		backButton = (ImageButton)findViewById(R.id.btn_back);

		((TextView)findViewById(R.id.txt_title)).setText(user.getName());
		listView = (ListView)findViewById(R.id.listview);
		adapter = new ChatMsgAdapter(this);
		listView.setOnScrollListener(new ChatScrollListener(this));

		LayoutInflater inflater=LayoutInflater.from(this);
		// The footer layout holding the progress bar is added as a list header above the messages,
		// and it is added before setAdapter, as older ListView versions require.
		LinearLayout loadFooter = (LinearLayout) inflater.inflate(R.layout.listfooter,null);
		loadingBar = (ProgressBar) loadFooter.findViewById(R.id.ImageViewMoreLoading);
		listView.addHeaderView(loadFooter);
		listView.setAdapter(adapter);
		
		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		messageInput = (EditText)findViewById(R.id.et_sendmessage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			sendMessage();
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

}
