/*
 * Pairs one Activity with its list of ActivityComment rows as a BaseResponse subtype. Both fields
 * stay null until their setters are called.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class ActivityCommentListResponse extends BaseResponse {
    private Activity activity;
    private List<ActivityComment> commentList;

    public Activity getActivity() {
        return activity;
    }

    public List<ActivityComment> getCommentList() {
        return commentList;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCommentList(List<ActivityComment> commentList) {
        this.commentList = commentList;
    }
}
