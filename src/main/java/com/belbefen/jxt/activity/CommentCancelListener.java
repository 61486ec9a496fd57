/*
 * Handles the cancel button on the comment screen by returning RESULT_CANCELED to the caller,
 * together with the activity's own launch Intent, and closing the activity.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 取消评论的事件监听者。
 */
class CommentCancelListener implements View.OnClickListener{

    /**
     * 处理评论的Activity。
     */
    final NewCommentActivity activity;

    /**
     * 使用处理评论的Activity初始化事件监听者。
     * @param activity 处理评论的Activity。
     */
    CommentCancelListener(NewCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
