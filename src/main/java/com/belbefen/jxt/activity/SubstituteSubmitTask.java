/*
 * Posts a substitute request built from NewSubstituteActivity's fields. When the server answers
 * code "0", the activity closes with RESULT_FIRST_USER. The base AbstractNetworkTask runs
 * requestData and reports failures through showErrorMessage with a string resource id.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class SubstituteSubmitTask extends AbstractNetworkTask{
	final NewSubstituteActivity activity;

    SubstituteSubmitTask(NewSubstituteActivity activity) {
        super();
        this.activity = activity;
    }
    
	@Override
	protected String requestData(JxtApi client) {
		Map params = new JxtParamMap();
        params.put("stype", activity.typeValue);
        // Every dot in the start and end date texts becomes a dash, so text in yyyy.MM.dd form is
        // sent as yyyy-MM-dd.
        params.put("startDate", activity.startDateText.replace(".", "-"));
        params.put("endDate", activity.endDateText.replace(".", "-"));
        params.put("period", activity.periodValue);
        params.put("supplyUserId", activity.teacherIds);
        params.put("content", activity.contentEdit.getText().toString());

        //上传
        String result = client.postWithParams(AppConfig.serverUrl + "/mobile/sendsubstitute.htm", params);

        // The whole parameter map, including the content text, is logged after the post returns.
        Log.i("NewSubstituteActivity", "MAP="+params);
        
		return result;
	}

	@Override
	protected void showErrorMessage(int reason) {
		activity.showMessage(activity.getString(reason));
	}

	@Override
	protected void onDataReceived(String result) {
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
        // A null parse result shows a generic failure toast. Code "0" finishes the activity. Any
        // other code shows the server's msg and keeps the form open.
        if (response == null) {
        	Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
        } else if(response.getCode().equals("0")) {
        	activity.setResult(Activity.RESULT_FIRST_USER);
        	activity.finish();
        } else {
        	Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
	}
}
