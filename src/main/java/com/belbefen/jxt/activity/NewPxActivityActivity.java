/*
 * Builds a new voting activity from one screen: a list header holds the name, time, requirement,
 * description, option-type and vote-type fields, and the list body holds the options. Each header
 * field is filled by a chooser screen started for a result, and onActivityResult stores the chosen
 * value in a field while the view shows its display name. The option type picks which adapter
 * backs the list: text rows are edited in place, and image options come back from
 * ActivityPxImageActivity. Done and Preview both run validateInput first. Preview passes
 * everything to NewPxActivityPreviewActivity, and its OK result closes this screen as well.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BitmapEditAdapter;
import com.belbefen.jxt.adapter.TextEditAdapter;
import com.belbefen.jxt.entity.Activity;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Request codes used with startActivityForResult: 0 time period, 1 requirement, 2 option type, 3
 * vote type, 4 new image option, 5 edited image option, 6 preview.
 */
public class NewPxActivityActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	EditText nameEdit;
	EditText descEdit;
	private TextView timeView;
	private TextView requirementView;
	private TextView optionTypeView;
	private TextView voteTypeView;
	private Button addOptionsButton;
	private ListView listView;
	private ProgressBar progressBar;
	/**
	 * Each task reference is kept so that a tap while the task is still pending or running does
	 * not start a second one; a new task starts only when none exists or the last one has
	 * FINISHED.
	 */
	private PxScopeTask loadRequirementTask;
	private PxActivityPublishTask createTask;
	public ArrayList<String> requirementNames;
	public ArrayList<String> requirementValues;

	TextEditAdapter textAdapter;
	BitmapEditAdapter imageAdapter;
	/**
	 * selectType and voteType hold the value strings from the matching resource arrays, not the
	 * shown names, and stay null until a choice comes back.
	 */
	String selectType;
	String voteType;
	String requirementValue;
	Date startDate;
	Date endDate;

	private void submitActivity() {
		if (validateInput()) {
			// Runs PxActivityPublishTask only after validation passes and no earlier publish task
			// is still running.
			if (createTask == null
					|| createTask.getStatus() == AsyncTask.Status.FINISHED) {
				createTask = (PxActivityPublishTask) new PxActivityPublishTask(
						this, progressBar).execute();
			}
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows its message and, for
	 * header fields, moves focus there. For example, with an empty name and an empty time, only
	 * the name message appears. Returns true only when every check passes.
	 */
	private boolean validateInput() {
		boolean isValid = false;
		if (nameEdit.getText().toString().trim().equals("")) {
			showMessage(getString(R.string.msg_no_input,
					getString(R.string.word_activity_name)));
			nameEdit.requestFocus();
		} else if (timeView.getText().toString().trim().equals("")) {
			showMessage(getString(R.string.msg_no_select,
					getString(R.string.word_activity_time)));
			timeView.requestFocus();
		} else if (requirementView.getText().toString().trim().equals("")) {
			showMessage(getString(R.string.msg_no_select,
					getString(R.string.word_activity_requirement)));
			requirementView.requestFocus();
		} else if (descEdit.getText().toString().trim().equals("")) {
			showMessage(getString(R.string.msg_no_input,
					getString(R.string.word_activity_desc)));
			descEdit.requestFocus();
		} else if (descEdit.getText().length() > 2000) {
			showMessage(getString(R.string.msg_max_text,
					getString(R.string.word_activity_desc), 2000));
			descEdit.requestFocus();
		} else if (optionTypeView.getText().toString().trim().equals("")) {
			showMessage(getString(R.string.msg_no_select,
					getString(R.string.word_options_type)));
			optionTypeView.requestFocus();
		} else if (voteTypeView.getText().toString().trim().equals("")) {
			showMessage(getString(R.string.msg_no_select,
					getString(R.string.word_vote_type)));
			voteTypeView.requestFocus();
		} else {
			// This point is reached only when the option-type view has text, which is set only
			// together with selectType in onActivityResult, so the adapter for the chosen type
			// exists. For example, two text options where one contains a comma fail with
			// msg_no_comma, and a single option fails with msg_less_than_two.
			if (isTextType()) {
				if (textAdapter.getCount() < 2) {
					showMessage(getString(R.string.msg_less_than_two));
				} else if (textAdapter.hasEmptyItem()) {
					showMessage(getString(R.string.msg_no_input,
							getString(R.string.word_option_content)));
				} else if (textAdapter.hasCommaItem()) {
					showMessage(getString(R.string.msg_no_comma));
				} else {
					isValid = true;
				}
			} else {
				if (imageAdapter.getCount() < 2) {
					showMessage(getString(R.string.msg_less_than_two));
				} else if (imageAdapter.hasEmptyContent()) {
					showMessage(getString(R.string.msg_no_input,
							getString(R.string.word_option_content)));
				} else if (imageAdapter.hasCommaInContent()) {
					showMessage(getString(R.string.msg_no_comma));
				} else {
					isValid = true;
				}
			}
		}
		return isValid;
	}

	/**
	 * The first entry of activity_select_type_value marks the text type. While selectType is null,
	 * equals returns false, so this reports the image type.
	 */
	final boolean isTextType() {
		return getResources().getStringArray(R.array.activity_select_type_value)[0]
				.equals(selectType);
	}

	public void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		Button submitBtn = (Button) findViewById(R.id.btn_done);
		submitBtn.setOnClickListener(this);
		findViewById(R.id.btn_preview).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.list_progress);
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout headView = (LinearLayout) inflater.inflate(
				R.layout.new_pxactivity_head_layout, null);
		nameEdit = (EditText) headView.findViewById(R.id.txt_activity_name);
		timeView = (TextView) headView.findViewById(R.id.txt_activity_time);
		requirementView = (TextView) headView
				.findViewById(R.id.txt_activity_requirement);
		descEdit = (EditText) headView.findViewById(R.id.txt_activity_desc);

		optionTypeView = (TextView) headView.findViewById(R.id.txt_option_type);
		voteTypeView = (TextView) headView.findViewById(R.id.txt_vote_type);
		addOptionsButton = (Button) inflater.inflate(
				R.layout.new_pxactivity_foot_layout, null);
		addOptionsButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listview);
		listView.addHeaderView(headView);
		listView.addFooterView(addOptionsButton);
		headView.requestFocus();
		// The text adapter is attached at start, before any type is chosen, so the list has an
		// adapter from the first layout.
		textAdapter = new TextEditAdapter(this);
		listView.setAdapter(textAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The requirement value is kept for publishing, and only its name is
				// displayed.
				requirementValue = data.getStringExtra("optionValue");
				requirementView
						.setText(data.getStringExtra("optionName"));
				break;
			case 2:
				String optionType = data
						.getStringExtra("optionValue");
				// Choosing the type that is already selected changes nothing, so options entered
				// so far are kept. A real change empties the new type's list, creating the adapter
				// the first time, and swaps it into the list.
				if (optionType != null && !optionType.equals(selectType)) {
					selectType = optionType;
					if (isTextType()) {
						if (textAdapter == null)
							textAdapter = new TextEditAdapter(this);
						else
							textAdapter.setItems(new ArrayList<String>());
						listView.setAdapter(textAdapter);
					} else {
						if (imageAdapter == null)
							imageAdapter = new BitmapEditAdapter(this);
						else
							imageAdapter
									.setItems(new ArrayList<BitmapUploadEntity>());
						listView.setAdapter(imageAdapter);
					}
					if (selectType != null)
						addOptionsButton.setEnabled(true);
					optionTypeView.setText(data
							.getStringExtra("optionName"));
				}
				break;
			case 3:
				voteType = data.getStringExtra("optionValue");
				voteTypeView.setText(data
						.getStringExtra("optionName"));
				break;
			case 4:
			case 5:
				// Code 4 appends a new image option. Code 5 replaces the one at selectImageIndex,
				// which defaults to 0 when the extra is missing.
				BitmapUploadEntity targetEntity = (BitmapUploadEntity) data
						.getParcelableExtra("entityDetail");
				if (requestCode == 4)
					imageAdapter.addItem(targetEntity);
				else {
					int selectIndex = data.getIntExtra("selectImageIndex", 0);
					imageAdapter.setItem(selectIndex, targetEntity);
				}
				boolean isRestart = data
						.getBooleanExtra("isRestart",
								false);
				// The list is refreshed first; with isRestart set, the image editor then opens again
				// for another new option.
				imageAdapter.notifyDataSetChanged();
				if (isRestart) {
					Intent intent = new Intent(this,
							ActivityPxImageActivity.class);
					startActivityForResult(intent,
							4);
				}
				break;
			// An OK result from the preview passes OK on to this screen's caller and closes the
			// form.
			case 6:
				setResult(RESULT_OK);
				finish();
				break;
			case 0:
				// Both dates are kept for the preview entity, and the view shows them joined by a
				// long dash.
				startDate = (Date) data.getSerializableExtra("startDate");
				endDate = (Date) data.getSerializableExtra("endDate");
				timeView.setText(DateUtils.formatMonthDay(startDate) + "——"
						+ DateUtils.formatMonthDay(endDate));
				break;
			default:
				break;
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_done:
			submitActivity();
			break;
		case R.id.btn_add_options:
			// A text option is added as an empty row to be filled in the list. An image option is
			// first built in ActivityPxImageActivity and is added when it returns with code 4.
			if (isTextType()) {
				textAdapter.addItem("");
				textAdapter.notifyDataSetChanged();
			} else {
				Intent intent = new Intent(this, ActivityPxImageActivity.class);
				startActivityForResult(intent, 4);
			}
			break;
		case R.id.btn_preview:
			if (validateInput()) {
				Activity activityDetail = new Activity();
				activityDetail.setName(nameEdit.getText().toString());
				activityDetail.setStartDate(startDate);
				activityDetail.setEndDate(endDate);
				// selectType and voteType are value strings from the resource arrays, and
				// validation has already required both choices, so they are parsed here as
				// integers.
				activityDetail.setSelectType(Integer.parseInt(selectType));
				activityDetail.setRemark(descEdit.getText().toString());
				activityDetail.setSince(requirementValue);
				activityDetail.setVoteType(Integer.parseInt(voteType));
				Intent intent = new Intent(this,
						NewPxActivityPreviewActivity.class);
				intent.putExtra("entityDetail", activityDetail);
				// Only the list for the current type is sent, under textList or imageList, which
				// are the keys NewPxActivityPreviewActivity reads.
				if (isTextType())
					intent.putStringArrayListExtra("textList",
							(ArrayList<String>) textAdapter.getItems());
				else
					intent.putParcelableArrayListExtra("imageList",
							(ArrayList<BitmapUploadEntity>) imageAdapter
									.getItems());
				startActivityForResult(intent, 6);
			}
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_pxactivity_layout);
		initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void selectOptionType(View view) {
		Intent intent = new Intent(this, SelectOptionsActivity.class);
		intent.putExtra("optionNameList", getResources()
				.getStringArray(R.array.activity_select_type));
		intent.putExtra("optionValueList", getResources()
				.getStringArray(R.array.activity_select_type_value));
		intent.putExtra("optionValue", selectType);
		intent.putExtra("pageTitle", R.string.title_option_type);
		startActivityForResult(intent, 2);
	}

	public void selectTargetRequirement(View view) {
		// Requirement choices are loaded once by PxScopeTask. Until requirementValues is set, a tap
		// starts that load, or does nothing while it runs, instead of opening the chooser.
		if (requirementValues == null) {
			if (loadRequirementTask == null
					|| loadRequirementTask.getStatus() == AsyncTask.Status.FINISHED) {
				loadRequirementTask = (PxScopeTask) new PxScopeTask(this,
						progressBar).execute();
			}
		} else {
			Intent intent = new Intent(this,
					SelectOptionsActivity.class);
			// requirementNames and requirementValues are passed as parallel arrays, so they must
			// have the same length and order.
			intent.putExtra("optionNameList",
					requirementNames.toArray(new String[0]));
			intent.putExtra("optionValueList",
					requirementValues.toArray(new String[0]));
			intent.putExtra("optionValue", requirementValue);
			intent.putExtra("pageTitle",
					R.string.title_requirment);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * The current dates go to the picker so it opens on them; before the first pick both are null.
	 */
	public void selectTimePeriod(View view) {
		Intent intent = new Intent(this, SelectTimePeriodActivity.class);
		intent.putExtra("startDate", startDate);
		intent.putExtra("endDate", endDate);
		intent.putExtra("is2Time", true);
		intent.putExtra("isShowAll", false);
		intent.putExtra("pageTitle", R.string.title_activity_time);
		startActivityForResult(intent, 0);
	}

	public void selectVoteType(View view) {
		Intent intent = new Intent(this, SelectOptionsActivity.class);
		intent.putExtra("optionNameList", getResources()
				.getStringArray(R.array.activity_vote_type));
		intent.putExtra("optionValueList", getResources()
				.getStringArray(R.array.activity_vote_type_value));
		intent.putExtra("optionValue", voteType);
		intent.putExtra("pageTitle", R.string.title_vote_type);
		startActivityForResult(intent, 3);
	}
}
