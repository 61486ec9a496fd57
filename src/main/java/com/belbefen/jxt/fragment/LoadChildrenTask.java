/*
 * Fetches the current user's children from the server for ChildBehaveFragment. On the success code
 * "0" it replaces the adapter's items and redraws the list. Any other code leaves the list as it
 * was.
 */
package com.belbefen.jxt.fragment;

import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.MyChildrenResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class LoadChildrenTask extends AbstractNetworkTask {

	final ChildBehaveFragment outer;

	LoadChildrenTask(ChildBehaveFragment fragment) {
		super();
		this.outer = fragment;
	}

	@Override
	protected String requestData(JxtApi httpClient) {
		
		// 新建提交的参数
		Map<String,String> params=new JxtParamMap(); 
		// 使用API工具与服务器交互，获得返回的信息
		return  httpClient.getWithParams(AppConfig.serverUrl + "/mobile/getMyChildren.htm", params);
	}

	@Override
	protected void showErrorMessage(int errorCode) {
		// errorCode is a string resource id. The host activity must be a BaseActivity or this cast
		// fails.
		BaseActivity activity = (BaseActivity) outer.getActivity();
		activity.showMessage(outer.getString(errorCode));
	}

	@Override
	protected void onDataReceived(String result) {
		MyChildrenResponse response = createGson().fromJson(result, MyChildrenResponse.class);
		if ("0".equals(response.getCode())) {
			outer.childAdapter.setItems(response.getStudentList());
			outer.childAdapter.notifyDataSetChanged();
		}
	}
}
