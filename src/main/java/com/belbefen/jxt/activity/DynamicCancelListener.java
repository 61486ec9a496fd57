/*
 * Handles the cancel button on the new-dynamic screen by returning RESULT_CANCELED with a new
 * empty Intent and closing the activity; the comment and homework cancel listeners pass back the
 * launch Intent instead.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 取消新建动态的事件监听者。
 */
class DynamicCancelListener implements View.OnClickListener {

    /**
     * 新建动态的Activity。
     */
    final NewDynamicActivity activity;

    /**
     * 使用新建动态的Activity初始化事件监听者。
     * @param activity 新建动态的Activity。
     */
    DynamicCancelListener(NewDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
