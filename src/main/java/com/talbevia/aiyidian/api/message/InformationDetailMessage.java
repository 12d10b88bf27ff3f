/*
 * Message subclass returning one information record together with the caller's follow flag;
 * setInformation returns this for chaining, while setIsCollect returns void.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.AydInformation;

public class InformationDetailMessage extends Message
{
	
	private AydInformation information;
	/**
	 * Starts at "0", so a message never passed through setIsCollect reports not followed.
	 */
	private String isCollect = "0"; //0 未关注，1 已关注

	public AydInformation getInformation() {
		return information;
	}

	public InformationDetailMessage setInformation(AydInformation information) {
		this.information = information;
		return this;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	
}
