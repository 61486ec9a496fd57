/*
 * Posts the new activity form from NewZjActivityActivity to the pushActivity endpoint, with the
 * given progress bar handed to AbstractNetworkTask. On code "0" the screen finishes with
 * RESULT_OK.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.DateUtils;

import java.util.Map;

class ZjActivitySubmitTask extends AbstractNetworkTask{
	final NewZjActivityActivity activity;

    public ZjActivitySubmitTask(NewZjActivityActivity activity, ProgressBar progressBar) {
        super(progressBar);
        this.activity = activity;
    }
    
	@Override
	protected String requestData(JxtApi client) {
		Map<String, String> params = new JxtParamMap();
        params.put("title", activity.nameEdit.getText().toString());
        // startDate and endDate come from the activity's Date fields and are formatted as
        // yyyy-MM-dd.
        params.put("startDate", DateUtils.formatDate(activity.startDate, "yyyy-MM-dd"));
        params.put("endDate", DateUtils.formatDate(activity.endDate, "yyyy-MM-dd"));
        // activityType is always sent as "2".
        params.put("activityType", Integer.toString(2));
        params.put("selectType", activity.optionTypeValue);
        params.put("remark", activity.descEdit.getText().toString());
        // selectType and scope are sent from fields the activity has already filled; this task
        // never checks them.
        params.put("scope", activity.requirementValue);
        
        //上传
        String result = client.postWithParams(AppConfig.serverUrl + "/mobile/pushActivity.htm", params);
        return result;
	}

	@Override
	protected void showErrorMessage(int reason) {
		activity.showMessage(activity.getString(reason));
	}

	@Override
	protected void onDataReceived(String result) {
		// The reply is parsed with the base task's createGson rather than a plain Gson instance.
		Gson gson = createGson();
		BaseResponse response = gson.fromJson(result, BaseResponse.class);
        // A null parse result shows a generic failure toast. A non-zero code gives no feedback and
        // keeps the form open.
        if (response == null) {
        	Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
        } else if(response.getCode().equals("0")) {
        	activity.setResult(Activity.RESULT_OK);
        	activity.finish();
        }
	}
}
