/*
 * Publishes a homework item to the selected classes in the background. onPreExecute shows the
 * progress bar. submitHomework validates the input, gathers the selected class ids, subject and
 * content, uploads any pictures not yet uploaded and sends a HomeworkNewRequest. showResult then
 * turns the status code into either closing the screen or a toast. errorMessage is filled in
 * submitHomework or validateInput and read in showResult once the background work is done.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.HomeworkNewRequest;
import com.belbefen.jxt.entity.SchoolClass;
import com.belbefen.jxt.entity.SendAttachmentResponse;
import com.belbefen.jxt.entity.SubjectEntity;
import com.belbefen.jxt.util.ImageUtils;

import java.util.List;

/**
 * 发送作业信息的网络请求异步任务。
 */
class HomeworkSubmitTask extends AsyncTask<Void, Void, Integer>{

    /**
     * 发送作业的Activity。
     */
    final NewHomeworkActivity activity;

    /**
     * 输入错误时的错误提示。
     */
    private String errorMessage;

    /**
     * 使用发表作业的Activity初始化网络请求异步任务。
     * @param activity 发表作业的Activity。
     */
    HomeworkSubmitTask(NewHomeworkActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Integer result) {
        this.showResult(result);
    }

    @Override
    protected Integer doInBackground(Void... params){
        return submitHomework(params);
    }

    /**
     * 提交作业给服务器。
     * @param params 提交信息所需的参数。
     * @return 提交结果。
     * <br />0 表示成功；
     * <br />1 表示取消；
     * <br />2 表示有未知错误；
     * <br />3 表示用户输入错误、附件上传失败或提交失败（提示服务器返回的信息）。
     */
    protected Integer submitHomework(Void... params){
        // Cancellation is checked only once, at the start; a cancel during the uploads does not
        // stop the loop.
        if(this.isCancelled())
            return 1;

        try{
            // When validation fails the try block is skipped and the method falls through to
            // return 3 with the message validateInput stored.
            if(validateInput()){
                JxtApi api = new JxtApiClient();
                HomeworkNewRequest request = new HomeworkNewRequest(activity);
                SchoolClass selectedClass = null;
                String selectedClassIds = null;

                // Classes from every grade are scanned in list order. The first selected class
                // supplies since and the SMS flag, and later ones are appended, so selecting
                // classes with ids 7, 9 and 12 gives publishclass "7,9,12".
                for(GradeEntity grade : activity.gradeList){
                    for(SchoolClass schoolClass : grade.getClassList()){
                        if(!schoolClass.isSelected()){
                            continue;
                        }

                        if(selectedClassIds == null){
                            selectedClassIds = schoolClass.getId();
                            selectedClass = schoolClass;

                            request.setSince(selectedClass.getSince());
                            request.setIssms("1");
                        }else{
                            selectedClassIds += "," + schoolClass.getId();
                        }
                    }
                }

                request.setSchoolId(this.activity.schoolId);
                request.setPublishclass(selectedClassIds);

                // selectedSubjectIndex is at least 0 here because validateInput rejects negative
                // values; an index past the end of the list throws and gives code 2.
                SubjectEntity subject = this.activity.subjectList.get(this.activity.selectedSubjectIndex);

                request.setSubjectId(subject.getId());
                request.setSubjectName(subject.getName());
                request.setContent(this.activity.contentEdit.getText().toString().trim());

                List<BitmapUploadEntity> pics = this.activity.picAdapter.getEntities();

                // Pictures that already carry a pid are not uploaded again, so a retry after a
                // failed submit only uploads the rest.
                if(pics.size() > 0){
                    for(BitmapUploadEntity pic : pics){
                        String attachmentId;

                        // 尚未上传的图片先上传，已上传的直接使用其附件ID。
                        if(pic.getPid() == null){
                            SendAttachmentResponse pictureResponse = ImageUtils.uploadAttachment(pic.getUri(), this.activity);
                            // Comparing from the literal treats a null code as a failure rather
                            // than throwing.
                            if (!"0".equals(pictureResponse.getCode())) {
                                // An upload failure stops the whole submit, but pictures uploaded
                                // earlier in this loop keep the pids set on them.
                                errorMessage = pictureResponse.getMsg();
                                return 3;
                            }

                            attachmentId = pictureResponse.getAttachmentId();
                            pic.setPid(attachmentId);
                        } else {
                            attachmentId = pic.getPid();
                        }

                        // Attachment ids are added to the request in the same order as the
                        // pictures in the adapter.
                        request.getAttachmentId().add(attachmentId);
                    }
                }

                BaseResponse response = api.newHomework(request);

                // A reply code other than "0" is reported like an input error, showing the
                // server's message.
                if(!response.getCode().equals("0")){
                    errorMessage = response.getMsg();
                    return 3;
                }else{
                    return 0;
                }
            }
        }catch (Exception ex){
            // Any exception, such as a network failure or a null reply, is reported as code 2, a
            // network error.
            return 2;
        }

        return 3;
    }

    /**
     * 显示请求返回的执行结果。
     * @param result 执行结果。
     */
    protected void showResult(Integer result){
        activity.progressBar.setVisibility(View.GONE);

        // Code 1 matches no branch, so a cancelled run only hides the progress bar.
        if(result == 0){
            Intent intent = activity.getIntent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }else if(2 == result){
            activity.showToast(activity.getString(R.string.msg_fail_to_connect_network));
        }else if(3 == result){
            activity.showToast(this.errorMessage);
        }

        super.onPostExecute(result);
    }

    /**
     * 验证输入的信息。
     * @return 是否输入正确。
     */
    private boolean validateInput(){
        // The scan stops at the first grade that has a selected class; one selection anywhere is
        // enough.
        boolean hasSelectedClass = false;

        // A null gradeList counts as no class selected rather than failing.
        if(activity.gradeList != null){
            for(GradeEntity grade : activity.gradeList){
                boolean selected = false;

                for(SchoolClass item : grade.getClassList()){
                    if(item.isSelected()){
                        selected = true;
                        break;
                    }
                }

                if(selected){
                    hasSelectedClass = true;
                    break;
                }
            }
        }

        // Checks run in the order class, subject, content, so only the first missing item is
        // reported.
        if(!hasSelectedClass){
            this.errorMessage = activity.getString(R.string.msg_no_select, activity.getString(R.string.word_class));
            return false;
        }else if(activity.selectedSubjectIndex < 0){
            this.errorMessage = activity.getString(R.string.msg_no_select, activity.getString(R.string.word_subject));
            return false;
        }else if(activity.contentEdit.getText().toString().trim().isEmpty()){
            this.errorMessage = activity.getString(R.string.msg_no_input, activity.getString(R.string.word_content));
            return false;
        }else{
            return true;
        }
    }
}
