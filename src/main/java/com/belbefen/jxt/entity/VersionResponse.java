/*
 * Response carrying a boxed version number, which stays null until filled in.
 */
package com.belbefen.jxt.entity;

/**
 * Description:接口版本返回实体类
 */
public class VersionResponse extends BaseResponse {
	private Integer version;

	public Integer getVersion() {
		return version;
	}
}
