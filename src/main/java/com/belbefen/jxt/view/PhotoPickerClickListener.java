/*
 * Handles the two items of PhotoPickerDialog: index 0 starts a camera capture and index 1 starts
 * an image pick. The calling activity gets the result under request code 0 for the camera, 2 for
 * the document picker and 1 for the gallery pick. For the camera, it must read the output location
 * from PhotoPickerDialog.getPendingImageUri.
 */
package com.belbefen.jxt.view;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.util.SystemUtils;

class PhotoPickerClickListener implements DialogInterface.OnClickListener {

  private final FragmentActivity activity;
  final PhotoPickerDialog dialog;

  PhotoPickerClickListener(PhotoPickerDialog dialog, FragmentActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    switch (which) {
      case 0:
        // take picture from camera
        PhotoPickerDialog.pendingImageUri =
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // An empty MediaStore row is inserted first so the camera app writes the photo to its Uri,
        // which is stored statically for the result handler; a null Uri means the insert failed.
        if (PhotoPickerDialog.pendingImageUri != null) {
          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoPickerDialog.pendingImageUri);
          if (SystemUtils.canHandleIntent(activity, intent)) {
            activity.startActivityForResult(intent, 0);
          } else {
            Toast.makeText(activity, dialog.getString(R.string.dont_have_camera_app), Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(activity, dialog.getString(R.string.cant_insert_album), Toast.LENGTH_SHORT).show();
        }
        break;

      case 1:
          // From KitKat on, the document picker is tried first; if starting it throws, the older
          // gallery pick is used instead.
          if(SystemUtils.isAtLeastKitKat())  
          {  
              try{  
                  Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT); 
                  intent.addCategory(Intent.CATEGORY_OPENABLE); 
                  intent.setType("image/*"); 
                  activity.startActivityForResult(intent, 2);
              }catch(Exception e)  
              {  
                  Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
                  activity.startActivityForResult(intent, 1);
              }  
          }  
          else  
          {  
        	  Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
              activity.startActivityForResult(intent, 1);
          }  
        break;
    }
  }

}
