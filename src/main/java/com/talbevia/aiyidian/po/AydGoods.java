/*
 * Maps the ayd_goods table as a JPA entity accessed through its getter and setter pairs, since the
 * @Id on getId selects property access. Besides the caller-assigned 32-character id, each row
 * stores a name, an image URL, a Float price, a URL, goodsitemid and shopName. shopName is the
 * only property whose column name, shop_name, differs from the property name.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * AydGoods entity.
 */
@Entity
@Table(name = "ayd_goods")
public class AydGoods implements Serializable {

	// Fields
    private String id;
	private String goodsname;
	private String goodsimageurl;
	private Float goodsprice;
	private String goodsurl;
	private String goodsitemid;
	private String shopName;

	// Constructors

	/** default constructor */
	public AydGoods() {
	}

	/** minimal constructor */
	public AydGoods(String id) {
		this.id = id;
	}

	/** full constructor */
	public AydGoods(String id, String goodsname, String goodsimageurl,
			Float goodsprice, String goodsurl, String goodsitemid,String shopName) {
		// Sets all seven fields, so nothing is left null unless null is passed in, unlike the
		// one-argument constructor.
		this.id = id;
		this.goodsname = goodsname;
		this.goodsimageurl = goodsimageurl;
		this.goodsprice = goodsprice;
		this.goodsurl = goodsurl;
		this.goodsitemid = goodsitemid;
		this.shopName = shopName;
	}

	// Property accessors
	@Id 
	@Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		// The id has no generator, so it must be set, non-null and at most 32 characters, before
		// persisting.
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * goodsname is limited to 32 characters, a quarter of the 128 allowed for shop_name and the
	 * URL columns.
	 */
	@Column(name = "goodsname", length = 32)
	public String getGoodsname() {
		return this.goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	@Column(name = "goodsimageurl", length = 128)
	public String getGoodsimageurl() {
		return this.goodsimageurl;
	}

	public void setGoodsimageurl(String goodsimageurl) {
		this.goodsimageurl = goodsimageurl;
	}

	/**
	 * JPA honours precision and scale only for decimal columns, so for this Float property they
	 * set no standard limit.
	 */
	@Column(name = "goodsprice", precision = 12, scale = 0)
	public Float getGoodsprice() {
		return this.goodsprice;
	}

	public void setGoodsprice(Float goodsprice) {
		this.goodsprice = goodsprice;
	}

	@Column(name = "goodsurl", length = 128)
	public String getGoodsurl() {
		return this.goodsurl;
	}

	public void setGoodsurl(String goodsurl) {
		this.goodsurl = goodsurl;
	}

	@Column(name = "goodsitemid", length = 32)
	public String getGoodsitemid() {
		return this.goodsitemid;
	}

	public void setGoodsitemid(String goodsitemid) {
		this.goodsitemid = goodsitemid;
	}

	/**
	 * The explicit name binds this property to shop_name rather than to a column named after the
	 * property.
	 */
	@Column(name = "shop_name", length = 128)
	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
}
