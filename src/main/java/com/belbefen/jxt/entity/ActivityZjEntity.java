/*
 * Holds an activity with separate text and picture lists of ActivityResult rows, plus a dovote
 * value and a total number, as a BaseResponse subtype. Unlike ActivityPxEntity it uses the plain
 * ActivityResult type for both lists. It builds no vote string from its entries.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class ActivityZjEntity extends BaseResponse {
    private Activity activity;
    private Integer dovote;
    private List<ActivityResult> picList;
    private List<ActivityResult> textList;
    private Integer totalNumber;

    /**
     * Reads selectType through the activity and treats 1 as text mode, like Activity.isText.
     */
    private boolean isText() {
        return getActivity().getSelectType() == 1;
    }

    public Activity getActivity() {
        return activity;
    }

    public Integer getDovote() {
        return dovote;
    }

    public List<ActivityResult> getPicList() {
        return picList;
    }

    public List<ActivityResult> getTextList() {
        return textList;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public String getVoteId() {
        // Returns null regardless of what either list holds.
        return null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDovote(Integer dovote) {
        this.dovote = dovote;
    }

    public void setPicList(List<ActivityResult> picList) {
        this.picList = picList;
    }

    public void setTextList(List<ActivityResult> textList) {
        this.textList = textList;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }
}
