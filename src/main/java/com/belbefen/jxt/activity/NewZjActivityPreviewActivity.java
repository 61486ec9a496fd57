/*
 * Read-only preview of an activity passed in the "entityDetail" extra, with a confirm button that
 * submits it. onCreate reads the extra before building views, because initViews fills the name,
 * date range and description from it. The description sits in a header view added to a
 * pull-to-refresh list. Refresh is disabled and the adapter is empty, so the header is the list's
 * only content. ZjActivityPreviewSubmitTask receives this activity and the progress bar, and a new
 * one starts only when no earlier submit is pending or running.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;

/**
 * 活动预览页面
 */
public class NewZjActivityPreviewActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private PullToRefreshListView listView;
	private ProgressBar progressBar;
	private TextView contentText; // 内容
	private ZjActivityPreviewSubmitTask submitTask; //提交活动考核
    com.belbefen.jxt.entity.Activity activity; //活动详情
    
	private void readIntent() {
		activity =(com.belbefen.jxt.entity.Activity) getIntent().getSerializableExtra("entityDetail");
	}
	
	
	/**
     * 界面初始化
     */
    public void initViews(){
    	//抬头
    	TextView titleText = (TextView) this.findViewById(R.id.listTitle);
    	titleText.setText(R.string.title_preview);
    	//返回按钮
    	backButton = (ImageButton) this.findViewById(R.id.btn_back);
    	backButton.setOnClickListener(NewZjActivityPreviewActivity.this);
    	//确定
        Button confirm = (Button)findViewById(R.id.btn_done);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(NewZjActivityPreviewActivity.this);
        
        // The detail layout's head section is hidden in preview.
        findViewById(R.id.head_layout).setVisibility(View.GONE);
        
    	progressBar = (ProgressBar)this.findViewById(R.id.list_progress);
    	
    	TextView txtTitle = (TextView) this.findViewById(R.id.detail_name);
        txtTitle.setText(activity.getName());
        
        TextView txtTime = (TextView) this.findViewById(R.id.detail_time);
        txtTime.setText(activity.getDateRange());
        
    	View headerView = getLayoutInflater().inflate(R.layout.activityzj_header_layout, null);
    	//详细内容
    	contentText = (TextView)headerView.findViewById(R.id.detail_content);
    	contentText.setText(activity.getRemark());
    	//评论入口
    	Button newComment = (Button)headerView.findViewById(R.id.btn_activity_comment);
        // The comment entry in the header is hidden in preview.
        newComment.setVisibility(View.GONE);
    	
    	listView = (PullToRefreshListView)this.findViewById(R.id.listview);
    	// The header is added before setAdapter, because older ListView versions reject
    	// addHeaderView once an adapter is set.
    	listView.getRefreshableView().addHeaderView(headerView);
    	
    	// 不能下拉刷新
    	listView.setMode(PullToRefreshBase.Mode.DISABLED);
    	// The empty adapter gives the list no rows, so only the header is shown.
    	listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item));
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
	 * 初始化活动预览
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityzj_detail_layout);
		// readIntent has to come before initViews, which dereferences activity.
		readIntent();
		initViews();//初始化界面
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_done:
			// Taps while a submit is pending or running are ignored; a finished task cannot be
			// re-executed, so a new one is created.
			if(submitTask==null||submitTask.getStatus()==AsyncTask.Status.FINISHED){
    			submitTask = new ZjActivityPreviewSubmitTask(this, progressBar);
    			submitTask.execute();
    		}
			break;
		}
	}
}
