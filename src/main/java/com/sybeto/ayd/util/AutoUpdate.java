package com.sybeto.ayd.util;

/**
 * The fields of the server's version.json that the update check reads.
 */
public class AutoUpdate {

	/**
	 * Gson fills these by field name, so they must match the keys in version.json; an absent
	 * verCode stays null.
	 */
	private String apkName;
	private String verName;
	private Integer verCode;
	private String downLoadPath;
	private String log;

	public String getApkName() {
		return apkName;
	}

	public String getVerName() {
		return verName;
	}

	public Integer getVerCode() {
		return verCode;
	}

	public String getDownLoadPath() {
		return downLoadPath;
	}

	public String getLog() {
		return log;
	}
}
