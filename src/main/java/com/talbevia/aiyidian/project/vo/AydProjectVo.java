/*
 * Extends the project record with display strings for creation time, donation count, donation
 * target and status, each with a plain getter and setter and no conversion. Whoever builds the
 * object must set them; nothing here derives them from the inherited fields.
 */
package com.talbevia.aiyidian.project.vo;

import com.talbevia.aiyidian.po.AydProject;

import java.io.Serializable;

public class AydProjectVo extends AydProject implements Serializable{

	private String createtimeStr;
	private String donatecountStr;
	private String donatetargetStr;
	private String projectStatusStr;
	
	public String getCreatetimeStr() {
		return createtimeStr;
	}
	public void setCreatetimeStr(String createtimeStr) {
		this.createtimeStr = createtimeStr;
	}
	public String getDonatecountStr() {
		return donatecountStr;
	}
	public void setDonatecountStr(String donatecountStr) {
		this.donatecountStr = donatecountStr;
	}
	public String getDonatetargetStr() {
		return donatetargetStr;
	}
	public void setDonatetargetStr(String donatetargetStr) {
		this.donatetargetStr = donatetargetStr;
	}
	public String getProjectStatusStr() {
		return projectStatusStr;
	}
	public void setProjectStatusStr(String projectStatusStr) {
		this.projectStatusStr = projectStatusStr;
	}
	
	
	

}
