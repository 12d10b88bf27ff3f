package com.talbevia.aiyidian.api.message;

/**
 * One row of a project's donor ranking. The count and order number are text, because
 * DonateRankingAdapter hands them to TextView.setText, where an int would be read as a resource id.
 */
public class ProjectRankingDetailMessage extends Message
{

	private String userName;

	/**
	 * Compare counts as text: the ranking test expects "40" for the first donor, not 40.
	 */
	private String donateCount;

	/**
	 * The place in the ranking, also text, for the same reason as the count.
	 */
	private String orderNum;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDonateCount() {
		return donateCount;
	}

	public void setDonateCount(String donateCount) {
		this.donateCount = donateCount;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

}
