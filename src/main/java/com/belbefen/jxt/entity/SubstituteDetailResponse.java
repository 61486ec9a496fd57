/*
 * Response pairing one PlanSubstitute with a list of PlanSubstituteCc entries. Both stay null
 * until their setters run, and the list reference is stored as given.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class SubstituteDetailResponse extends BaseResponse {
	private List<PlanSubstituteCc> ccList;
	private PlanSubstitute substitute;

	public List<PlanSubstituteCc> getCcList()
	{
		return this.ccList;
	}

	public PlanSubstitute getSubstitute()
	{
		return this.substitute;
	}

	public void setCcList(List<PlanSubstituteCc> ccList)
	{
		this.ccList = ccList;
	}

	public void setSubstitute(PlanSubstitute substitute)
	{
		this.substitute = substitute;
	}
}
