package com.talbevia.aiyidian.welfare.vo;

import com.talbevia.aiyidian.po.AydWelfare;

import java.io.Serializable;

/**
 * View object for a welfare offer: adds the start and end dates as display-ready strings.
 */
public class AydWelfareVo extends AydWelfare implements Serializable {

	/**
	 * Kept apart from the dates it shows; nothing here derives one from the other.
	 */
	private String startdateStr;

	private String enddateStr;

	public String getStartdateStr() {
		return startdateStr;
	}

	public void setStartdateStr(String startdateStr) {
		this.startdateStr = startdateStr;
	}

	public String getEnddateStr() {
		return enddateStr;
	}

	public void setEnddateStr(String enddateStr) {
		this.enddateStr = enddateStr;
	}

}
