/*
 * Lists behaviour entries for the target named by targetId and targetName in the intent. The
 * screen offers good and bad radio buttons, an image grid and a button panel for appraising.
 * onCreate builds the adapters and passes this activity to helper listeners and tasks, which work
 * on its package-visible fields. It ends by starting the list load. The statistics button is shown
 * and labelled only for teachers, but its click listener is attached for every user.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BehaveListAdapter;
import com.belbefen.jxt.adapter.PerformanceResourceAdapter;
import com.belbefen.jxt.entity.ClassBehaveInfo;
import com.belbefen.jxt.entity.StudentBeHave;

public class BehaveListActivity extends BaseActivity {
	protected StudentBeHave studentBeHave;
	RadioButton goodRadio,badRadio;
	TextView classTitle;
	private Button behaveButton;
	StudentAppraiseTask appraiseTask;
	PerformanceResourceAdapter resourceAdapter;
	GridView imageGridView;
	private ListView listView;
	BehaveListAdapter behaveAdapter;
	private BehaveListLoadTask loadTask;
	LinearLayout behaveLayout;
	RelativeLayout buttonLayout;
	public ImageButton backButton;
	ClassBehaveInfo classBehaveInfo;
	String targetId;
	String targetName;
	/**
	 * Built when the activity object is constructed, so it exists before onCreate runs and before
	 * any view has been bound.
	 */
	public BehaveListRequestTask requestTask = new BehaveListRequestTask(this);
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of Back is considered. Returning true consumes the key so the activity
		// stays open; when the panel is already hidden, the key goes to the default handling
		// instead.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			// Back closes the button panel first when it is shown
			if(buttonLayout.getVisibility() == View.VISIBLE){
				buttonLayout.setVisibility(View.GONE);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	public void loadBehaveList(){
		// Cancels an unfinished load so that an older result cannot overwrite a newer one.
		if(loadTask!=null && loadTask.getStatus() != AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
		loadTask = (BehaveListLoadTask) new BehaveListLoadTask(this).execute();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.behave_list_layout);
		TextView titleBar = (TextView) findViewById(R.id.listTitle);
		titleBar.setText(R.string.title_behave);
		classTitle = (TextView) findViewById(R.id.class_1);
		targetName = getIntent().getStringExtra("targetName");
		classTitle.setText(targetName);
		behaveButton = (Button) findViewById(R.id.behave_button);
		behaveLayout = (LinearLayout) findViewById(R.id.behave_linearlayout);
		
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BehaveListBackListener(this));
		appraiseTask = new StudentAppraiseTask(this);
		Button statisticButton = (Button) findViewById(R.id.btn_right);
		// For non-teachers the button keeps whatever visibility the layout gives it.
		if(MainApplication.instance.isTeacher()){
			statisticButton.setVisibility(View.VISIBLE);
			statisticButton.setText("统计");
		}
		statisticButton.setOnClickListener(new StatisticClickListener(this));
		resourceAdapter = new PerformanceResourceAdapter(this);
		imageGridView = (GridView) findViewById(R.id.image_gridView);
		imageGridView.setAdapter(resourceAdapter);
		// Both radio buttons share this one listener instance.
		GoodBadRadioListener radioListener = new GoodBadRadioListener(this);
		
		targetId = getIntent().getStringExtra("targetId");
		goodRadio = (RadioButton) findViewById(R.id.radio_good_behave);
		goodRadio.setOnClickListener(radioListener);
		badRadio = (RadioButton) findViewById(R.id.radio_bad_behave);
		badRadio.setOnClickListener(radioListener);
		listView = (ListView) findViewById(R.id.listview);
		behaveAdapter = new BehaveListAdapter(this);
		listView.setAdapter(behaveAdapter);
		buttonLayout = (RelativeLayout) findViewById(R.id.behave_button_layout);
		buttonLayout.setOnClickListener(new HideListClickListener(this));
		listView.setOnItemClickListener(new BehaveItemClickListener(this));
		behaveButton.setOnClickListener(new ClassAppraiseClickListener(this));
		// The load starts last, after both adapters and all listeners are in place.
		loadBehaveList();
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
