/*
 * Response with an int vote count, which reads 0 until filled in.
 */
package com.belbefen.jxt.entity;

/**
 * Description:投票返回实体类, number 为投票后的票数
 */
public class VoteResponse extends BaseResponse {
	private int number;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
