/*
 * Holds one shared goods entry, a link to the goods and a link to its image, as a JPA entity on
 * table ayd_recommend_goods. The mapping annotations sit on the getters, so the provider reads and
 * writes through these accessors rather than the fields.
 */
package com.talbevia.aiyidian.po;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品分享内容
 */
@Entity
@Table(name="ayd_recommend_goods")
public class AydRecommendGoods implements Serializable {

	// Fields    

    
     private String id;
     private String goodsurl;
     private String goodsimageurl;


    // Constructors

    /** default constructor */
    public AydRecommendGoods() {
    }

	/** minimal constructor */
    public AydRecommendGoods(String id) {
        // Leaves both URLs null, which their columns accept because neither sets nullable=false.
        this.id = id;
    }
    
    /** full constructor */
    public AydRecommendGoods(String id, String goodsurl, String goodsimageurl) {
        this.id = id;
        this.goodsurl = goodsurl;
        this.goodsimageurl = goodsimageurl;
    }

   
    // Property accessors
    @Column(name="id", unique=true, nullable=false, length=32)
    @Id
    public String getId() {
        // The 32-character key has no generator annotation, so the id must be set before the
        // entity is persisted.
        return this.id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Allows up to 128 characters, as the image URL does.
     */
    @Column(name="goodsurl", length=128)
    public String getGoodsurl() {
        return this.goodsurl;
    }
    
    public void setGoodsurl(String goodsurl) {
        this.goodsurl = goodsurl;
    }
    
    @Column(name="goodsimageurl", length=128)
    public String getGoodsimageurl() {
        return this.goodsimageurl;
    }
    
    public void setGoodsimageurl(String goodsimageurl) {
        this.goodsimageurl = goodsimageurl;
    }
   
}
