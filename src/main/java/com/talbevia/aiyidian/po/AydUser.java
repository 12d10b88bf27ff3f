/*
 * Holds one user's account and profile as plain String properties, each read and written through
 * its own getter and setter; MobileUserVo extends it unchanged, so the user info screen works with
 * these same fields.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;

/**
 * 用户实体: the account a user logs in with, and the details the user centre edits.
 */
public class AydUser implements Serializable {

	/**
	 * Every field is a String, id included, so a field that was never set reads as null, not 0 or
	 * "".
	 */
	private String id;
	private String loginid;
	private String password;
	private String nickname;
	private String realname;
	private String sex;
	private String mobilephone;
	/**
	 * MUserSession keeps its own headportrait and does not extend this class, so setting one does
	 * not change the other.
	 */
	private String headportrait;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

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

	public String getHeadportrait() {
		return headportrait;
	}

	public void setHeadportrait(String headportrait) {
		this.headportrait = headportrait;
	}

}
