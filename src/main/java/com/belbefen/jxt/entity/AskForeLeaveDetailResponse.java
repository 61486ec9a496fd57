/*
 * Gathers the data for one leave request's detail view: the AskForLeave itself, its SchoolClass
 * and a list of VacationCc entries. Each is stored as given and stays null until its setter runs.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class AskForeLeaveDetailResponse extends BaseResponse {
	private List<VacationCc> ccList;
	private SchoolClass schoolClass;
	private AskForLeave vacation;

	public List<VacationCc> getCcList() {
		return ccList;
	}

	public SchoolClass getSchoolClass() {
		return schoolClass;
	}

	public AskForLeave getVacation() {
		return vacation;
	}

	public void setCcList(List<VacationCc> ccList) {
		this.ccList = ccList;
	}

	public void setSchoolClass(SchoolClass schoolClass) {
		this.schoolClass = schoolClass;
	}

	public void setVacation(AskForLeave vacation) {
		this.vacation = vacation;
	}

}
