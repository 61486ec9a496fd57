/*
 * Shows one dynamic post, passed in the launching intent, as a list header and loads its comments
 * into a pull-to-refresh list below it. onCreate fills the header from the DynamicEntity extra,
 * attaches a DynamicCommentAdapter and starts the first comment load. Each later pull from the
 * list's end calls loadComments again. Only one DynamicCommentLoader is kept in loadTask, so a new
 * load cancels any unfinished one first. onActivityResult stores a chosen group, which onResume
 * reads for the class button's label.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.DynamicCommentAdapter;
import com.belbefen.jxt.entity.DynamicEntity;
import com.belbefen.jxt.entity.SendStudentMessageDto;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.view.HeadImage;

public class DynamicDetailActivity extends BaseActivity implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	public DynamicCommentAdapter adapter;
	DynamicEntity dynamicEntity;
	private DynamicCommentLoader loadTask;
	public PullToRefreshListView listView;
	SendStudentMessageDto selectedGroup;
	public ImageButton backButton;
	private Button classButton;
	/**
	 * Cancels a load that is still pending or running before starting another, and AsyncTask skips
	 * onPostExecute for a cancelled task, so an older request's result is not delivered after a
	 * newer one starts. The loader gets the list view and adapter directly, with null as its last
	 * argument.
	 */
	public void loadComments(int mode) {
		if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
			loadTask.cancel(true);
		}
		loadTask = (DynamicCommentLoader) new DynamicCommentLoader(this, mode, listView, adapter, null).execute();
	}

	/**
	 * Empty because onCreate sets the list to PULL_FROM_END, so only the pull-up callback loads
	 * more comments.
	 */
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		loadComments(2);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only request code 0 with result code 1 is read; 1 is not RESULT_OK, which is -1. Any
		// other result is ignored and leaves selectedGroup unchanged.
		if ((requestCode == 0) && (resultCode == 1)) {
			selectedGroup = (SendStudentMessageDto) data.getSerializableExtra("groupList");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		TextView titleHeader = (TextView) findViewById(R.id.listTitle);
		titleHeader.setText(R.string.title_dynamicDetail);

		backButton = (ImageButton) findViewById(R.id.showLeft);
		backButton.setImageResource(R.drawable.top_back_btn);
		backButton.setOnClickListener(new DynamicDetailCancelListener(this));
		
		View view = getLayoutInflater().inflate(R.layout.dynamic_detail_header, null);
		
		// The "dynamicDetail" extra must be present, since every header field below reads from it.
		dynamicEntity = (DynamicEntity) getIntent().getSerializableExtra("dynamicDetail");
		HeadImage detailPhoto = (HeadImage) view.findViewById(R.id.detail_photo);
		TextView detailContent = (TextView) view.findViewById(R.id.detail_content);
		TextView detailTime = (TextView) view.findViewById(R.id.detail_time);
		TextView detailName = (TextView) view.findViewById(R.id.detail_name);
		TextView txt_commentWithNum=(TextView) view.findViewById(R.id.txt_commentWithNum);
		txt_commentWithNum.setText(R.string.word_pinglun);

		ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(dynamicEntity.getImageUrl()), detailPhoto, MainApplication.avatarOptions);
		ImageView detailImage = (ImageView) view.findViewById(R.id.detail_image);
		// Only the first attachment is checked, and the image is shown only when its type is
		// "pic". For example, a list of a file followed by a picture shows no image, and the view
		// keeps its layout default with no click listener.
		if (dynamicEntity.getDynamicContent().getAttachmentList() != null && dynamicEntity.getDynamicContent().getAttachmentList().size() > 0 && dynamicEntity.getDynamicContent().getAttachmentList().get(0).getType().equals("pic")) {
			// Joins AppConfig.serverUrl, a slash and the link directly, unlike the avatar above,
			// which goes through MainApplication.buildAbsoluteUrl. The same path feeds the image
			// and the click listener.
			String downloadPath = AppConfig.serverUrl + "/" + dynamicEntity.getDynamicContent().getAttachmentList().get(0).getLink();
			ImageLoader.getInstance().displayImage(downloadPath, detailImage, MainApplication.pictureOptions);
			detailImage.setOnClickListener(new DynamicImageClickListener(this, downloadPath));
		} 
		detailContent.setText(dynamicEntity.getContext());
		detailTime.setText(dynamicEntity.getTime());
		detailName.setText(dynamicEntity.getName());
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
		// The header view is added before setAdapter, the order ListView requires on older Android
		// versions.
		listView.getRefreshableView().addHeaderView(view);
		adapter = new DynamicCommentAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// The first load uses the same mode, 2, as a pull-up.
		loadComments(2);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A negative group position skips the label. Otherwise the name comes from the class at
		// the stored group and child positions.
		if ((selectedGroup != null) && (selectedGroup.getGroupPosition() >= 0)) {
			classButton.setText(selectedGroup.getGradeList().get(selectedGroup.getGroupPosition()).getClassList().get(selectedGroup.getChildPosition()).getName());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
