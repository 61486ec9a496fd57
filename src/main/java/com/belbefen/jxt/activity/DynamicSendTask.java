/*
 * Publishes a text post with at most one picture. When imageUri is set, requestData first uploads
 * the picture and adds the returned pid to the form, then posts the form. AbstractNetworkTask
 * passes the reply to onDataReceived or calls showErrorMessage. An errorMessage set during the
 * upload takes precedence over the generic message id when an error is shown.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.SendPictureResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.ImageUtils;

import java.io.IOException;
import java.util.Map;

/**
 * 发送用户动态的异步任务。
 */
class DynamicSendTask extends AbstractNetworkTask{

    /**
     * 发送动态的Activity。
     */
    final NewDynamicActivity activity;

    /**
     * 使用发送动态的Activity初始化任务。
     * @param activity 发送动态的Activity。
     */
    public DynamicSendTask(NewDynamicActivity activity){
        this.activity = activity;
        // Points the base class's progressBar field at the activity's bar; onPreExecute below
        // makes it visible.
        this.progressBar = activity.progressBar;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected String requestData(JxtApi api) throws IOException {
        String url = MainApplication.buildAbsoluteUrl("mobile/senddynamic.htm");
        Map<String, String> params = new JxtParamMap();

        params.put("content", activity.contentEdit.getText().toString().trim());

        if(activity.imageUri != null) {
            SendPictureResponse response;

            try {
                response = ImageUtils.uploadPicture(activity.imageUri, activity);
            } catch (IOException ex){
                // The message is set before rethrowing so that showErrorMessage shows it instead
                // of the generic text.
                this.errorMessage = "图片出错";
                throw ex;
            }

            if(!response.getCode().equals("0")) {
                this.errorMessage = response.getMsg();
                // Returning null stops before the post is sent; the server message from the upload
                // is already stored in errorMessage.
                return null;
            }

            params.put("pid", response.getPid());
        }

        return api.postWithParams(url, params);
    }

    @Override
    protected void showErrorMessage(int messageId) {
        if(!TextUtils.isEmpty(this.errorMessage)){
            activity.showMessage(this.errorMessage);
        }else{
            activity.showMessage(activity.getString(messageId));
        }
    }

    @Override
    protected void onDataReceived(String json) {
        Gson gson = createGson();
        BaseResponse response = gson.fromJson(json, BaseResponse.class);

        // A null parse result from an empty reply is passed over here without any message.
        if(response != null){
            if(response.getCode().equals("0")){
                Intent data = activity.getIntent();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }else{
                activity.showMessage(response.getMsg());
            }
        }
    }
}
