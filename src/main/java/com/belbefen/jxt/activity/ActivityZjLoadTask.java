/*
 * Fetches an activity's details together with its submitted results, then refreshes the activity
 * screen and the result adapter. onDataReceived replaces activity.activity and
 * activity.activityEntity, updates the status text and colour, the vote button and the remark, and
 * picks the row layout from selectType before handing the text or picture list to onDataLoaded.
 * restartLoad cancels the loader held in activity.loader and starts a new one, so only one load
 * runs at a time.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.ActivityZjResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.RefreshListTask;

import java.util.Map;

class ActivityZjLoadTask extends RefreshListTask {

    final ActivityZjActivity activity;

    public ActivityZjLoadTask(ActivityZjActivity activity, int mode) {
        super(mode, activity.listView, activity.adapter, null);
        this.activity = activity;
    }

    @Override
    protected String requestData(JxtApi api) {
        Map<String, String> paramMap = new JxtParamMap();
        // activity.activity must already hold an id before the first load, because the request is
        // built from it.
        paramMap.put("activityId", activity.activity.getId().toString());
        // mode 2 appends older items after the last loaded one
        if (2 == mode) {
            paramMap.put("direct", "up");
            // getLastId returns null when the adapter is empty, so markid can be null here.
            paramMap.put("markid", activity.adapter.getLastId());
        }
        return api.getWithParams(AppConfig.serverUrl + "/mobile/getzjActivity.htm", paramMap);
    }

    @Override
    protected void showErrorMessage(int resId) {
        activity.showMessage(activity.getString(resId));
    }

    @Override
    protected void onDataReceived(String json) {
        Gson gson = createGson();
        ActivityZjResponse response = gson.fromJson(json, ActivityZjResponse.class);
        if ("0".equals(response.getCode())) {
            activity.activity = response.getResult().getActivity();
            // The status is used directly as an index into the string array, so it must fall
            // within that array's range. For example, status 2 picks the third entry and the green
            // colour below.
            activity.statusText.setText(activity.getResources().getStringArray(R.array.activity_name_group_array)[activity.activity.getStatus()]);
            if (activity.activity.getStatus() == 1) {
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.bg_yellow));
            } else if (activity.activity.getStatus() == 2) {
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.bg_green));
            } else {
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.bg_gray));
            }
            // A dovote of 0 enables the vote button; any other value disables it.
            if (response.getResult().getDovote() == 0) {
                activity.voteButton.setEnabled(true);
            } else {
                activity.voteButton.setEnabled(false);
            }
            activity.contentText.setText(activity.activity.getRemark());
            // activityEntity is assigned before onDataLoaded, so rows bound afterwards read the
            // new status when they decide whether to show the vote button.
            activity.activityEntity = response.getResult();
            // A selectType of 1 means text rows; every other value is treated as pictures.
            if (1 == activity.activity.getSelectType()) {
                activity.adapter.setLayoutResId(R.layout.activityzj_text_item);
                onDataLoaded(activity.activityEntity.getTextList());
            } else {
                activity.adapter.setLayoutResId(R.layout.activityzj_picture_item);
                onDataLoaded(activity.activityEntity.getPicList());
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showMessage(response.getMsg());
        }
    }

    public void restartLoad(int refreshMode) {
        // cancel(true) is called only on a task that has not finished. A new task is always
        // created because an AsyncTask instance can be executed only once.
        if (activity.loader.getStatus() != AsyncTask.Status.FINISHED) {
            activity.loader.cancel(true);
        }
        activity.loader = new ActivityZjLoadTask(activity, refreshMode);
        activity.loader.execute();
    }
}
