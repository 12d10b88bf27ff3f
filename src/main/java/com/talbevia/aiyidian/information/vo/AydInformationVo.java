/*
 * Adds two String properties, createtimeStr and viewsStr, to the AydInformation entity. The
 * subclass declares no @Entity or @Table of its own and inherits every mapped property.
 */
package com.talbevia.aiyidian.information.vo;

import com.talbevia.aiyidian.po.AydInformation;

import java.io.Serializable;

public class AydInformationVo extends AydInformation implements Serializable {
	
	private String createtimeStr;
	
	private String viewsStr;

	public String getCreatetimeStr() {
		return createtimeStr;
	}

	public void setCreatetimeStr(String createtimeStr) {
		this.createtimeStr = createtimeStr;
	}

	public String getViewsStr() {
		return viewsStr;
	}

	public void setViewsStr(String viewsStr) {
		this.viewsStr = viewsStr;
	}
	
}
