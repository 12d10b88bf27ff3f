/*
 * Records one user's participation in a welfare activity as a JPA entity on table
 * ayd_welfare_part. It links welfareid and userid as plain 32-character strings and stores
 * actualname, an Integer isreceive and a signdate. The mapping sits on the getters, so access goes
 * through the accessors.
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
 * 福利参加人实体
 */
@Entity
@Table(name="ayd_welfare_part")
public class AydWelfarePart implements Serializable {

	// Fields    

    private String id;
    /**
     * No unique constraint covers welfareid and userid together, so the mapping alone allows one
     * user to appear twice for the same activity.
     */
    private String welfareid;
    private String userid;
    private String actualname;
    private Integer isreceive;
    private Date signdate;

    // Constructors

    /** default constructor */
    public AydWelfarePart() {
    }

	/** minimal constructor */
    public AydWelfarePart(String id) {
        this.id = id;
    }
    
    /** full constructor */
    public AydWelfarePart(String id, String welfareid, String userid, String actualname, Integer isreceive, Date signdate) {
        this.id = id;
        this.welfareid = welfareid;
        this.userid = userid;
        this.actualname = actualname;
        this.isreceive = isreceive;
        this.signdate = signdate;
    }

   
    // Property accessors
    @Column(name="id", unique=true, nullable=false, length=32)
    @Id
    public String getId() {
        // The key has no generator, so callers assign the id before persisting.
        return this.id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    @Column(name="welfareid", length=32)
    public String getWelfareid() {
        return this.welfareid;
    }
    
    public void setWelfareid(String welfareid) {
        this.welfareid = welfareid;
    }
    
    @Column(name="userid", length=32)
    public String getUserid() {
        return this.userid;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }
    
    @Column(name="actualname", length=32)
    public String getActualname() {
        return this.actualname;
    }
    
    public void setActualname(String actualname) {
        this.actualname = actualname;
    }
    
    /**
     * isreceive may be null as well as any integer, and unboxing a null value throws a
     * NullPointerException.
     */
    @Column(name="isreceive")
    public Integer getIsreceive() {
        return this.isreceive;
    }
    
    public void setIsreceive(Integer isreceive) {
        this.isreceive = isreceive;
    }
    /**
     * Only the day of signdate is kept, because the DATE temporal type drops the time part. Length
     * 10 fits yyyy-MM-dd.
     */
    @Temporal(TemporalType.DATE)
    @Column(name="signdate", length=10)
    public Date getSigndate() {
        return this.signdate;
    }
    
    public void setSigndate(Date signdate) {
        this.signdate = signdate;
    }
   
}
