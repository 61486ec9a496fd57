/*
 * Carries one comment on an activity, linked by activityId, with its author, text and creation
 * time. It plugs into ListBaseEntity as a list row. Of the list-base accessors only getId yields a
 * value; context, name and image URL are null, so content and userName must be read through their
 * own getters.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.Date;

public class ActivityComment extends ListBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer activityId;
    private String content;
    private Date createdAt;
    private Integer id;
    private Integer userId;
    private String userName;
    private Integer utype;

    public Integer getActivityId() {
        return activityId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getContext() {

        return null;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getId() {
        // A comment without an id yields a null id string rather than calling toString.
        return id == null ? null : id.toString();
    }

    @Override
    public String getImageUrl() {

        return null;
    }

    @Override
    public String getName() {

        return null;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUtype() {
        return utype;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUtype(Integer utype) {
        this.utype = utype;
    }

}
