/*
 * Publishes a training activity as a POST form built from NewPxActivityActivity's fields. For
 * text-type activities the options are joined with commas. Otherwise each image is uploaded first,
 * and the returned pids and their descriptions are joined into two parallel comma lists.
 * AbstractNetworkTask calls requestData, then onDataReceived with the reply or showErrorMessage on
 * failure. A reply code of "0" closes the activity with RESULT_OK.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.SendActivityFileResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.ImageUtils;

import java.io.IOException;
import java.util.Map;

/**
 * 发布培训活动的请求任务。
 */
class PxActivityPublishTask extends AbstractNetworkTask {

    /**
     * 用于发布培训活动的Activity。
     */
    final NewPxActivityActivity activity;

    /**
     * 初始化请求任务所需的参数。
     * @param activity 用于发布培训活动的Activity。
     * @param bar 显示任务执行过程的ProgressBar。
     */
    public PxActivityPublishTask(NewPxActivityActivity activity, ProgressBar bar) {
        // The ProgressBar goes to the AbstractNetworkTask constructor rather than being kept in
        // this class.
        super(bar);
        this.activity = activity;
    }

    @Override
    protected String requestData(JxtApi api) throws IOException {
        Map<String, String> params = new JxtParamMap();

        params.put("title", activity.nameEdit.getText().toString());
        params.put("startDate", DateUtils.formatDate(activity.startDate, "yyyy-MM-dd"));
        params.put("endDate", DateUtils.formatDate(activity.endDate, "yyyy-MM-dd"));
        // activityType is always sent as "1".
        params.put("activityType", Integer.toString(1));
        params.put("selectType", activity.selectType);
        params.put("remark", activity.descEdit.getText().toString());
        params.put("scope", activity.requirementValue);
        params.put("voteType", activity.voteType);

        if(activity.isTextType()){
            String options = null;

            // Items are joined with commas in adapter order, so A, B and C give "A,B,C"; with no
            // items, options stays null.
            for(String item : activity.textAdapter.getItems()){
                if(options == null)
                    options = item;
                else
                    options += ","+item;
            }

            params.put("options", options);
        }else{
            String pictureIds = null;
            String pictureDis = null;

            // Every image is uploaded, one request at a time, before the form itself is posted.
            for(BitmapUploadEntity bitmap : activity.imageAdapter.getItems()){
                SendActivityFileResponse response;

                try {
                    response = ImageUtils.uploadActivityFile(bitmap.getUri(), activity);
                } catch (IOException ex){
                    // The message is set before rethrowing so showErrorMessage shows this text
                    // rather than the generic one.
                    this.errorMessage = "图片出错";
                    throw ex;
                }

                // A null upload reply skips that image in both lists, keeping pids and
                // descriptions aligned; if the second of three uploads returns null, the lists are
                // p1,p3 and d1,d3.
                if(response != null){
                    if(pictureIds == null){
                        pictureIds = response.getPid();
                        pictureDis = bitmap.getContent();
                    }else {
                        pictureIds += "," + response.getPid();
                        pictureDis += "," + bitmap.getContent();
                    }
                }
            }

            params.put("pictureIds", pictureIds);
            params.put("pictureDis", pictureDis);
        }

        return api.postWithParams(AppConfig.serverUrl + "/mobile/pushActivity.htm", params);
    }

    @Override
    protected void showErrorMessage(int messageId) {
        // An errorMessage left by a failed upload replaces the text for the given message id.
        if(TextUtils.isEmpty(this.errorMessage))
            activity.showMessage(activity.getString(messageId));
        else
            activity.showMessage(this.errorMessage);
    }

    @Override
    protected void onDataReceived(String result) {
        Gson gson = new Gson();
        BaseResponse response = gson.fromJson(result, BaseResponse.class);

        if(response == null){
            Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if(response.getCode().equals("0")){
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showMessage(response.getMsg());
        }
    }
}
