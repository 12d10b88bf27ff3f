/*
 * Maps the ayd_donors table as a JPA entity with an id and four string columns. Because @Id sits
 * on getId, the provider uses property access and reads and writes them all through the getters
 * and setters.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydDonors entity.
 */
@Entity
@Table(name = "ayd_donors")
public class AydDonors implements Serializable {

	// Fields
	private String id;
	private String donorsname;
	private String donorslogourl;
	private String donorsimageurl;
	private String donorssummary;

	// Constructors

	/** default constructor */
	public AydDonors() {
	}

	/** minimal constructor */
	public AydDonors(String id) {
		// Leaves every column but id null. JPA itself uses the no-argument constructor above when
		// it creates instances from loaded rows.
		this.id = id;
	}

	/** full constructor */
	public AydDonors(String id, String donorsname,
			String donorslogourl, String donorsimageurl, String donorssummary) {
		this.id = id;
		this.donorsname = donorsname;
		this.donorslogourl = donorslogourl;
		this.donorsimageurl = donorsimageurl;
		this.donorssummary = donorssummary;
	}

	// Property accessors
	@Id 
    @Column(name="id", unique=true, nullable=false, length=32)
	public String getId() {
		// No generator is declared, so the caller assigns this id; it must be non-null and at most
		// 32 characters.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "donorsname", length = 128)
	public String getDonorsname() {
		return this.donorsname;
	}

	public void setDonorsname(String donorsname) {
		this.donorsname = donorsname;
	}

	@Column(name = "donorslogourl", length = 128)
	public String getDonorslogourl() {
		return this.donorslogourl;
	}

	public void setDonorslogourl(String donorslogourl) {
		this.donorslogourl = donorslogourl;
	}

	@Column(name = "donorsimageurl", length = 128)
	public String getDonorsimageurl() {
		return this.donorsimageurl;
	}

	public void setDonorsimageurl(String donorsimageurl) {
		this.donorsimageurl = donorsimageurl;
	}

	/**
	 * The summary gets 256 characters, twice the 128 given to the name and to both URL columns.
	 */
	@Column(name = "donorssummary", length = 256)
	public String getDonorssummary() {
		return this.donorssummary;
	}

	public void setDonorssummary(String donorssummary) {
		this.donorssummary = donorssummary;
	}

}
