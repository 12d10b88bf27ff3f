/*
 * Stores a user's verification data as a JPA entity on table ayd_user_authen_info. It holds a
 * contact email and mobile phone, a disability card with its picture, level, type and deadline,
 * and an ID card with its picture, each with its own Integer status. The row refers to a user only
 * through the plain 32-character userid string, with no mapped relation. The annotations sit on
 * the getters, which gives property access, so every mapped value passes through its getter and
 * setter.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 用户认证信息实体
 */
@Entity
@Table(name="ayd_user_authen_info")
public class AydUserAuthenInfo implements Serializable {


	// Fields    

    private String id;
    private String userid;
    private String email;
    /**
     * Status values are Integer, so an unset status maps to SQL NULL. A caller that unboxes one to
     * int gets a NullPointerException when it is null.
     */
    private Integer emailstatus;
    private String mobilephone;
    private Integer mobilephonestatus;
    private String disbilitycardid;
    private String disabilitypic;
    private Integer disabilitylevel;
    private Integer disabilitytype;
    private Date disabilitydeadline;
    private Integer discardidstatus;
    private String idcard;
    private Integer idcardstatus;
    private String idcardpic;


   // Constructors

   /** default constructor */
   public AydUserAuthenInfo() {
   }

   /** minimal constructor */
   public AydUserAuthenInfo(String id) {
       this.id = id;
   }
   
   /** full constructor */
   public AydUserAuthenInfo(String id, String userid, String email, Integer emailstatus, String mobilephone, Integer mobilephonestatus, String disbilitycardid, String disabilitypic, Integer disabilitylevel, Integer disabilitytype,Integer discardidstatus, Date disabilitydeadline, String idcard, Integer idcardstatus, String idcardpic) {
       // Arguments arrive in signature order, where discardidstatus (eleventh) comes before
       // disabilitydeadline (twelfth), unlike the field list. Because one is Integer and the other
       // Date, a call that swaps them fails to compile rather than storing wrong data.
       this.id = id;
       this.userid = userid;
       this.email = email;
       this.emailstatus = emailstatus;
       this.mobilephone = mobilephone;
       this.mobilephonestatus = mobilephonestatus;
       this.disbilitycardid = disbilitycardid;
       this.disabilitypic = disabilitypic;
       this.disabilitylevel = disabilitylevel;
       this.disabilitytype = disabilitytype;
       this.disabilitydeadline = disabilitydeadline;
       this.discardidstatus=discardidstatus;
       this.idcard = idcard;
       this.idcardstatus = idcardstatus;
       this.idcardpic = idcardpic;
   }

  
   // Property accessors
   @Column(name="id", unique=true, nullable=false, length=32)
   @Id
   public String getId() {
       // No generator is declared for this 32-character key, so an id must be assigned before
       // persisting.
       return this.id;
   }
   
   public void setId(String id) {
       this.id = id;
   }
   
   @Column(name="userid", length=32)
   public String getUserid() {
       return this.userid;
   }
   
   public void setUserid(String userid) {
       this.userid = userid;
   }
   
   /**
    * Email is capped at 64 characters, twice the 32 allowed for the phone and card numbers.
    */
   @Column(name="email", length=64)
   public String getEmail() {
       return this.email;
   }
   
   public void setEmail(String email) {
       this.email = email;
   }
   
   @Column(name="emailstatus")
   public Integer getEmailstatus() {
       return this.emailstatus;
   }
   
   public void setEmailstatus(Integer emailstatus) {
       this.emailstatus = emailstatus;
   }
   
   @Column(name="mobilephone", length=32)
   public String getMobilephone() {
       return this.mobilephone;
   }
   
   public void setMobilephone(String mobilephone) {
       this.mobilephone = mobilephone;
   }
   
   @Column(name="mobilephonestatus")
   public Integer getMobilephonestatus() {
       return this.mobilephonestatus;
   }
   
   public void setMobilephonestatus(Integer mobilephonestatus) {
       this.mobilephonestatus = mobilephonestatus;
   }
   
   @Column(name="disbilitycardid", length=32)
   public String getDisbilitycardid() {
       return this.disbilitycardid;
   }
   
   public void setDisbilitycardid(String disbilitycardid) {
       this.disbilitycardid = disbilitycardid;
   }
   
   /**
    * Picture columns hold up to 128 characters, matching idcardpic below.
    */
   @Column(name="disabilitypic", length=128)
   public String getDisabilitypic() {
       return this.disabilitypic;
   }
   
   public void setDisabilitypic(String disabilitypic) {
       this.disabilitypic = disabilitypic;
   }
   
   @Column(name="disabilitylevel")
   public Integer getDisabilitylevel() {
       return this.disabilitylevel;
   }
   
   public void setDisabilitylevel(Integer disabilitylevel) {
       this.disabilitylevel = disabilitylevel;
   }
   
   @Column(name="disabilitytype")
   public Integer getDisabilitytype() {
       return this.disabilitytype;
   }
   
   public void setDisabilitytype(Integer disabilitytype) {
       this.disabilitytype = disabilitytype;
   }
   /**
    * The DATE temporal type keeps only the calendar day, so any time of day on the Date is not
    * stored. Length 10 matches a yyyy-MM-dd text.
    */
   @Temporal(TemporalType.DATE)
   @Column(name="disabilitydeadline", length=10)
   public Date getDisabilitydeadline() {
       return this.disabilitydeadline;
   }
   
   public void setDisabilitydeadline(Date disabilitydeadline) {
       this.disabilitydeadline = disabilitydeadline;
   }
   
   @Column(name="idcard", length=32)
   public String getIdcard() {
       return this.idcard;
   }
   
   public void setIdcard(String idcard) {
       this.idcard = idcard;
   }
   
   @Column(name="idcardstatus")
   public Integer getIdcardstatus() {
       return this.idcardstatus;
   }
   
   public void setIdcardstatus(Integer idcardstatus) {
       this.idcardstatus = idcardstatus;
   }
   
   @Column(name="idcardpic", length=128)
   public String getIdcardpic() {
       return this.idcardpic;
   }
   
   public void setIdcardpic(String idcardpic) {
       this.idcardpic = idcardpic;
   }

   /**
    * This accessor sits last although its field is declared earlier. With property access, the
    * order of the getters has no effect on the column they map to.
    */
   @Column(name="discardidstatus")
    public Integer getDiscardidstatus() {
		return discardidstatus;
	}

	public void setDiscardidstatus(Integer discardidstatus) {
		this.discardidstatus = discardidstatus;
	}
   
}
