/*
 * Logs the user out in the background. If push is bound and a push user id is stored, the binding
 * is removed on the server first. Local push is stopped only when that succeeds or when no id is
 * stored; otherwise the task returns 3 and the user stays logged in. When logout goes ahead,
 * registration is cleared and the login screen starts. onPostExecute then toasts for codes 3 and 2
 * and finishes the host activity for anything else.
 */
package com.belbefen.jxt.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.activity.LoginActivity;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.UserContext;
import com.belbefen.jxt.util.BindUtils;

class LogoutTask extends AsyncTask<Void, Void, Integer> {
	final SettingsFragment outer;
	/**
	 * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
	 */
	ProgressDialog progressDialog;
	LogoutTask(SettingsFragment fragment)
	{
		this.outer=fragment;
	}
	@Override
	protected Integer doInBackground(Void... params) {
		if (isCancelled())
			return 1;
		if (BindUtils.isBound(MainApplication.instance.getApplicationContext())) {
			//bd api解换绑
			UserContext uc = MainApplication.instance.getUserContext();
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance
					.getApplicationContext());
			String userId = sp.getString("push_userId", "");
			String channelId = sp.getString("push_channelId", "");
			BaseResponse response=null;
			// An empty stored push user id skips the server call and leaves response null.
			if(userId.length()>0)
			{
				JxtApiClient httpClient=new JxtApiClient();
				response = httpClient.unbindPush(uc.getUserEntity().getId().toString(),userId,channelId);
			}
			// 没有推送的userId时服务器上没有绑定, 只需停止推送
			if(userId.length()==0||response!=null&&"0".equals(response.getCode()))
			{
				// Reached either with no stored push user id or with a server reply code of "0";
				// in the condition above, && binds tighter than ||.
				PushManager.stopWork(MainApplication.instance.getApplicationContext());
				BindUtils.saveBindFlag(MainApplication.instance.getApplicationContext(), false);
			}
			else
			{
				//绑定信息未解除
				return 3;	
			}
		}
		// Also runs for users without a push binding, while the bound branch reaches here only
		// after unbinding.
		MainApplication.instance.saveRegistrationState(false);
		//清楚掉登录信息
		Intent intent = new Intent();
		intent.setClass(outer.getActivity(), LoginActivity.class);
		outer.startActivity(intent);
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if(3==result)
		{
			outer.showToast(outer.getString(R.string.msg_logout_faild));
		}else if(2==result){
			outer.showToast(outer.getString(R.string.msg_fail_to_connect_network));
		}
		else
		{
			outer.getActivity().finish();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(outer.getActivity(), 0);
		progressDialog.setMessage("正在退出登录");
		progressDialog.show();
	}
}
