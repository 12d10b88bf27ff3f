/*
 * Maps the ayd_comment table as a JPA entity using property access. Because @Id sits on getId, the
 * provider reads and writes each property through its getter and setter pair, so the @Column
 * settings live on the getters and the fields stay plain. The keys objectid, rootid, parentid and
 * parentuserid are plain 32-character string columns, not mapped associations. Any link between
 * rows, or to other tables, is therefore kept only by the code that sets these values. floornum
 * and treelevel are plain Integer columns stored alongside the comment text and the user fields.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydComment entity.
 */
@Entity
@Table(name = "ayd_comment")
public class AydComment implements Serializable {

	// Fields

	private String id;
	private String objectid;
	private Date commentdate;
	private String rootid;
	private String parentid;
	private String parentuserid;
	private String parentnickname;
	private Integer floornum;
	private Integer treelevel;
	private String commentdetail;
	private String commentuserid;
	private String commentusername;
	private String commentuserhead;

	// Constructors

	/** default constructor */
	public AydComment() {
	}

	/** minimal constructor */
	public AydComment(String id) {
		// Only the id is set; every other property stays null until its setter runs.
		this.id = id;
	}

	/** full constructor */
	public AydComment(String id, String objectid,
			Date commentdate,String rootid,String parentid,String parentuserid,String parentnickname,Integer floornum, Integer treelevel,
			String commentdetail, String commentuserid,
			String commentusername) {
		// Sets every field except commentuserhead, which stays null until setCommentuserhead is
		// called.
		this.id = id;
		this.objectid = objectid;
		this.commentdate = commentdate;
		this.rootid = rootid;
		this.parentid = parentid;
		this.parentuserid = parentuserid;
				this.parentnickname = parentnickname;
		this.floornum = floornum;
		this.treelevel = treelevel;
		this.commentdetail = commentdetail;
		this.commentuserid = commentuserid;
		this.commentusername = commentusername;
	}

	// Property accessors
	@Id 
	@Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		// No @GeneratedValue is declared, so the caller must assign this id before the entity is
		// persisted; it must be non-null and at most 32 characters.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "objectid", length = 32)
	public String getObjectid() {
		return this.objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	/**
	 * JPA applies length only to string-valued columns, so the 19 places no size on this Date
	 * property.
	 */
	@Column(name = "commentdate", length = 19)
	public Date getCommentdate() {
		return this.commentdate;
	}

	public void setCommentdate(Date commentdate) {
		this.commentdate = commentdate;
	}

	@Column(name = "rootid", length = 32)
	public String getRootid() {
		return rootid;
	}

	public void setRootid(String rootid) {
		this.rootid = rootid;
	}

	@Column(name = "parentid", length = 32)
	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	@Column(name = "parentuserid", length = 32)
	public String getParentuserid() {
		return parentuserid;
	}

	public void setParentuserid(String parentuserid) {
		this.parentuserid = parentuserid;
	}

	@Column(name = "parentnickname", length = 64)
	public String getParentnickname() {
		return parentnickname;
	}

	public void setParentnickname(String parentnickname) {
		this.parentnickname = parentnickname;
	}

	/**
	 * floornum and treelevel are Integer rather than int, so an empty column reads back as null;
	 * unboxing either into an int in calling code would then throw NullPointerException.
	 */
	@Column(name = "floornum")
	public Integer getFloornum() {
		return floornum;
	}

	public void setFloornum(Integer floornum) {
		this.floornum = floornum;
	}

	@Column(name = "treelevel")
	public Integer getTreelevel() {
		return treelevel;
	}

	public void setTreelevel(Integer treelevel) {
		this.treelevel = treelevel;
	}

	/**
	 * Schema generation sizes this column at 256 characters, the longest string column in this
	 * table.
	 */
	@Column(name = "commentdetail", length = 256)
	public String getCommentdetail() {
		return this.commentdetail;
	}

	public void setCommentdetail(String commentdetail) {
		this.commentdetail = commentdetail;
	}

	@Column(name = "commentuserid", length = 32)
	public String getCommentuserid() {
		return this.commentuserid;
	}

	public void setCommentuserid(String commentuserid) {
		this.commentuserid = commentuserid;
	}

	@Column(name = "commentusername", length = 64)
	public String getCommentusername() {
		return this.commentusername;
	}

	public void setCommentusername(String commentusername) {
		this.commentusername = commentusername;
	}

	@Column(name = "commentuserhead", length = 128)
	public String getCommentuserhead() {
		return commentuserhead;
	}

	public void setCommentuserhead(String commentuserhead) {
		this.commentuserhead = commentuserhead;
	}

}
