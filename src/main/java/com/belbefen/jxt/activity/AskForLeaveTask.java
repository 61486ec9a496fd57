/*
 * Sends a leave request built from NewAskForLeaveActivity's fields to the server as a POST and
 * handles the JSON reply. AbstractNetworkTask calls requestData with an API client. It then either
 * hands the returned string to onDataReceived or reports a failure through showErrorMessage with a
 * string resource id. A reply code of "0" closes the activity with result code 1, and any other
 * code shows the server's message in a toast.
 */
package com.belbefen.jxt.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

/**
 * 请假申请的网络请求异步任务。
 */
class AskForLeaveTask extends AbstractNetworkTask {

    /**
     * 发起请假申请的Activity。
     */
    final NewAskForLeaveActivity activity;

    /**
     * 使用发起请假申请的Activity初始化请求任务。
     * @param activity 发起请假申请的Activity。
     */
    AskForLeaveTask(NewAskForLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String requestData(JxtApi api) {
        JxtParamMap params = new JxtParamMap();

        // The chosen dates are held with dots as separators and sent with dashes; replace swaps
        // every dot, not just the first.
        String fromDate = activity.startDateText.replace(".", "-");
        String toDate = activity.endDateText.replace(".", "-");

        params.put("startTime", fromDate);
        params.put("endTime", toDate);
        params.put("vtype", activity.leaveTypeValue);
        params.put("content", activity.contentEdit.getText().toString());

        String url = AppConfig.serverUrl + "/mobile/sendvacation.htm";
        String json = api.postWithParams(url, params);

        Log.i("NewSubstituteActivity", "MAP=" + params);

        return json;
    }

    @Override
    protected void showErrorMessage(int messageId) {
        activity.showMessage(activity.getString(messageId));
    }

    @Override
    protected void onDataReceived(String json) {
        Gson gson = new Gson();
        BaseResponse response = gson.fromJson(json, BaseResponse.class);

        // Gson gives null for an empty reply, so that case is caught here before getCode is read.
        if(response == null){
            Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if(response.getCode().equals("0")){
            // The caller receives result code 1 on success, not RESULT_OK (which is -1).
            activity.setResult(1);
            activity.finish();
        }else{
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
