/*
 * Posts a new comment on a dynamic entry in the background and reports the outcome on the UI
 * thread. onPreExecute shows the activity's progress bar. doInBackground delegates to sendComment,
 * which checks the text, builds a SendCommentRequest and returns a status code. onPostExecute
 * passes that code to showResult. errorMessage is written on the background thread and read in
 * showResult after the work ends, so codes 1 and 3 show the message set during that run.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.SendCommentRequest;

/**
 * 发送新评论的网络请求异步任务。
 */
class CommentSubmitTask extends AsyncTask<Void, Void, Integer>{

    /**
     * 发送新评论的Activity。
     */
    final NewCommentActivity activity;

    /**
     * 提交信息失败的错误消息。
     */
    private String errorMessage;

    /**
     * 使用发送新评论的Activity初始化任务。
     * @param activity 发送新评论的Activity。
     */
    CommentSubmitTask(NewCommentActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected Integer doInBackground(Void... params){
        return sendComment(params);
    }

    /**
     * 提交信息到互联网上。
     * @param params 提交信息所需参数。
     * @return 提交信息的结果。
     * <br />0 表示提交成功；
     * <br />1 表示任务被取消或提交失败；
     * <br />2 表示处理过程出现异常；
     * <br />3 表示由于用户的输入导致任务取消。
     */
    protected Integer sendComment(Void... params){
        if(this.isCancelled())
            return 1;

        try{
            JxtApi api = new JxtApiClient();

            SendCommentRequest request = new SendCommentRequest(this.activity);
            // The text is trimmed, so input made only of spaces counts as empty and yields code 3
            // without any network call.
            String content = activity.contentEdit.getText().toString().trim();

            if(TextUtils.isEmpty(content)){
                errorMessage = activity.getString(R.string.msg_no_input, activity.getString(R.string.word_content));
                return 3;
            }

            request.setTargetType("dynamic");
            request.setTargetId(activity.dynamicEntity.getId());
            request.setOwnerId(activity.dynamicEntity.getUserId());
            request.setContent(content);

            BaseResponse response = api.sendComment(request);

            // A reply code other than "0" is a rejection by the server; its message is kept for
            // showResult and code 1 is returned.
            if(!response.getCode().equals("0")){
                errorMessage = response.getMsg();
                return 1;
            }else{
                return 0;
            }
        }catch(Exception ex){
            // Any exception, including a null reply or a network failure, maps to code 2, which is
            // shown as a network error.
            return 2;
        }
    }

    /**
     * 展现提交信息返回的结果。
     * @param result 提交信息的结果。
     */
    protected void showResult(Integer result){
        activity.progressBar.setVisibility(View.GONE);

        // On success the detail screen for the same dynamic entry is opened and this screen
        // closed, instead of returning a result to the caller.
        if(result == 0){
            Intent intent = new Intent();
            intent.setClass(activity, DynamicDetailActivity.class);
            intent.putExtra("dynamicDetail", activity.dynamicEntity);

            activity.startActivity(intent);
            activity.finish();
        }else if(2 == result){
            activity.showToast(activity.getString(R.string.msg_fail_to_connect_network));
        }else if(3 == result || 1 == result){
            activity.showToast(errorMessage);
        }

        super.onPostExecute(result);
    }
}
