/*
 * Maps the ayd_project table as a JPA entity through property access, selected by the @Id on
 * getId. Every getter and setter pair is therefore a persistent property, and the provider never
 * reads or writes the fields directly. A row holds the project's text and image columns, the
 * donorsid and performerid keys with their names, the donation counters and target, a report with
 * its date, and the Integer values ishomepage and projectstatus. The keys are plain 32-character
 * string columns rather than mapped associations, so nothing in this mapping loads or checks any
 * other row they refer to.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydProject entity.
 */
@Entity
@Table(name = "ayd_project")
public class AydProject implements Serializable {

	// Fields
	private String id;
	private String projecttheme;
	private Date createtime;
	private String projectsummary;
	private String projectimageurl;
	private String donorsname;
	private String donorsid;
	private String performername;
	private String performerid;
	private String donateitem;
	private Integer donatecount;
	private Integer donatetarget;
	private Integer partincount;
	private Integer collectcount;
	private Integer currentdonatecount;
	private String projectdetail;
	private String projectreport;
	private Date reportdate;
	private Integer ishomepage;
	private Integer projectstatus;

	// Constructors

	/** default constructor */
	public AydProject() {
	}

	/** minimal constructor */
	public AydProject(String id) {
		// Leaves every property but the id null, including all the Integer counters.
		this.id = id;
	}

	/** full constructor */
	public AydProject(String id, String projecttheme,
			Date createtime, String projectsummary,
			String projectimageurl, String donorsname, String donorsid,
			String performername, String performerid, String donateitem,
			Integer donatecount, Integer donatetarget, Integer partincount,
			Integer collectcount, Integer currentdonatecount,
			String projectdetail, String projectreport, Date reportdate,
			Integer ishomepage, Integer projectstatus) {
		// Assigns all twenty fields in declaration order. A counter passed as null stays null,
		// because nothing here defaults it to 0.
		this.id = id;
		this.projecttheme = projecttheme;
		this.createtime = createtime;
		this.projectsummary = projectsummary;
		this.projectimageurl = projectimageurl;
		this.donorsname = donorsname;
		this.donorsid = donorsid;
		this.performername = performername;
		this.performerid = performerid;
		this.donateitem = donateitem;
		this.donatecount = donatecount;
		this.donatetarget = donatetarget;
		this.partincount = partincount;
		this.collectcount = collectcount;
		this.currentdonatecount = currentdonatecount;
		this.projectdetail = projectdetail;
		this.projectreport = projectreport;
		this.reportdate = reportdate;
		this.ishomepage = ishomepage;
		this.projectstatus = projectstatus;
	}

	// Property accessors
	@Id 
    @Column(name="id", unique=true, nullable=false, length=32)
	public String getId() {
		// Caller-assigned, since no @GeneratedValue is declared; it must be non-null and at most
		// 32 characters.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "projecttheme", length = 128)
	public String getProjecttheme() {
		return this.projecttheme;
	}

	public void setProjecttheme(String projecttheme) {
		this.projecttheme = projecttheme;
	}

	
	@Column(name = "projectsummary", length = 1000)
	public String getProjectsummary() {
		return this.projectsummary;
	}

	public void setProjectsummary(String projectsummary) {
		this.projectsummary = projectsummary;
	}

	@Column(name = "projectimageurl", length = 128)
	public String getProjectimageurl() {
		return this.projectimageurl;
	}

	public void setProjectimageurl(String projectimageurl) {
		this.projectimageurl = projectimageurl;
	}

	/**
	 * Holds up to 64 characters, while AydDonors allows 128 for its donorsname.
	 */
	@Column(name = "donorsname", length = 64)
	public String getDonorsname() {
		return this.donorsname;
	}

	public void setDonorsname(String donorsname) {
		this.donorsname = donorsname;
	}

	@Column(name = "donorsid", length = 32)
	public String getDonorsid() {
		return this.donorsid;
	}

	public void setDonorsid(String donorsid) {
		this.donorsid = donorsid;
	}

	@Column(name = "performername", length = 64)
	public String getPerformername() {
		return this.performername;
	}

	public void setPerformername(String performername) {
		this.performername = performername;
	}

	@Column(name = "performerid", length = 32)
	public String getPerformerid() {
		return this.performerid;
	}

	public void setPerformerid(String performerid) {
		this.performerid = performerid;
	}

	@Column(name = "donateitem", length = 128)
	public String getDonateitem() {
		return this.donateitem;
	}

	public void setDonateitem(String donateitem) {
		this.donateitem = donateitem;
	}

	/**
	 * donatecount, donatetarget, partincount, collectcount and currentdonatecount are Integer, so
	 * each can be null. Arithmetic on them in calling code unboxes them and throws
	 * NullPointerException on a null.
	 */
	@Column(name = "donatecount")
	public Integer getDonatecount() {
		return this.donatecount;
	}

	public void setDonatecount(Integer donatecount) {
		this.donatecount = donatecount;
	}

	@Column(name = "donatetarget")
	public Integer getDonatetarget() {
		return this.donatetarget;
	}

	public void setDonatetarget(Integer donatetarget) {
		this.donatetarget = donatetarget;
	}

	@Column(name = "partincount")
	public Integer getPartincount() {
		return this.partincount;
	}

	public void setPartincount(Integer partincount) {
		this.partincount = partincount;
	}

	@Column(name = "collectcount")
	public Integer getCollectcount() {
		return this.collectcount;
	}

	public void setCollectcount(Integer collectcount) {
		this.collectcount = collectcount;
	}

	@Column(name = "currentdonatecount")
	public Integer getCurrentdonatecount() {
		return this.currentdonatecount;
	}

	public void setCurrentdonatecount(Integer currentdonatecount) {
		this.currentdonatecount = currentdonatecount;
	}

	/**
	 * The 65535 length lets schema generation size projectdetail, and projectreport below, for
	 * long text.
	 */
	@Column(name = "projectdetail", length = 65535)
	public String getProjectdetail() {
		return this.projectdetail;
	}

	public void setProjectdetail(String projectdetail) {
		this.projectdetail = projectdetail;
	}

	@Column(name = "projectreport", length = 65535)
	public String getProjectreport() {
		return this.projectreport;
	}


	/**
	 * JPA uses length only for string columns, so the 10 sets nothing on this Date property.
	 */
	@Column(name = "reportdate", length = 10)
	public Date getReportdate() {
		return reportdate;
	}

	public void setReportdate(Date reportdate) {
		this.reportdate = reportdate;
	}

	/**
	 * This setter sits after the reportdate pair; under property access it is paired with
	 * getProjectreport by name alone, not by its position in the class.
	 */
	public void setProjectreport(String projectreport) {
		this.projectreport = projectreport;
	}

	/**
	 * ishomepage and projectstatus are stored as raw Integer values, and this mapping places no
	 * constraint on which values are allowed.
	 */
	@Column(name = "ishomepage")
	public Integer getIshomepage() {
		return this.ishomepage;
	}

	public void setIshomepage(Integer ishomepage) {
		this.ishomepage = ishomepage;
	}

	@Column(name = "projectstatus")
	public Integer getProjectstatus() {
		return this.projectstatus;
	}

	public void setProjectstatus(Integer projectstatus) {
		this.projectstatus = projectstatus;
	}

	@Column(name = "createtime")
	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

}
