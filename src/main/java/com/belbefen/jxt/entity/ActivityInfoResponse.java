package com.belbefen.jxt.entity;

/**
 * Description:活动作品提交返回实体类
 */
public class ActivityInfoResponse extends BaseResponse {
}
