/*
 * Runs one server request off the UI thread and reports the outcome back on the UI thread.
 * onPreExecute shows the optional progress bar, and doInBackground passes the shared API client to
 * requestData and keeps its text reply. onPostExecute turns the status code into either
 * onDataReceived with that text or a showErrorMessage call with a string resource, then hides the
 * bar. Subclasses supply the request, the success handling and the error display.
 */
package com.belbefen.jxt.util;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;

import java.io.IOException;
import java.util.Date;

public abstract class AbstractNetworkTask extends AsyncTask<Void, Void, Integer> {
    /**
     * One client shared by every task instance and handed to each requestData call.
     */
    static JxtApi api = new JxtApiClient();
    public ProgressBar progressBar;
    private String result;
    public String errorMessage;

    public AbstractNetworkTask() {
    }

    public AbstractNetworkTask(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Status is 1 when cancelled before the request starts, 2 when requestData throws or returns
     * null, and 0 otherwise, with the reply stored in result for the UI thread.
     */
    protected Integer runInBackground(Void... params) {
        Integer status;
        if (isCancelled()) {
            status = 1;
        } else {
            try {
                String response = requestData(api);
                if(response==null){
                	status=2;
                }
                else {
	                this.result = response;
	                status = 0;
                }
            } catch (Exception e) {
            	e.printStackTrace();
                status = 2;
            }
        }
        return status;
    }

    protected abstract String requestData(JxtApi jxtApi) throws IOException;

    protected abstract void showErrorMessage(int stringId);

    protected void handleResult(Integer result) {
        // Success hands over the stored reply; an exception from the subclass handler is caught
        // and shown as a generic error instead.
        if (result == 0){
        try {
        	onDataReceived(this.result);
        }
        catch (Exception e) {
        	e.printStackTrace();
        	showErrorMessage(R.string.msg_fail_error);
        }
        }
        else if (2 == result) {
            showErrorMessage(R.string.msg_fail_to_connect_network); //"连接网络失败");
        }
        else if (3 == result) {
            showErrorMessage(R.string.msg_wrong_input);
        }
        else if (4 == result) {
            showErrorMessage(R.string.msg_wrong_input);
        }
        // This reaches AsyncTask's own onPostExecute, not the override below, so it does not loop
        // back into handleResult.
        super.onPostExecute(result);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    protected abstract void onDataReceived(String resultData);

    public Gson createGson() {
        // A Gson built here reads Date fields through DateDeserializer, as epoch milliseconds.
        return new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer(this)).create();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
