/*
 * Maps the ayd_project_back table as a JPA entity through property access, chosen by the @Id on
 * getId. Each row has its own caller-assigned id plus a projectid string column, a backdate, long
 * backdetail text, a backsummary and a backimageurl. projectid is a plain column, not a mapped
 * association.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydProjectBack entity.
 */
@Entity
@Table(name = "ayd_project_back")
public class AydProjectBack implements Serializable {

	// Fields
	private String projectid;
	private String id;
	private Date backdate;
	private String backdetail;
	private String backsummary;
	private String backimageurl;

	// Constructors

	/** default constructor */
	public AydProjectBack() {
	}

	/** minimal constructor */
	public AydProjectBack(String id) {
		// Only the id is set; projectid and the other four columns stay null.
		this.id = id;
	}

	/** full constructor */
	public AydProjectBack(String id, Date backdate,
			String backdetail, String backsummary, String backimageurl) {
		// Sets every field except projectid, which stays null until setProjectid is called.
		this.id = id;
		this.backdate = backdate;
		this.backdetail = backdetail;
		this.backsummary = backsummary;
		this.backimageurl = backimageurl;
	}

	// Property accessors
	@Id 
	@Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		// No generator is declared, so this id must be assigned, non-null and at most 32
		// characters, before persisting.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * JPA applies length only to string columns, so the 10 has no effect on this Date property.
	 */
	@Column(name = "backdate", length = 10)
	public Date getBackdate() {
		return this.backdate;
	}

	public void setBackdate(Date backdate) {
		this.backdate = backdate;
	}

	@Column(name = "backdetail", length = 65535)
	public String getBackdetail() {
		return this.backdetail;
	}

	public void setBackdetail(String backdetail) {
		this.backdetail = backdetail;
	}

	@Column(name = "backsummary", length = 128)
	public String getBacksummary() {
		return this.backsummary;
	}

	public void setBacksummary(String backsummary) {
		this.backsummary = backsummary;
	}

	@Column(name = "backimageurl", length = 128)
	public String getBackimageurl() {
		return this.backimageurl;
	}

	public void setBackimageurl(String backimageurl) {
		this.backimageurl = backimageurl;
	}

	/**
	 * projectid allows 64 characters, while the id columns of these entities, including
	 * AydProject's, are limited to 32.
	 */
	@Column(name = "projectid", length = 64)
	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}

}
