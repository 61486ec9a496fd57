/*
 * Forwards a click on the send button of the new-dynamic screen to NewDynamicActivity.submit,
 * keeping the sending logic in the activity.
 */
package com.belbefen.jxt.activity;

import android.view.View;

/**
 * 发送动态的事件监听者。
 */
class DynamicSubmitListener implements View.OnClickListener {

    /**
     * 用户新建动态的Activity。
     */
    final NewDynamicActivity activity;

    /**
     * 使用新建动态的Activity初始化事件监听者。
     * @param activity 新建动态的Activity。
     */
    DynamicSubmitListener(NewDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submit();
    }
}
