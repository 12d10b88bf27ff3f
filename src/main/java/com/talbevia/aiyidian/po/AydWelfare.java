/*
 * Describes one welfare activity as a JPA entity on table ayd_welfare. It holds the donor's name,
 * image and id, the theme, image, summary and detail text, the creating user and time, and start
 * and end dates. It also holds the city by code and name, plus partincount, totalnumber, pershare
 * and an Integer welfaretype. AydWelfarePart rows point back to an activity through welfareid.
 * This entity keeps no list of them, only partincount, which nothing here recalculates. The
 * mapping is on the getters, so access goes through the accessors.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 福利活动实体
 */
@Entity
@Table(name="ayd_welfare")
public class AydWelfare implements Serializable {

	// Fields    

    private String id;
    private String donorsimageurl;
    private String donorsname;
    private String welfaretheme;
    private String welfareimageurl;
    private String welfaresummary;
    private String welfaredetail;
    private Date createtime;
    private String createuserid;
    private Date startdate;
    private Date enddate;
    private Integer partincount;
    /**
     * donorsid and createuserid are 32-character strings with no mapped relation, so this entity
     * neither loads nor checks the rows they name.
     */
    private String donorsid;
    private Integer welfaretype;
    private String citycode;
    private String cityname;
    private Integer totalnumber;
    private Integer pershare;

    // Constructors

    /** default constructor */
    public AydWelfare() {
    }

	/** minimal constructor */
    public AydWelfare(String id) {
        this.id = id;
    }
    
    /** full constructor */
    public AydWelfare(String id, String donorsimageurl, String donorsname, String welfaretheme, String welfareimageurl, String welfaresummary, String welfaredetail, Date createtime,Date enddate, String createuserid, Date startdate, Integer partincount, String donorsid, Integer welfaretype, String citycode, String cityname, Integer totalnumber, Integer pershare) {
        // The signature places enddate between createtime and createuserid, away from startdate. A
        // call written in field order fails to compile because createuserid is a String, but
        // swapping enddate with createtime (both Date) compiles and stores the wrong dates.
        this.id = id;
        this.donorsimageurl = donorsimageurl;
        this.donorsname = donorsname;
        this.welfaretheme = welfaretheme;
        this.welfareimageurl = welfareimageurl;
        this.welfaresummary = welfaresummary;
        this.welfaredetail = welfaredetail;
        this.createtime = createtime;
        this.createuserid = createuserid;
        this.startdate = startdate;
        this.enddate = enddate;
        this.partincount = partincount;
        this.donorsid = donorsid;
        this.welfaretype = welfaretype;
        this.citycode = citycode;
        this.cityname = cityname;
        this.totalnumber = totalnumber;
        this.pershare = pershare;
    }

   
    // Property accessors
    @Column(name="id", unique=true, nullable=false, length=32)
    @Id
    public String getId() {
        // No generator is declared for this 32-character key, so the id must be assigned before
        // persisting.
        return this.id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    @Column(name="donorsimageurl", length=128)
    public String getDonorsimageurl() {
        return this.donorsimageurl;
    }
    
    public void setDonorsimageurl(String donorsimageurl) {
        this.donorsimageurl = donorsimageurl;
    }
    
    @Column(name="donorsname", length=128)
    public String getDonorsname() {
        return this.donorsname;
    }
    
    public void setDonorsname(String donorsname) {
        this.donorsname = donorsname;
    }
    
    @Column(name="welfaretheme", length=128)
    public String getWelfaretheme() {
        return this.welfaretheme;
    }
    
    public void setWelfaretheme(String welfaretheme) {
        this.welfaretheme = welfaretheme;
    }
    
    @Column(name="welfareimageurl", length=128)
    public String getWelfareimageurl() {
        return this.welfareimageurl;
    }
    
    public void setWelfareimageurl(String welfareimageurl) {
        this.welfareimageurl = welfareimageurl;
    }
    
    /**
     * The summary allows 256 characters, double the 128 used for the names, theme and image URLs.
     */
    @Column(name="welfaresummary", length=256)
    public String getWelfaresummary() {
        return this.welfaresummary;
    }
    
    public void setWelfaresummary(String welfaresummary) {
        this.welfaresummary = welfaresummary;
    }
    
    /**
     * Length 65535 is 2^16 - 1, far above the other columns, so detail text can run long. Whether
     * the column becomes a large text type depends on the schema and provider.
     */
    @Column(name="welfaredetail", length=65535)
    public String getWelfaredetail() {
        return this.welfaredetail;
    }
    
    public void setWelfaredetail(String welfaredetail) {
        this.welfaredetail = welfaredetail;
    }
    
    @Column(name="createtime", length=19)
    public Date getCreatetime() {
        return this.createtime;
    }
    
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
    
    @Column(name="createuserid", length=32)
    public String getCreateuserid() {
        return this.createuserid;
    }
    
    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }
    
    @Column(name="startdate")
    public Date getStartdate() {
        return this.startdate;
    }
    
    public void setStartdate(Date startdate) {
        this.startdate = startdate;
    }

    @Column(name="partincount")
    public Integer getPartincount() {
        return this.partincount;
    }
    
    public void setPartincount(Integer partincount) {
        this.partincount = partincount;
    }
    
    @Column(name="donorsid", length=32)
    public String getDonorsid() {
        return this.donorsid;
    }
    
    public void setDonorsid(String donorsid) {
        this.donorsid = donorsid;
    }
    
    @Column(name="welfaretype")
    public Integer getWelfaretype() {
        return this.welfaretype;
    }
    
    public void setWelfaretype(Integer welfaretype) {
        this.welfaretype = welfaretype;
    }
    
    @Column(name="citycode", length=32)
    public String getCitycode() {
        return this.citycode;
    }
    
    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
    
    @Column(name="cityname", length=64)
    public String getCityname() {
        return this.cityname;
    }
    
    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
    
    /**
     * totalnumber, pershare and partincount are nullable Integers with no bound or relation
     * enforced here. For example, partincount may exceed totalnumber as far as this class is
     * concerned.
     */
    @Column(name="totalnumber")
    public Integer getTotalnumber() {
        return this.totalnumber;
    }
    
    public void setTotalnumber(Integer totalnumber) {
        this.totalnumber = totalnumber;
    }
    
    @Column(name="pershare")
    public Integer getPershare() {
        return this.pershare;
    }
    
    public void setPershare(Integer pershare) {
        this.pershare = pershare;
    }

    /**
     * enddate is mapped last, away from startdate, but with property access the order of the
     * accessors changes nothing in the mapping.
     */
    @Column(name="enddate")
    public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}
   
}
