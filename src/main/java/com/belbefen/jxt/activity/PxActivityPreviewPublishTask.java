/*
 * Publishes a vote activity from the preview screen. requestData builds form parameters from the
 * screen's activity and options, uploading each image first when the vote is not text, and then
 * posts them. onDataReceived closes the screen with RESULT_OK on code "0". showErrorMessage
 * prefers a recorded upload error over the generic reason text.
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

class PxActivityPreviewPublishTask extends AbstractNetworkTask{
	final NewPxActivityPreviewActivity activity;

    public PxActivityPreviewPublishTask(NewPxActivityPreviewActivity activity, ProgressBar progressBar) {
        super(progressBar);
        this.activity = activity;
    }
    
	@Override
	protected String requestData(JxtApi client) throws IOException {
		Map<String, String> params = new JxtParamMap();
        params.put("title", activity.activity.getName());
        params.put("startDate", DateUtils.formatDate(activity.activity.getStartDate(), "yyyy-MM-dd"));
        params.put("endDate", DateUtils.formatDate(activity.activity.getEndDate(), "yyyy-MM-dd"));
        // activityType is fixed at 1 for every request this task sends.
        params.put("activityType", Integer.toString(1));
        params.put("selectType", activity.activity.getSelectType().toString());
        params.put("remark", activity.activity.getRemark());
        params.put("scope", activity.activity.getSince());

        params.put("voteType", activity.activity.getVoteType().toString());
        
        if(activity.activity.isText()) {
            //创建选项
        	String options = null;
        	// Joins option names with commas, so A, B and C give "A,B,C". With no options the
        	// value stays null.
        	for(String name : activity.textOptions) {
        		if(options == null ) {
        			options = name;
        		}else {
        			options = options + "," + name;
        		}
        	}
        	params.put("options", options);
        } else {
        	String pids = null;
        	String dis = null;
        	
        	SendActivityFileResponse uploadedImage = null;
	        //上传图片
	        for(BitmapUploadEntity entity : activity.imageOptions) {
	        	try {
					uploadedImage = ImageUtils.uploadActivityFile(entity.getUri(), activity);
				} catch (IOException e) {
					// Records the text that showErrorMessage will show, then rethrows so that the
					// task still fails.
					errorMessage = "图片出错";
					throw e;
				}
		        // A null upload result is skipped, which leaves that image out of both lists.
		        if(uploadedImage != null) {
			        if(pids == null) {
			        	pids = uploadedImage.getPid();
			        	dis = entity.getContent();
			        }else {
			        	pids+="," + uploadedImage.getPid();
			        	dis+="," + entity.getContent();
			        }
		        }
	        }
	        params.put("pictureIds", pids);
	        params.put("pictureDis", dis);	        
        }
        
        String response = client.postWithParams(AppConfig.serverUrl + "/mobile/pushActivity.htm", params);
		return response;
	}

	@Override
	protected void showErrorMessage(int reason) {
		// An empty errorMessage means no image failure was recorded, so the reason resource is
		// shown instead.
		if(TextUtils.isEmpty(errorMessage)) {
			activity.showMessage(activity.getString(reason));
		} else {
			activity.showMessage(errorMessage);
		}
	}

	@Override
	protected void onDataReceived(String response) {
		BaseResponse entity = new Gson().fromJson(response, BaseResponse.class);
        // A null parse shows a toast. Any code other than "0" leaves the screen open.
        if (entity == null) {
        	//没有数据
        	Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
        } else if(entity.getCode().equals("0")) {
        	// ActivityTypeListActivity receives this RESULT_OK, passes it on and finishes as well.
        	activity.setResult(Activity.RESULT_OK);
        	activity.finish();
        }
	}
}
