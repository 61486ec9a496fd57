/*
 * Carries a list of AskForLeave rows as a BaseResponse; the list is null until setVacationlList is
 * called.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class AskForLeaveResponse extends BaseResponse {
	private List<AskForLeave> vacationlList;

	public List<AskForLeave> getVacationlList() {
		return vacationlList;
	}

	public void setVacationlList(List<AskForLeave> vacationlList) {
		this.vacationlList = vacationlList;
	}

}
