/*
 * Holds per-user aggregate counters as a JPA entity on table ayd_user_statisics. These are
 * currentlovecount, totalgetlovecount and totaldonatelovecount, the period figures monthdonate,
 * yeardonate, monthget and yearget, a ranking beside each period figure plus totalranking,
 * attentioncount, signcount, totalsign and a stored nickname. Every number is a nullable Integer
 * column, and nothing in this class derives one from another. Totals, period figures and rankings
 * therefore agree only if whoever updates the row keeps them so. The mapping is on the getters,
 * giving property access.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户统计实体
 */
@Entity
@Table(name="ayd_user_statisics")
public class AydUserStatisics implements Serializable {

	// Fields    

    private String id;
    /**
     * userid is a plain 32-character string with no mapped relation or unique constraint, so the
     * mapping as written does not stop two statistics rows from naming the same user.
     */
    private String userid;
    /**
     * Every counter is an Integer, so a column left NULL reads back as null, and unboxing it for
     * arithmetic throws a NullPointerException.
     */
    private Integer currentlovecount;
    private Integer totalgetlovecount;
    private Integer totaldonatelovecount;
    private Integer totalranking;
    private Integer monthdonate;
    private Integer monthranking;
    private Integer yeardonate;
    private Integer yearranking;
    private Integer attentioncount;
    private Integer signcount;
    private Integer totalsign;
    /**
     * The nickname is kept as its own 32-character column; nothing in this class reads it from
     * another entity.
     */
    private String nickname;
    private Integer monthget;
    private Integer monthgetranking;
    private Integer yearget;
    private Integer yeargetranking;


    // Constructors

    /** default constructor */
    public AydUserStatisics() {
    }

	/** minimal constructor */
    public AydUserStatisics(String id) {
        this.id = id;
    }
    
    /** full constructor */
    public AydUserStatisics(String id, String userid, Integer currentlovecount, Integer totalgetlovecount, Integer totaldonatelovecount, Integer totalranking, Integer monthdonate, Integer monthranking, Integer yeardonate, Integer yearranking, Integer attentioncount, Integer signcount, Integer totalsign, String nickname,Integer monthget, Integer monthgetranking, Integer yearget, Integer yeargetranking) {
        // Arguments are assigned in signature order: id, userid, the counters and rankings, the
        // sign counts, nickname, and last monthget, monthgetranking, yearget and yeargetranking.
        // Many neighbouring parameters share the Integer type, so a misplaced argument compiles
        // and stores a wrong figure.
        this.id = id;
        this.userid = userid;
        this.currentlovecount = currentlovecount;
        this.totalgetlovecount = totalgetlovecount;
        this.totaldonatelovecount = totaldonatelovecount;
        this.totalranking = totalranking;
        this.monthdonate = monthdonate;
        this.monthranking = monthranking;
        this.yeardonate = yeardonate;
        this.yearranking = yearranking;
        this.attentioncount = attentioncount;
        this.signcount = signcount;
        this.totalsign = totalsign;
        this.nickname=nickname;
        this.monthget=monthget;
        this.monthgetranking=monthgetranking;
        this.yearget=yearget;
        this.yeargetranking=yeargetranking;
    }

   
    // Property accessors
    @Column(name="id", unique=true, nullable=false, length=32)
    @Id
    public String getId() {
        // No generator is declared for the 32-character key, so the caller assigns the id.
        return this.id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    @Column(name="userid", length=32)
    public String getUserid() {
        return this.userid;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }
    
    @Column(name="currentlovecount")
    public Integer getCurrentlovecount() {
        return this.currentlovecount;
    }
    
    public void setCurrentlovecount(Integer currentlovecount) {
        this.currentlovecount = currentlovecount;
    }
    
    @Column(name="totalgetlovecount")
    public Integer getTotalgetlovecount() {
        return this.totalgetlovecount;
    }
    
    public void setTotalgetlovecount(Integer totalgetlovecount) {
        this.totalgetlovecount = totalgetlovecount;
    }
    
    @Column(name="totaldonatelovecount")
    public Integer getTotaldonatelovecount() {
        return this.totaldonatelovecount;
    }
    
    public void setTotaldonatelovecount(Integer totaldonatelovecount) {
        this.totaldonatelovecount = totaldonatelovecount;
    }
    
    /**
     * totalranking, monthranking, yearranking and the two get rankings are plain stored Integers;
     * no ordering or range is enforced here.
     */
    @Column(name="totalranking")
    public Integer getTotalranking() {
        return this.totalranking;
    }
    
    public void setTotalranking(Integer totalranking) {
        this.totalranking = totalranking;
    }
    
    @Column(name="monthdonate")
    public Integer getMonthdonate() {
        return this.monthdonate;
    }
    
    public void setMonthdonate(Integer monthdonate) {
        this.monthdonate = monthdonate;
    }
    
    @Column(name="monthranking")
    public Integer getMonthranking() {
        return this.monthranking;
    }
    
    public void setMonthranking(Integer monthranking) {
        this.monthranking = monthranking;
    }
    
    @Column(name="yeardonate")
    public Integer getYeardonate() {
        return this.yeardonate;
    }
    
    public void setYeardonate(Integer yeardonate) {
        this.yeardonate = yeardonate;
    }
    
    @Column(name="yearranking")
    public Integer getYearranking() {
        return this.yearranking;
    }
    
    public void setYearranking(Integer yearranking) {
        this.yearranking = yearranking;
    }
    
    @Column(name="attentioncount")
    public Integer getAttentioncount() {
        return this.attentioncount;
    }
    
    public void setAttentioncount(Integer attentioncount) {
        this.attentioncount = attentioncount;
    }

    @Column(name="signcount")
    public Integer getSigncount() {
        return this.signcount;
    }
    
    public void setSigncount(Integer signcount) {
        this.signcount = signcount;
    }
    
    /**
     * signcount and totalsign are separate columns, and nothing here keeps totalsign in step when
     * signcount changes.
     */
    @Column(name="totalsign")
    public Integer getTotalsign() {
        return this.totalsign;
    }
    
    public void setTotalsign(Integer totalsign) {
        this.totalsign = totalsign;
    }

    @Column(name="nickname", length=32)
    public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * The monthget and yearget figures with their rankings are mapped last but behave like the
	 * donation columns above: nullable Integers with default column settings.
	 */
	@Column(name="monthget")
	public Integer getMonthget() {
		return monthget;
	}

	public void setMonthget(Integer monthget) {
		this.monthget = monthget;
	}

	@Column(name="monthgetranking")
	public Integer getMonthgetranking() {
		return monthgetranking;
	}

	public void setMonthgetranking(Integer monthgetranking) {
		this.monthgetranking = monthgetranking;
	}

	@Column(name="yearget")
	public Integer getYearget() {
		return yearget;
	}

	public void setYearget(Integer yearget) {
		this.yearget = yearget;
	}

	@Column(name="yeargetranking")
	public Integer getYeargetranking() {
		return yeargetranking;
	}

	public void setYeargetranking(Integer yeargetranking) {
		this.yeargetranking = yeargetranking;
	}
    
}
