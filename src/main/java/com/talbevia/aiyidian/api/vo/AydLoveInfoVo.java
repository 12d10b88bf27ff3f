/*
 * Serializable view object that extends the love-info record with one extra string,
 * loveusedateStr; nothing here derives it from inherited fields, so whoever builds the object must
 * set it.
 */
package com.talbevia.aiyidian.api.vo;

import com.talbevia.aiyidian.po.AydLoveInfo;

import java.io.Serializable;

public class AydLoveInfoVo extends AydLoveInfo implements Serializable
{
    private String loveusedateStr;

    public String getLoveusedateStr()
    {
        return loveusedateStr;
    }

    public void setLoveusedateStr(String loveusedateStr)
    {
        this.loveusedateStr = loveusedateStr;
    }
}
