/*
 * Fetches the list of activity scopes with a GET and opens SelectOptionsActivity so one can be
 * picked. On a reply code of "0", onDataReceived rebuilds the activity's requirementNames and
 * requirementValues from the items. It passes them as two parallel arrays, so the choice at index
 * i has the display name requirementNames[i] and the value requirementValues[i].
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.ActivitySelectScopeResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.SelectItem;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.ArrayList;

/**
 * 获得培训活动活动范围的请求任务。
 */
class PxScopeTask extends AbstractNetworkTask {

    /**
     * 用于发布培训活动的Activity。
     */
    final NewPxActivityActivity activity;

    /**
     * 初始化请求任务所需的参数。
     * @param activity 用于发布培训活动的Activity。
     * @param bar 显示任务执行过程的ProgressBar。
     */
    public PxScopeTask(NewPxActivityActivity activity, ProgressBar bar) {
        super(bar);
        this.activity = activity;
    }

    @Override
    protected String requestData(JxtApi api) {
        // No parameters are put into the map before the GET.
        JxtParamMap params = new JxtParamMap();

        return api.getWithParams(AppConfig.serverUrl + "/mobile/getActivitySelectScope.htm", params);
    }

    @Override
    protected void showErrorMessage(int messageId) {
        activity.showMessage(activity.getString(messageId));
    }

    @Override
    protected void onDataReceived(String result) {
        Gson gson = new Gson();
        ActivitySelectScopeResponse response = gson.fromJson(result, ActivitySelectScopeResponse.class);

        if(response == null){
            Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // A reply code other than "0" ends the task without any message.
        if(response.getCode().equals("0")){
            Intent i = new Intent(activity, SelectOptionsActivity.class);
            int pageTitle = R.string.title_requirment;

            // Fresh lists replace any earlier ones, so opening the picker twice does not duplicate
            // entries.
            activity.requirementNames = new ArrayList<String>();
            activity.requirementValues = new ArrayList<String>();

            for(SelectItem item : response.getItemList()){
                // getValue feeds the displayed names and getKey the values, added in the same step
                // so both lists stay index-aligned.
                activity.requirementNames.add(item.getValue());
                activity.requirementValues.add(item.getKey());
            }

            i.putExtra("optionNameList", activity.requirementNames.toArray(new String[0]));
            i.putExtra("optionValueList", activity.requirementValues.toArray(new String[0]));
            i.putExtra("pageTitle", pageTitle);

            // Request code 1 identifies this picker when its result comes back to the activity.
            activity.startActivityForResult(i, 1);
        }
    }
}
