/*
 * Opens the matching homework screen when a row in HomeworkFragment's list is tapped, passing
 * along the student cached by that fragment; other rows only show a message.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.activity.HomeworkAnswerActivity;
import com.belbefen.jxt.activity.HomeworkCheckActivity;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;

class HomeworkItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkFragment fragment;

    HomeworkItemClickListener(HomeworkFragment homeworkFragment) {
        this.fragment = homeworkFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Rows are read back as SmsInteractStudentEntity, so the adapter must hold that type.
        SmsInteractStudentEntity item = (SmsInteractStudentEntity) adapter.getItem(position);

        // A null flag is handled like any value other than 1 and falls to the message branch.
        if (item.getFlag() != null  && item.getFlag() ==1) {
            Intent intent ;
            // State 1 opens HomeworkAnswerActivity; a null state or any other value opens
            // HomeworkCheckActivity.
            if( item.getState() != null && item.getState() == 1){
            intent = new Intent(fragment.getActivity(), HomeworkAnswerActivity.class);
            }else {
             intent = new Intent(fragment.getActivity(), HomeworkCheckActivity.class);
            }
            // studentId and targetName are the values HomeworkFragment.getParams cached; the whole
            // entity also goes along as an extra.
            intent.putExtra("studentId",fragment.studentId);
            intent.putExtra("targetName", fragment.targetName);
            intent.putExtra("homeworkId",item.getDynamicUuid());
            intent.putExtra("homeworkEntity",item);
            fragment.startActivity(intent);
        } else {
            ((BaseActivity) fragment.getActivity()).showMessage(fragment.getString(R.string.homework_issend_student));
        }
    }
}
