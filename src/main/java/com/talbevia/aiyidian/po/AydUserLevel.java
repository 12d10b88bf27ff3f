/*
 * Keeps one user's level record as a JPA entity on table ayd_user_level, with currentlevel,
 * currentlove, nextlevel and differLove as nullable Integers. Nothing here computes these numbers
 * or checks them against each other; each is stored as set.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户等级实体
 */
@Entity
@Table(name="ayd_user_level")
public class AydUserLevel implements Serializable {


	// Fields    
	
     private String id;
     private String userid;
     private Integer currentlevel;
     private Integer currentlove;
     private Integer nextlevel;
     private Integer differLove;


    // Constructors

    /** default constructor */
    public AydUserLevel() {
    }

	/** minimal constructor */
    public AydUserLevel(String id, String userid) {
        // This constructor takes userid along with id because the userid column is mapped
        // nullable=false, unlike the Integer columns.
        this.id = id;
        this.userid = userid;
    }
    
    /** full constructor */
    public AydUserLevel(String id, String userid, Integer currentlevel, Integer currentlove, Integer nextlevel, Integer differLove) {
        this.id = id;
        this.userid = userid;
        this.currentlevel = currentlevel;
        this.currentlove = currentlove;
        this.nextlevel = nextlevel;
        this.differLove = differLove;
    }

   
    // Property accessors
    @Column(name="id", unique=true, nullable=false, length=32)
    @Id
    public String getId() {
        // The id has no generator annotation, so it must be set before the entity is persisted.
        return this.id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    @Column(name="userid", nullable=false, length=32)
    public String getUserid() {
        return this.userid;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }
    
    @Column(name="currentlevel")
    public Integer getCurrentlevel() {
        return this.currentlevel;
    }
    
    public void setCurrentlevel(Integer currentlevel) {
        this.currentlevel = currentlevel;
    }
    
    @Column(name="currentlove")
    public Integer getCurrentlove() {
        return this.currentlove;
    }
    
    public void setCurrentlove(Integer currentlove) {
        this.currentlove = currentlove;
    }
    
    @Column(name="nextlevel")
    public Integer getNextlevel() {
        return this.nextlevel;
    }
    
    public void setNextlevel(Integer nextlevel) {
        this.nextlevel = nextlevel;
    }
   
    /**
     * This is the only column here whose name differs from its property (differ_love against
     * differLove). Renaming the property leaves the column unchanged as long as this explicit name
     * stays.
     */
    @Column(name="differ_love")
    public Integer getDifferLove() {
		return differLove;
	}

	public void setDifferLove(Integer differLove) {
		this.differLove = differLove;
	}
    
}
