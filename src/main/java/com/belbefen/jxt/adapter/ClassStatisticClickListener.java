/*
 * Opens BehaveStatisticActivity for one class row, sending the same three extras as the behaviour
 * listener: target id, target name and the adapter's schoolId, which is null if it was never set.
 * The SchoolClass is looked up by the stored position at click time.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.BehaveStatisticActivity;
import com.belbefen.jxt.entity.SchoolClass;

class ClassStatisticClickListener implements View.OnClickListener {
    final SchoolClassAdapter adapter;
    private final int position;

    ClassStatisticClickListener(SchoolClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BehaveStatisticActivity.class);
        final SchoolClass item = adapter.getItem(position);
        intent.putExtra("targetId", item.getTargetId());
        intent.putExtra("targetName", item.getTargetName());
        intent.putExtra("schoolId", adapter.schoolId);
        adapter.context.startActivity(intent);
    }
}
