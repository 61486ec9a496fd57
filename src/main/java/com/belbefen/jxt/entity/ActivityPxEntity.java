/*
 * Holds an activity together with its text options, picture attachments, a dovote value and a
 * total number, and turns the entries marked as voted into one string. getVoteId picks the option
 * list in text mode and the picture list otherwise, based on the activity's selectType.
 * setActivity must therefore be called before getVoteId.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class ActivityPxEntity extends BaseResponse {
	private Activity activity;
	private Integer dovote;
	private List<ActivityOption> optionList;
	private List<ActivityAttachment> pictureList;
	private Integer totalNumber;

	/**
	 * Applies the same test as Activity.isText, reached through the activity field.
	 */
	private boolean isText() {
		return getActivity().getSelectType() == 1;
	}

	public Activity getActivity() {
		return activity;
	}

	public Integer getDovote() {
		return dovote;
	}

	public List<ActivityOption> getOptionList() {
		return optionList;
	}

	public List<ActivityAttachment> getPictureList() {
		return pictureList;
	}

	public Integer getTotalNumber() {
		return totalNumber;
	}

	/**
	 * Builds an "id@label" pair for each entry whose isVoted is true and joins them with commas in
	 * list order. It returns null when the chosen list is null or nothing is voted. For example,
	 * voted options 3 "Red" and 5 "Blue" give "3@Red,5@Blue".
	 */
	public String getVoteId() {
		String voteId = null;
		if (isText()) {
			if (getOptionList() != null) {
				for (ActivityOption op : getOptionList()) {
					if (op.isVoted()) {
						if (voteId == null) {
							voteId = op.getId() + "@" + op.getContent();
						} else {
							voteId = voteId + "," + op.getId() + "@" + op.getContent();
						}
						// With voteType 1 only the first voted entry is kept, so the example above
						// gives just "3@Red".
						if (getActivity().getVoteType() == 1) {
							break;
						}
					}
				}
			}
		} else {
			// Picture mode labels each entry with its attachment description instead of option
			// content.
			if (getPictureList() != null) {
				for (ActivityAttachment aa : getPictureList()) {
					if (aa.isVoted()) {
						if (voteId == null) {
							voteId = aa.getId() + "@" + aa.getAttachmentDis();
						} else {
							voteId = voteId + "," + aa.getId() + "@" + aa.getAttachmentDis();
						}
						if (getActivity().getVoteType() == 1) {
							break;
						}
					}
				}
			}
		}
		return voteId;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setDovote(Integer dovote) {
		this.dovote = dovote;
	}

	public void setOptionList(List<ActivityOption> optionList) {
		this.optionList = optionList;
	}

	public void setPictureList(List<ActivityAttachment> pictureList) {
		this.pictureList = pictureList;
	}

	public void setTotalNumber(Integer totalNumber) {
		this.totalNumber = totalNumber;
	}
}
