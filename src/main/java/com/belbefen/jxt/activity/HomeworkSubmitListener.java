/*
 * Forwards a click on the homework submit button to NewHomeworkActivity.submit, keeping the
 * sending logic in the activity.
 */
package com.belbefen.jxt.activity;

import android.view.View;

/**
 * 提交作业事件的监听者
 */
class HomeworkSubmitListener implements View.OnClickListener{

    /**
     * 处理作业的Activity。
     */
    final NewHomeworkActivity activity;

    /**
     * 使用处理作业的Activity初始化事件监听者。
     * @param activity 处理作业的Activity。
     */
    HomeworkSubmitListener(NewHomeworkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submit();
    }
}
