/*
 * Maps the ayd_information table as a JPA entity through property access, which the @Id on getId
 * selects, so the provider uses each getter and setter pair. Besides the caller-assigned id, each
 * row stores a theme, image URL, summary, long detail text, creation time and user, newssource,
 * views and newstype. collectcount and commentcount start at 0 and carry no @Column, yet under
 * property access they are still persistent by default, mapped to columns named after the
 * properties. AydInformationVo extends this class and inherits all of these properties.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydInformation entity.
 */
@Entity
@Table(name = "ayd_information")
public class AydInformation implements Serializable {

	// Fields

	private String id;
	private String informationtheme;
	private String informationimageurl;
	private String informationsummary;
	private String informationdetail;
	private Date createtime;
	private String createuserid;
	private String createusername;
	private String newssource;
	private Integer views;
	private Integer newstype;
	
	/**
	 * Starts at 0, as commentcount does, so a newly built instance reports zero. Loading a row
	 * overwrites it through setCollectcount with the stored value, which may be null.
	 */
	private Integer collectcount = 0;
	
	private Integer commentcount = 0;

	// Constructors

	/** default constructor */
	public AydInformation() {
	}

	/** minimal constructor */
	public AydInformation(String id) {
		this.id = id;
	}

	/** full constructor */
	public AydInformation(String id,
			String informationtheme, String informationimageurl,
			String informationsummary, String informationdetail,
			Date createtime, String createuserid, String createusername,String newssource,Integer views,Integer newstype) {
		// Sets every field but collectcount and commentcount, which keep their initial value of 0.
		this.id = id;
		this.informationtheme = informationtheme;
		this.informationimageurl = informationimageurl;
		this.informationsummary = informationsummary;
		this.informationdetail = informationdetail;
		this.createtime = createtime;
		this.createuserid = createuserid;
		this.createusername = createusername;
		this.newssource = newssource;
		this.views = views;
		this.newstype = newstype;
	}

	// Property accessors
	@Id 
	@Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		// Assigned by the caller because no @GeneratedValue is declared; it must be non-null and
		// at most 32 characters before persisting.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "informationtheme", length = 128)
	public String getInformationtheme() {
		return this.informationtheme;
	}

	public void setInformationtheme(String informationtheme) {
		this.informationtheme = informationtheme;
	}

	@Column(name = "informationimageurl", length = 128)
	public String getInformationimageurl() {
		return this.informationimageurl;
	}

	public void setInformationimageurl(String informationimageurl) {
		this.informationimageurl = informationimageurl;
	}

	/**
	 * The summary allows 1000 characters, far more than the 128 allowed for the theme and the
	 * image URL.
	 */
	@Column(name = "informationsummary", length = 1000)
	public String getInformationsummary() {
		return this.informationsummary;
	}

	public void setInformationsummary(String informationsummary) {
		this.informationsummary = informationsummary;
	}

	/**
	 * The 65535 length tells schema generation to size this column for long text.
	 */
	@Column(name = "informationdetail", length = 65535)
	public String getInformationdetail() {
		return this.informationdetail;
	}

	public void setInformationdetail(String informationdetail) {
		this.informationdetail = informationdetail;
	}

	@Column(name = "createtime", length = 19)
	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	@Column(name = "createuserid", length = 32)
	public String getCreateuserid() {
		return this.createuserid;
	}

	public void setCreateuserid(String createuserid) {
		this.createuserid = createuserid;
	}
	
	@Column(name = "newssource", length = 128)
	public String getNewssource() {
		return newssource;
	}

	public void setNewssource(String newssource) {
		this.newssource = newssource;
	}

	/**
	 * views is an Integer, so an unset column reads back as null, and unboxing it into an int
	 * would throw NullPointerException.
	 */
	@Column(name = "views")
	public Integer getViews() {
		return views;
	}

	public void setViews(Integer views) {
		this.views = views;
	}
	
	@Column(name = "newstype")
	public Integer getNewstype() {
		return newstype;
	}

	public void setNewstype(Integer newstype) {
		this.newstype = newstype;
	}

	@Column(name = "createusername", length = 64)
	public String getCreateusername() {
		return this.createusername;
	}

	public void setCreateusername(String createusername) {
		this.createusername = createusername;
	}

	public Integer getCollectcount() {
		return collectcount;
	}

	public void setCollectcount(Integer collectcount) {
		this.collectcount = collectcount;
	}

	public Integer getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(Integer commentcount) {
		this.commentcount = commentcount;
	}
	
}
