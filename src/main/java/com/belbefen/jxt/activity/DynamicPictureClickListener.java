/*
 * Decides what a tap on the picture area does. While no picture is chosen (imageUri is null), it
 * shows the picture-source dialog; once one is chosen, it opens the local picture browser.
 */
package com.belbefen.jxt.activity;

import android.view.View;

/**
 * 发表动态界面处理发表照片的事件监听者。
 */
class DynamicPictureClickListener implements View.OnClickListener{

    /**
     * 处理发表动态事件的Activity。
     */
    final NewDynamicActivity activity;

    /**
     * 使用处理发表动态事件的Activity初始化事件监听者。
     * @param activity 处理发表动态事件的Activity。
     */
    DynamicPictureClickListener(NewDynamicActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.imageUri == null){
            activity.showPicDialog();
        }else{
            activity.openLocalPicBrowser();
        }
    }
}
