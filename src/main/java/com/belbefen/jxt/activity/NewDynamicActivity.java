/*
 * Composes a new post made of text plus at most one picture, held in imageUri. The picture button
 * opens PhotoPickerDialog. onClick, as a DialogInterface listener, handles choice 0 by starting
 * the camera and choice 1 by starting a gallery or document picker. onActivityResult stores the
 * returned URI and draws a scaled preview on the picture button, and a result from the local
 * picture browser (request 4) can clear it again. The send button leads to submit, which refuses
 * empty text and otherwise starts one DynamicSendTask at a time.
 */
package com.belbefen.jxt.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.util.ImageUtils;
import com.belbefen.jxt.util.SystemUtils;
import com.belbefen.jxt.util.ToastHelper;
import com.belbefen.jxt.view.KeyboardControlEditText;
import com.belbefen.jxt.view.PhotoPickerDialog;

public class NewDynamicActivity extends BaseActivity implements
        DialogInterface.OnClickListener {

    protected String contentText = "";
    KeyboardControlEditText contentEdit = null;

    private ImageButton addPicButton;
    /**
     * Picture chosen for the post, or null when there is none; clearImage resets it together with
     * the button icon.
     */
    public Uri imageUri = null;
    ProgressBar progressBar;

    private DynamicSendTask submitTask;

    private void initViews() {
        // initViews sets the layout itself, so onCreate only needs to call it.
        setContentView(R.layout.new_dynamic_layout);
        Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new DynamicCancelListener(this));
        backBtn.setVisibility(View.VISIBLE);

        addPicButton = (ImageButton) findViewById(R.id.menu_add_pic);
        Button send = (Button) findViewById(R.id.rightButton);
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(new DynamicSubmitListener(this));

        progressBar = (ProgressBar) findViewById(R.id.list_progress);

        TextView titleTextView = (TextView) findViewById(R.id.listTitle);
        titleTextView.setText(R.string.title_sendNews);
        contentEdit = (KeyboardControlEditText) findViewById(R.id.status_new_content);
        contentEdit.setDrawingCacheEnabled(true);

        findViewById(R.id.menu_add_pic).setOnClickListener(
                new DynamicPictureClickListener(this));

        ToastHelper.attachLongClickToast(this,
                findViewById(R.id.menu_add_pic), R.string.add_pic);
    }

    final void submit() {

        // Ignored while a send is still running. Text that is empty or only whitespace shows a
        // message naming the missing content instead of sending.
        if (submitTask == null
                || submitTask.getStatus() == AsyncTask.Status.FINISHED) {
            String content = contentEdit.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                showMessage(getString(R.string.msg_no_input,
                        getString(R.string.word_content)));
            } else {
                submitTask = new DynamicSendTask(this);
                submitTask.execute();
            }
        }

    }

    final void showPicDialog() {
        PhotoPickerDialog.newInstance().show(super.getSupportFragmentManager(), "");
    }

    final void openLocalPicBrowser() {
        Intent intent = new Intent(this, BrowserLocalPicActivity.class);
        // The browser receives the current picture and answers on request 4, possibly with a
        // "deleted" flag.
        intent.putExtra("path", imageUri);
        this.startActivityForResult(intent, 4);
    }

    private void resetPicButton() {
        addPicButton.setImageDrawable(getResources().getDrawable(
                R.drawable.camera_light));
    }

    private void showPicPreview() {

        // The width and height passed to loadBitmap are the add-picture button's size as reported
        // by ImageViewAware, so the preview is loaded for the size it is drawn at.
        com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageViewAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(
                addPicButton);
        int width = imageViewAware.getWidth();
        int height = imageViewAware.getHeight();

        Bitmap bitmap = ImageUtils.loadBitmap(this.imageUri, width,
                height);
        addPicButton.setImageBitmap(bitmap);
    }

    public void clearImage() {
        imageUri = null;
        resetPicButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);

        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 0:
                // A camera result is read from PhotoPickerDialog's pending URI rather than from
                // the result intent.
                imageUri = PhotoPickerDialog.getPendingImageUri();
                showPicPreview();
                break;
            case 1:
            // Codes 1 (ACTION_PICK) and 2 (ACTION_OPEN_DOCUMENT) both return the picture as the
            // intent's data URI.
            case 2:
                imageUri = dataIntent.getData();
                showPicPreview();
                break;
            case 3:
                // Inserts the returned name at the cursor and moves the cursor past it. For
                // example, with text "hello", the cursor at 2 and the name "ab", the field becomes
                // "heabllo" with the cursor at 4.
                String resultValue = dataIntent.getStringExtra("name");
                String content = contentEdit.getText().toString();
                int index = contentEdit.getSelectionStart();
                StringBuilder nContent = new StringBuilder(content);
                nContent.insert(index, resultValue);
                contentEdit.setText(nContent.toString());
                contentEdit.setSelection(index + resultValue.length());
                break;
            case 4:
                boolean deleted = dataIntent.getBooleanExtra("deleted", false);
                if (deleted) {
                    this.clearImage();
                }
                break;
            }

        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {

        case 0:
            // Choice 0 first creates an empty MediaStore entry so the camera app can write the
            // photo into it through EXTRA_OUTPUT. If the insert fails or no app handles the
            // capture intent, a toast explains why and nothing is started.
            Uri photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
            if (photoUri != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                if (SystemUtils.canHandleIntent(this, intent)) {
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(this,
                            getString(R.string.dont_have_camera_app), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(this,
                        getString(R.string.cant_insert_album), Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        case 1:
            // Choice 1 uses the document picker (request 2) from KitKat on, and the gallery pick
            // action (request 1) on older versions.
            if (SystemUtils.isAtLeastKitKat()) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
