/*
 * Response holding a list of PlanSubstitute. The accessors keep the field's substitutelList
 * spelling, and the list is stored by reference.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class SubstituteResponse extends BaseResponse {
	private List<PlanSubstitute> substitutelList;

	public List<PlanSubstitute> getSubstitutelList()
	{
		return this.substitutelList;
	}

	public void setSubstitutelList(List<PlanSubstitute> substitutelList)
	{
		this.substitutelList = substitutelList;
	}
}
