/*
 * Wraps one ActivityZjEntity as the result of a BaseResponse, the same way ActivityResponse wraps
 * ActivityPxEntity.
 */
package com.belbefen.jxt.entity;

public class ActivityZjResponse extends BaseResponse {
    private ActivityZjEntity result;

    public ActivityZjEntity getResult() {
        return result;
    }

    public void setResult(ActivityZjEntity result) {
        this.result = result;
    }
}
