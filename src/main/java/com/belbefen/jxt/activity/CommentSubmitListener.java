/*
 * Forwards a click on the comment submit button to NewCommentActivity.submit, so the activity
 * decides how the comment is sent.
 */
package com.belbefen.jxt.activity;

import android.view.View;

/**
 * 提交评论的事件监听者。
 */
class CommentSubmitListener implements View.OnClickListener{

    /**
     * 处理评论的Activity。
     */
    final NewCommentActivity activity;

    /**
     * 使用处理评论的Activity初始化事件监听者。
     * @param activity 处理评论的Activity。
     */
    CommentSubmitListener(NewCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
