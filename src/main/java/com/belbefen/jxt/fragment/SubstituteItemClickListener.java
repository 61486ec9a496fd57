/*
 * Opens SubstituteDetailActivity for the tapped row of SubstituteFragment's list, sending the
 * row's id and the current filterIndex as the type. Rows from either adapter are read as
 * PlanSubstitute. Request code 2 is shared with SubstituteActionListener, so the fragment
 * refreshes whenever the detail screen returns RESULT_FIRST_USER.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.activity.SubstituteDetailActivity;
import com.belbefen.jxt.entity.PlanSubstitute;

class SubstituteItemClickListener implements AdapterView.OnItemClickListener {
    final SubstituteFragment fragment;

    SubstituteItemClickListener(SubstituteFragment substituteFragment) {
        this.fragment = substituteFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), SubstituteDetailActivity.class);
        intent.putExtra("id",((PlanSubstitute)parent.getAdapter().getItem(position)).getId());
        intent.putExtra("type",fragment.filterIndex);
        fragment.startActivityForResult(intent, 2);
    }
}
