/*
 * User view object extending AydUser with verification data: email, phone, disability card and ID
 * card values, most paired with an Integer status code, plus a deadline date and an authentication
 * info id. It is Serializable and adds no logic. Each getter returns its field as stored, so every
 * field starts null and a status can be null rather than 0.
 */
package com.talbevia.aiyidian.base.vo;

import com.talbevia.aiyidian.po.AydUser;

import java.io.Serializable;
import java.util.Date;

/**
 * @descript 用户
 */
public class AydUserVo extends AydUser implements Serializable
{
	/**
	 * getUserid and setUserid read and write only this field.
	 */
	private String userid;
	private String email;// 邮箱
	/**
	 * Integer rather than int, so an unset status is null; check for null before unboxing or
	 * comparing with ==.
	 */
	private Integer emailstatus;// 邮箱状态 0 未认证 1 已认证
	private String mobilephone; // 手机号
	private Integer mobilephonestatus;// 手机号状态 0 未认证 1 已认证
	private String disbilitycardid;// 残疾证号
	private String disabilitypic;// 残疾证照片
	/**
	 * The setter accepts any Integer; values outside 1 to 3 are not rejected.
	 */
	private Integer disabilitylevel;// 残疾等级1 一级 2 二级 3 三级
	private Integer disabilitytype;// 残疾类型1 视力残疾 2 听力残疾 3 言语残疾 4 肢体残疾 5 智力残疾
	private Integer discardidstatus;// 残疾证状态 0 未认证 1 认证中 2 已认证
	/**
	 * java.util.Date is mutable and the getter returns this same instance, so a caller changing it
	 * alters this object.
	 */
	private Date disabilitydeadline; // 有效时限
	private String idcard;//个人身份证号
	/**
	 * Unlike the other status codes, the meanings here are listed 1 first then 0, and the setter
	 * accepts any Integer.
	 */
	private Integer idcardstatus;//身份证状态 1：已认证 0：未认证
	private String idcardpic;//身份证照片
	/**
	 * Stored as given; nothing in this class reads or validates it.
	 */
	private String authenInfoId;


	
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public Integer getIdcardstatus() {
		return idcardstatus;
	}
	public void setIdcardstatus(Integer idcardstatus) {
		this.idcardstatus = idcardstatus;
	}
	public String getIdcardpic() {
		return idcardpic;
	}
	public void setIdcardpic(String idcardpic) {
		this.idcardpic = idcardpic;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Integer getEmailstatus() {
		return emailstatus;
	}
	public void setEmailstatus(Integer emailstatus) {
		this.emailstatus = emailstatus;
	}
	public String getMobilephone() {
		return mobilephone;
	}
	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
	public Integer getMobilephonestatus() {
		return mobilephonestatus;
	}
	public void setMobilephonestatus(Integer mobilephonestatus) {
		this.mobilephonestatus = mobilephonestatus;
	}
	public String getDisbilitycardid() {
		return disbilitycardid;
	}
	public void setDisbilitycardid(String disbilitycardid) {
		this.disbilitycardid = disbilitycardid;
	}
	public String getDisabilitypic() {
		return disabilitypic;
	}
	public void setDisabilitypic(String disabilitypic) {
		this.disabilitypic = disabilitypic;
	}
	public Integer getDisabilitylevel() {
		return disabilitylevel;
	}
	public void setDisabilitylevel(Integer disabilitylevel) {
		this.disabilitylevel = disabilitylevel;
	}
	public Integer getDisabilitytype() {
		return disabilitytype;
	}
	public void setDisabilitytype(Integer disabilitytype) {
		this.disabilitytype = disabilitytype;
	}
	public Integer getDiscardidstatus() {
		return discardidstatus;
	}
	public void setDiscardidstatus(Integer discardidstatus) {
		this.discardidstatus = discardidstatus;
	}
	public Date getDisabilitydeadline() {
		return disabilitydeadline;
	}
	public void setDisabilitydeadline(Date disabilitydeadline) {
		this.disabilitydeadline = disabilitydeadline;
	}
	public String getAuthenInfoId() {
		return authenInfoId;
	}
	public void setAuthenInfoId(String authenInfoId) {
		this.authenInfoId = authenInfoId;
	}
	
	
	
}
