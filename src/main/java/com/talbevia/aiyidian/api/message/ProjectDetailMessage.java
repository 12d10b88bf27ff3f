/*
 * Message subclass returning one project view object with the caller's follow flag; setProjectVo
 * returns this for chaining, while setIsCollect returns void.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.project.vo.AydProjectVo;

public class ProjectDetailMessage extends Message
{
	
	private AydProjectVo projectVo;
	/**
	 * Defaults to "0", so an unset flag reads as not followed.
	 */
	private String isCollect = "0"; //0 未关注，1 已关注

	public AydProjectVo getProjectVo() {
		return projectVo;
	}

	public ProjectDetailMessage setProjectVo(AydProjectVo projectVo) {
		this.projectVo = projectVo;
		return this;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	
}
