/*
 * Fetches the selectable scope options from the server. It then opens SelectOptionsActivity with
 * them, asking for a result under request code 1.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.ActivitySelectScopeResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.SelectItem;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.ArrayList;
import java.util.Map;

class ZjActivityScopeTask extends AbstractNetworkTask{
	final NewZjActivityActivity activity;
	
	ZjActivityScopeTask(NewZjActivityActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	protected String requestData(JxtApi client) {
		// The request is posted with an empty parameter map.
		Map<String, String> params = new JxtParamMap();
        return client.postWithParams(AppConfig.serverUrl + "/mobile/getActivitySelectScope.htm", params);
	}

	@Override
	protected void showErrorMessage(int reason) {
		activity.showMessage(activity.getString(reason));
	}

	@Override
	protected void onDataReceived(String result) {
		ActivitySelectScopeResponse response = new Gson().fromJson(result, ActivitySelectScopeResponse.class);
        // A null parse result shows a generic failure toast. A non-zero code does nothing.
        if (response == null) {
        	Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
        } else if(response.getCode().equals("0")){
        	//成功
        	Intent intent = new Intent(activity, SelectOptionsActivity.class);
        	// Both lists are rebuilt on every successful fetch. Names come from item values and
        	// values from item keys, so position i in both lists refers to the same item.
        	activity.requirementNames = new ArrayList<String>();
        	activity.requirementValues = new ArrayList<String>();
        	for(SelectItem item : response.getItemList()) {
        		activity.requirementNames.add(item.getValue());
        		activity.requirementValues.add(item.getKey());
        	}
        	intent.putExtra("optionNameList", activity.requirementNames.toArray(new String[]{}));
        	intent.putExtra("optionValueList", activity.requirementValues.toArray(new String[]{}));
        	// pageTitle carries a string resource id, not the text itself.
        	intent.putExtra("pageTitle", R.string.title_requirment);
        	activity.startActivityForResult(intent, 1);
        }
	}
}
