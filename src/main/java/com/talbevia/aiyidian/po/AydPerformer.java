/*
 * Maps the ayd_performer table as a JPA entity with the same layout as AydDonors: a
 * caller-assigned 32-character id plus a name, logo URL, image URL and summary. All are strings,
 * read and written through the getters and setters because the @Id on getId selects property
 * access.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydPerformer entity.
 */
@Entity
@Table(name = "ayd_performer")
public class AydPerformer implements Serializable {

	// Fields
	private String id;
	private String performername;
	private String performerlogourl;
	private String performerimageurl;
	private String performersummary;

	// Constructors

	/** default constructor */
	public AydPerformer() {
	}

	/** minimal constructor */
	public AydPerformer(String id) {
		// Only the id is set; the other four properties stay null until their setters run.
		this.id = id;
	}

	/** full constructor */
	public AydPerformer(String id, String performername,
			String performerlogourl, String performerimageurl,
			String performersummary) {
		this.id = id;
		this.performername = performername;
		this.performerlogourl = performerlogourl;
		this.performerimageurl = performerimageurl;
		this.performersummary = performersummary;
	}

	// Property accessors
	@Id 
    @Column(name="id", unique=true, nullable=false, length=32)
	public String getId() {
		// No @GeneratedValue is declared, so this id must be assigned and non-null before the
		// entity is persisted.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "performername", length = 128)
	public String getPerformername() {
		return this.performername;
	}

	public void setPerformername(String performername) {
		this.performername = performername;
	}

	@Column(name = "performerlogourl", length = 128)
	public String getPerformerlogourl() {
		return this.performerlogourl;
	}

	public void setPerformerlogourl(String performerlogourl) {
		this.performerlogourl = performerlogourl;
	}

	@Column(name = "performerimageurl", length = 128)
	public String getPerformerimageurl() {
		return this.performerimageurl;
	}

	public void setPerformerimageurl(String performerimageurl) {
		this.performerimageurl = performerimageurl;
	}

	/**
	 * The summary column allows 256 characters, double the 128 of the other string columns.
	 */
	@Column(name = "performersummary", length = 256)
	public String getPerformersummary() {
		return this.performersummary;
	}

	public void setPerformersummary(String performersummary) {
		this.performersummary = performersummary;
	}

}
