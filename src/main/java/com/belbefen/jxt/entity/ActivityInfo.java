/*
 * Groups an activity with its choices and results in one serializable object: text options,
 * picture attachments and a result list. The Chinese notes mark optionList as the text-mode
 * options and pictureList as the picture-mode choices. Activity.isText tells which of the two
 * lists applies.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityInfo implements Serializable {

    /**
     * Fixed serialVersionUID; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2428626388546117301L;
    private Activity activity;
    private List<ActivityOption> optionList; // 文字话 选项
    private List<ActivityAttachment> pictureList; // 图片话
    private List<ActivityResult> resultList;
    /**
     * Primitive int starting at 0, whereas ActivityPxEntity and ActivityZjEntity hold the same
     * field as a nullable Integer.
     */
    private int dovote = 0;

    public Activity getActivity() {
        return activity;
    }

    public int getDovote() {
        return dovote;
    }

    public List<ActivityOption> getOptionList() {
        return optionList;
    }

    public List<ActivityAttachment> getPictureList() {
        return pictureList;
    }

    public List<ActivityResult> getResultList() {
        return resultList;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDovote(int dovote) {
        this.dovote = dovote;
    }

    public void setOptionList(List<ActivityOption> optionList) {
        this.optionList = optionList;
    }

    public void setPictureList(List<ActivityAttachment> pictureList) {
        this.pictureList = pictureList;
    }

    public void setResultList(List<ActivityResult> resultList) {
        this.resultList = resultList;
    }

}
