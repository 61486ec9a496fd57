/*
 * Fetches one attachment's details by id in the background, stores them in the shared attachment
 * cache, and then binds them on the UI thread to the image view given at construction.
 * doInBackground passes 1 for success and 0 for failure to onPostExecute. On success the view is
 * bound by reading the entry back out of the cache.
 */
package com.belbefen.jxt.util;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.Attachment;
import com.belbefen.jxt.entity.AttachmentResponse;
import com.belbefen.jxt.entity.JxtParamMap;

import java.util.Map;

class AttachmentFetchTask extends AsyncTask<Void, Void, Integer> {

    String attachmentId;
    ImageView imageView;

    public AttachmentFetchTask(String attachmentId, ImageView imageView) {
        this.attachmentId = attachmentId;
        this.imageView = imageView;
    }

    protected Integer requestAttachment(Void... params) {
        Integer status;

        JxtApi api = new JxtApiClient();
        Map<String, String> parameters = new JxtParamMap();

        parameters.put("aid", attachmentId);
        // Runs on the background thread; the id is sent as the aid parameter.
        String response = api.getWithParams(AppConfig.serverUrl + "/mobile/getattachment.htm", parameters);

        Gson gson = api.getGson();
        AttachmentResponse attachmentResponse = gson.fromJson(response, AttachmentResponse.class);

        // The reply counts only when Gson parses it to an object whose code is the string "0";
        // anything else leaves the cache untouched and the view empty.
        if (attachmentResponse != null && "0".equals(attachmentResponse.getCode())) {
            MainApplication.attachmentCache.put(attachmentId, attachmentResponse.getAttachment());

            status = 1;
        } else {
            status = 0;
        }

        return status;
    }

    protected void handleResult(Integer result) {
        // Goes to AsyncTask's own onPostExecute, so there is no loop back into this method.
        super.onPostExecute(result);
        if (result == 1) {
            Attachment target = MainApplication.attachmentCache.get(attachmentId);
            AttachmentLoader.bindAttachment(target, imageView);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return requestAttachment(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
