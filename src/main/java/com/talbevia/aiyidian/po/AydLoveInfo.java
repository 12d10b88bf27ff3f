/*
 * Maps the ayd_love_info table as a JPA entity accessed through its getter and setter pairs, with
 * the @Id on getId selecting property access. Each row holds a caller-assigned id, a userid, a
 * lovesource, Integer lovecount and lovetype values, and a loveusedate. userid is a plain
 * 32-character column, not a mapped association.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydLoveInfo entity.
 */
@Entity
@Table(name = "ayd_love_info")
public class AydLoveInfo implements Serializable {

	// Fields
	private String id;
	private String userid;
	private String lovesource;
	private Integer lovecount;
	private Integer lovetype;
	private Date loveusedate;

	// Constructors

	/** default constructor */
	public AydLoveInfo() {
	}

	/** minimal constructor */
	public AydLoveInfo(String id) {
		this.id = id;
	}

	/** full constructor */
	public AydLoveInfo(String id, String userid, String lovesource,
			Integer lovecount, Integer lovetype, Date loveusedate) {
		// Sets all six fields; the one-argument constructor instead leaves everything but the id
		// null.
		this.id = id;
		this.userid = userid;
		this.lovesource = lovesource;
		this.lovecount = lovecount;
		this.lovetype = lovetype;
		this.loveusedate = loveusedate;
	}

	// Property accessors
	@Id 
    @Column(name="id", unique=true, nullable=false, length=32)
	public String getId() {
		// No generator is declared, so this id must be assigned, non-null and at most 32
		// characters, before persisting.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "userid", length = 32)
	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Column(name = "lovesource", length = 32)
	public String getLovesource() {
		return this.lovesource;
	}

	public void setLovesource(String lovesource) {
		this.lovesource = lovesource;
	}

	/**
	 * lovecount and lovetype are Integer, so a null column reads back as null, and unboxing either
	 * into an int would throw NullPointerException.
	 */
	@Column(name = "lovecount")
	public Integer getLovecount() {
		return this.lovecount;
	}

	public void setLovecount(Integer lovecount) {
		this.lovecount = lovecount;
	}

	@Column(name = "lovetype")
	public Integer getLovetype() {
		return this.lovetype;
	}

	public void setLovetype(Integer lovetype) {
		this.lovetype = lovetype;
	}

	/**
	 * JPA uses length only for string columns, so the 19 sets no size on this Date property.
	 */
	@Column(name = "loveusedate", length = 19)
	public Date getLoveusedate() {
		return this.loveusedate;
	}

	public void setLoveusedate(Date loveusedate) {
		this.loveusedate = loveusedate;
	}

}
