/*
 * Message subclass for the donation ranking: it holds a list of per-user statistics records plus
 * the caller's own rank and donation count as strings. Only setAydUserStatisics returns this,
 * while the two string setters return void and cannot be chained.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.AydUserStatisics;

import java.util.List;

/**
 * @descript 爱心榜动态榜单消息
 */
public class DonateRankMessage extends Message
{
    private List<AydUserStatisics> aydUserStatisics;
    /**
     * Both personal values are Strings, so whoever fills them decides the number formatting; each
     * stays null until its setter is called.
     */
    private String myMonthRank;
    private String myDonateCount;

    public String getMyMonthRank()
    {
        return myMonthRank;
    }

    public void setMyMonthRank(String myMonthRank)
    {
        this.myMonthRank = myMonthRank;
    }

    public String getMyDonateCount()
    {
        return myDonateCount;
    }

    public void setMyDonateCount(String myDonateCount)
    {
        this.myDonateCount = myDonateCount;
    }

    public List<AydUserStatisics> getAydUserStatisics()
    {
        return aydUserStatisics;
    }

    public DonateRankMessage setAydUserStatisics(List<AydUserStatisics> aydUserStatisics)
    {
        this.aydUserStatisics = aydUserStatisics;
        return this;
    }

}
