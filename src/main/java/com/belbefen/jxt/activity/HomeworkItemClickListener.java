/*
 * Handles taps in the homework picture grid, where a position equal to the entity count is the
 * trailing add-picture cell. With two pictures, position 2 opens the select dialog, while
 * positions 0 and 1 open the browser with that picture's Uri and index.
 */
package com.belbefen.jxt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.entity.BitmapUploadEntity;

/**
 * 作业附加图片列表的菜单项单击事件监听者。
 */
class HomeworkItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * 处理作业的Activity。
     */
    final NewHomeworkActivity activity;

    /**
     * 使用处理作业的Activity初始化事件监听者。
     * @param activity 处理作业的Activity。
     */
    HomeworkItemClickListener(NewHomeworkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == activity.picAdapter.getEntityCount()){
            // 如果点击的是最后一个选项：添加图片，则触发显示选择对话框。
            activity.showSelectDialog();
        }else{
            // 否则打开图片浏览器。
            activity.openImageBrowser(((BitmapUploadEntity) activity.picAdapter.getItem(position)).getUri(), position);
        }
    }
}
