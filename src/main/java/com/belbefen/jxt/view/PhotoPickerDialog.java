/*
 * A dialog fragment offering camera capture or gallery selection, with the choices handled by
 * PhotoPickerClickListener.
 */
package com.belbefen.jxt.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.belbefen.jxt.R;

/**
 * 选择照片的dialog
 *
 */
public class PhotoPickerDialog extends DialogFragment {

  /**
   * Static, so it outlives the dialog; the listener writes it before the camera starts, and it is
   * read through getPendingImageUri.
   */
  static Uri pendingImageUri;

  public static Uri getPendingImageUri() {
    return pendingImageUri;
  }

  public static PhotoPickerDialog newInstance() {
    return new PhotoPickerDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Item order fixes the indices the listener switches on: 0 is camera, 1 is gallery.
    CharSequence[] items = new CharSequence[] {
        getString(R.string.take_camera),
        getString(R.string.select_pic) };

    FragmentActivity activity = getActivity();
    PhotoPickerClickListener listener = new PhotoPickerClickListener(this, activity);
    return new AlertDialog.Builder(getActivity())
        .setTitle(getString(R.string.select))
        .setItems(items, listener)
        .create();
  }

}
