/*
 * Long-click listener that looks up its string resource in the clicked view's context and shows it
 * with ToastHelper.showToastNearView.
 */
package com.belbefen.jxt.util;

import android.app.Activity;
import android.view.View;

class ToastLongClickListener implements View.OnLongClickListener {

    private final Activity activity;
    private final int messageId;

    ToastLongClickListener(Activity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public boolean onLongClick(View view) {
        String message = view.getContext().getString(messageId);

        // The returned flag tells Android whether the long press was consumed.
        return ToastHelper.showToastNearView(activity, view, message);
    }
}
