/*
 * Logs a user in off the UI thread. onPreExecute shows a progress dialog. login reads the trimmed
 * username and password, stores them in the application's UserContext and calls
 * JxtApiClient.login. showResult dismisses the dialog and shows a failure message. On success,
 * login itself saves the user JSON and entity, sets the registration state and starts
 * SlidingActivity before closing the login screen. Failures with code 3 also post a text to the
 * activity's toastHandler.
 */
package com.belbefen.jxt.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.AuthResponse;
import com.belbefen.jxt.entity.EntityResponse;
import com.belbefen.jxt.entity.UserContext;

/**
 * 登录验证的异步任务。
 *
 */
class LoginTask extends AsyncTask<Void, Void, Integer> {

	/**
	 * 登录的Activity，用于获得登录界面组件的输入值，以及之后的处理。
	 */
	final LoginActivity activity;
	
	/**
	 * 用于显示用户登录时提示信息的ProgressDialog。
	 */
	ProgressDialog dialog;
	
	/**
	 * 初始化构造。
	 * @param activity 登录的Activity。
	 */
	LoginTask(LoginActivity activity){
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Created on the UI thread before the work starts, because showResult dismisses this same
		// dialog.
		dialog = new ProgressDialog(this.activity, 0);
		dialog.setMessage("正在登录");
		dialog.show();
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	/**
	 * 执行登录操作，由于登录是一个网络请求，因此放在异步任务中执行。
	 * @return 执行的结果；
	 * <br />0 表示登录成功；
	 * <br />1 表示任务被取消；
	 * <br />2 表示登录过程出现错误；
	 * <br />3 表示登录失败或用户名、密码为空；
	 */
	protected Integer login(Void... params){
		if(this.isCancelled())
			return 1;
		
        // Leading and trailing spaces are dropped from both fields, so a password of only spaces
        // counts as empty.
        String username = activity.usernameEdit.getText().toString().trim();
        String password = activity.passwordEdit.getText().toString().trim();
        
        // Empty input posts its text through toastHandler, since this runs on the background
        // thread, and returns 3 without any request.
        if(username == null || username.isEmpty() || password == null || password.isEmpty()){
            Message msg = activity.toastHandler.obtainMessage();
            msg.arg1 = 0;
            msg.obj = "用户名或密码错误！";
            activity.toastHandler.sendMessage(msg);

            return 3;
        }
		
        UserContext ctx = activity.getMainApplication().getUserContext();
        try{
            // The credentials are written into the shared UserContext before the request, so they
            // stay there even when the login fails.
            ctx.setUsername(username);
            ctx.setPassword(password);

            JxtApiClient client = new JxtApiClient();
            EntityResponse<AuthResponse> response = client.login(ctx);
            AuthResponse auth = response.getEntity();

            if (auth.getCode().equals("0")) {
                // 登录成功。
                ctx.setUserJson(response.getJson());
                ctx.setUserEntity(auth.getUser());
                activity.getMainApplication().saveRegistrationState(true);

                Intent i = new Intent();
                i.setClass(activity, SlidingActivity.class);
                activity.startActivity(i);
                activity.finish();
                return 0;
            } else {
                // 登录失败，通过Handler显示服务器返回的提示信息。
                Message msg = activity.toastHandler.obtainMessage();
                msg.arg1 = 0;
                msg.obj = auth.getMsg();
                // Both code 3 paths post their own text here, and showResult then shows the
                // login-failed string as well.
                activity.toastHandler.sendMessage(msg);

                return 3;
            }
        } catch (Exception e) {
            // 登录异常。
            Message msg = activity.toastHandler.obtainMessage();
            msg.arg1 = 0;
            msg.obj = "后台处理发生未知错误。请点击【连接测试】查看网络状态。";

            return 2;
        }
    }
	
	/**
	 * 显示登录的执行结果。
	 * @param result 执行的结果。
	 */
	protected void showResult(Integer result){
		super.onPostExecute(result);
		
		this.dialog.dismiss();
        
        // Code 0 needs nothing here because login already started the next screen; code 1 shows
        // nothing.
        if(3 == result){
        	activity.showMessage(activity.getString(R.string.msg_login_faild));
        }
		else if(2 == result){
			activity.showMessage(activity.getString(R.string.msg_fail_to_connect_network));
		}
	}
}
