/*
 * Edits one picture entry, made of a title and an image, and returns it to the caller. The entry
 * arrives as a BitmapUploadEntity under "entityDetail" or is created empty. The image comes from
 * PhotoPickerDialog, and the result is read in onActivityResult from the gallery data URI or the
 * camera's pending URI. Done and add-continue both validate the entry, write the title into it and
 * hand it back with RESULT_OK on the launching intent. Add-continue also sets "isRestart" to true.
 * ContentWatcher watches the title field.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.view.PhotoPickerDialog;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ActivityPxImageActivity extends BaseActivity implements
		View.OnClickListener {

	private Button addImageButton;
	/**
	 * The entry being edited. loadImage sets it, and it is never null afterwards.
	 */
	private BitmapUploadEntity uploadEntity;
	private ImageView imageView;
	private TextView contentText;
	Button addContinueButton;

	/**
	 * Returns true when input is invalid. The title is checked before the image, so with both
	 * missing only the title message is shown. showWarn false checks silently, which is how button
	 * enabling uses it.
	 */
	final boolean validateInput(boolean showWarn) {
		boolean error = true;
		if (TextUtils.isEmpty(this.contentText.getText())) {
			if (showWarn) {
				showMessage(getString(
						R.string.msg_no_input,
						getString(R.string.word_image_title)));
			}
		} else if (uploadEntity.getUri() == null) {
			if (showWarn) {
				showMessage(getString(R.string.msg_no_select,
						getString(R.string.word_image)));
			}
		} else {
			error = false;
		}
		return error;
	}

	private void loadImage() {
		// The entry is parcelable here, unlike the serializable activity extras on other screens.
		uploadEntity = (BitmapUploadEntity) getIntent().getParcelableExtra(
				"entityDetail");
		if (uploadEntity == null) {
			uploadEntity = new BitmapUploadEntity();
		} else {
			try {
				// If the bitmap fails to load, the views are not swapped, so the add button stays
				// visible, but the saved title is still restored below.
				imageView.setImageBitmap(uploadEntity.loadBitmap(this,
						imageView.getWidth(),0));
				addImageButton.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			contentText.setText(uploadEntity.getContent());
		}
		// Add-continue starts disabled whenever the restored or new entry is incomplete.
		if (validateInput(false)) {
			this.addContinueButton.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pick results change nothing.
		if (resultCode == RESULT_OK) {
			Uri uri;
			switch (requestCode) {
			case 1:
				// Request codes 1 and 2 both take the picked image from the result intent's data
				// URI.
				uri = data.getData();
				uploadEntity.setUri(uri);
				try {
					imageView.setImageBitmap(uploadEntity.loadBitmap(this,
							imageView.getWidth(),0));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				uri = data.getData();
				uploadEntity.setUri(uri);
				try {
					imageView.setImageBitmap(uploadEntity.loadBitmap(this,
							imageView.getWidth(),0));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 0:
				// image taken with the camera
				uri = PhotoPickerDialog.getPendingImageUri();
				uploadEntity.setUri(uri);
				try {
					imageView.setImageBitmap(uploadEntity.loadBitmap(this,
							imageView.getWidth(),0));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
			// The views are swapped even if the bitmap failed to load or the request code was
			// unknown, because this runs after the switch.
			addImageButton.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			// Add-continue is only ever enabled here, once both title and image are present.
			if (!validateInput(false)) {
				this.addContinueButton.setEnabled(true);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The launching intent is reused as the result, so extras it already carried are returned
		// together with the updated entry.
		Intent resultIntent = getIntent();
		switch (v.getId()) {
		case R.id.btn_back:
			setResult(RESULT_CANCELED, getIntent());
			finish();
			break;
		case R.id.btn_done:
		case R.id.btn_add_continue:
			if (!validateInput(true)) {
				uploadEntity.setContent(contentText.getText().toString());
				// Both done and add-continue return the entry under the same key it arrived with.
				resultIntent.putExtra("entityDetail",
						uploadEntity);
				if (v.getId() == R.id.btn_add_continue) {
					resultIntent.putExtra("isRestart",
							true);
				}
				setResult(RESULT_OK, resultIntent);
				finish();
			}
			break;
		case R.id.image_view:
		case R.id.btn_add_image:
			// Opening the picker leads back to onActivityResult with request code 0, 1 or 2.
			PhotoPickerDialog.newInstance().show(
					super.getSupportFragmentManager(), "");
		default:
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_px_image_layout);
		((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_done)).setOnClickListener(this);
		this.addImageButton = (Button) findViewById(R.id.btn_add_image);
		addImageButton.setOnClickListener(this);
		this.addContinueButton = (Button) findViewById(R.id.btn_add_continue);
		addContinueButton.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.image_view);
		imageView.setOnClickListener(this);
		this.contentText = (TextView) findViewById(R.id.txt_content);
		ContentWatcher contentWatcher = new ContentWatcher(this);
		this.contentText.addTextChangedListener(contentWatcher);
		// Runs last, because it needs the image view, add button, title field and add-continue
		// button bound above.
		loadImage();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
