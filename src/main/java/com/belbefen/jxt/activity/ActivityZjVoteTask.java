/*
 * Casts a vote for one result row and updates that row in place. The caller assigns position
 * before execution. requestData reads that row's ids and chooses the text or picture endpoint by
 * selectType. onDataReceived stores the returned count and marks the row as voted, so on redraw
 * the adapter swaps its button for the count.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.VoteResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;

import java.util.Map;

class ActivityZjVoteTask extends AbstractNetworkTask{

    final ActivityZjActivity activity;
    /**
     * Not set by the constructor; it must be assigned before execution, and both the request and
     * the response read the same index.
     */
    int position;

    ActivityZjVoteTask(ActivityZjActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String requestData(JxtApi api) {
        Map<String, String> paramMap = new JxtParamMap();
        paramMap.put("activityId", activity.activity.getId().toString());
        paramMap.put("resultId", activity.adapter.getItem(position).getId().toString());
        String url;
        if (1 == activity.activity.getSelectType()) {
            url = MainApplication.buildAbsoluteUrl("mobile/pushTextVote.htm");
        } else {
            url = MainApplication.buildAbsoluteUrl("mobile/pushPicVote.htm");
            // Picture votes also send the row's selected picture id.
            paramMap.put("pictureId", activity.adapter.getItem(position).getSelectPictureId().toString());
        }
        return api.getWithParams(url, paramMap);
    }

    @Override
    protected void showErrorMessage(int resId) {
        activity.showMessage(activity.getString(resId));
    }

    @Override
    protected void onDataReceived(String json) {
        Gson gson = createGson();
        VoteResponse response = gson.fromJson(json, VoteResponse.class);
        if ("0".equals(response.getCode())) {
            activity.adapter.getItem(position).setNumber(response.getNumber());
            // Setting isvote to 1 makes ActivityResultAdapter hide this row's vote button after
            // notifyDataSetChanged.
            activity.adapter.getItem(position).setIsvote(1);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showMessage(response.getMsg());
        }
    }

}
