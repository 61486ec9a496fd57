/*
 * Fetches comments on one dynamic post for DynamicDetailActivity through RefreshListTask, using
 * the list view, adapter and progress bar the caller passes in. Requests name the target as type
 * "dynamic" with the post id, and load-more requests add the last loaded id as lastId. Replies are
 * parsed, their comment dates are formatted, and the list goes to onDataLoaded.
 */
package com.belbefen.jxt.activity;

import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.DynamicCommentsResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.RefreshListTask;

import java.util.Map;

/** 动态评论信息的异步加载 */
class DynamicCommentLoader extends RefreshListTask {
	final DynamicDetailActivity activity;

	public DynamicCommentLoader(DynamicDetailActivity activity, int mode,
			PullToRefreshListView listView, BaseListAdapter adapter,
			ProgressBar progressBar) {
		super(mode, listView, adapter, progressBar);
		this.activity = activity;
	}

	@Override
	protected String requestData(JxtApi jxtApi) {
		Map<String, String> paramMap = new JxtParamMap();
		paramMap.put("targetType", "dynamic");
		paramMap.put("targetId", activity.dynamicEntity.getId());
		// 2: load more
		if (mode == 2) {
			// lastId comes from activity.adapter, not the adapter given to the constructor, so
			// paging only lines up when the caller passes that same adapter.
			paramMap.put("lastId", activity.adapter.getLastId());
		}
		return jxtApi.getWithParams(
				AppConfig.serverUrl + "/mobile/getcomments.htm",
				paramMap);
	}

	@Override
	protected void showErrorMessage(int error) {
		activity.showMessage(activity.getString(error));
	}

	@Override
	protected void onDataReceived(String responseData) {
		DynamicCommentsResponse commentsResponse = createGson().fromJson(
				responseData, DynamicCommentsResponse.class);
		commentsResponse.formatCommentDates();
		onDataLoaded(commentsResponse.getCommentList());
		adapter.notifyDataSetChanged();
	}

}
