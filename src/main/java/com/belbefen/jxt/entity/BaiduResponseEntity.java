/*
 * Holds a request_id string and a nested BaiduResponseParamEntity under response_params. The
 * underscore names are kept in both the fields and the accessor names. Both fields stay null until
 * set.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class BaiduResponseEntity implements Serializable {
    /**
     * Uses the same value as BaiduResponseParamEntity; the ids belong to distinct classes, so
     * sharing the number causes no clash.
     */
    private static final long serialVersionUID = -5149448378493849646L;
    private String request_id;
    private BaiduResponseParamEntity response_params;

    public String getRequest_id() {
        return request_id;
    }

    public BaiduResponseParamEntity getResponse_params() {
        return response_params;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResponse_params(BaiduResponseParamEntity response_params) {
        this.response_params = response_params;
    }
}
