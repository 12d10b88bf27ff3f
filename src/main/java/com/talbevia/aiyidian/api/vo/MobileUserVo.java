package com.talbevia.aiyidian.api.vo;

import java.io.Serializable;

/**
 * The user's editable details, as the user info screen shows and saves them.
 */
public class MobileUserVo implements Serializable
{

	private String nickname;

	private String realname;

	/** 1 男, 2 女 */
	private String sex;

	private String mobilephone;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

}
