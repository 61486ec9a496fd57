/*
 * Handles the cancel button on the homework screen by returning RESULT_CANCELED together with the
 * activity's own launch Intent and closing the activity.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 取消发布作业的事件监听者。
 */
class HomeworkCancelListener implements View.OnClickListener{

    /**
     * 发表发布作业的Activity。
     */
    final NewHomeworkActivity activity;

    /**
     * 使用发表发布作业的Activity初始化事件监听者。
     * @param activity 发表发布作业的Activity。
     */
    HomeworkCancelListener(NewHomeworkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
