/*
 * Opens the picture-source dialog when the add-picture button is tapped, but only while fewer than
 * three pictures are attached; at three or more the tap does nothing.
 */
package com.belbefen.jxt.activity;

import android.view.View;

/**
 * 作业的添加图片事件监听者。
 */
class HomeworkAddPictureListener implements View.OnClickListener{

    /**
     * 处理作业的Activity。
     */
    final NewHomeworkActivity activity;

    /**
     * 使用处理作业的Activity初始化事件监听者。
     * @param activity 处理作业的Activity。
     */
    HomeworkAddPictureListener(NewHomeworkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.picAdapter.getEntityCount() < 3) {
            activity.showSelectDialog();
        }
    }
}
