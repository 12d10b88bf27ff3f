/*
 * Message subclass reporting a user's love data: the current count and the total received count as
 * strings, plus a list of love-record view objects. All three setters return void, so the fields
 * are filled one statement at a time.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.api.vo.AydLoveInfoVo;

import java.util.List;

/**
 * @descript 我的爱心信息
 */
public class MyLoveMessage extends Message
{
    /**
     * Counts are Strings, so the filler decides their formatting; each is null until set.
     */
    private String myCurrentLoveCount;
    private String myTotalGetLoveCount;
    private List<AydLoveInfoVo> aydLoveInfos;

    public String getMyCurrentLoveCount()
    {
        return myCurrentLoveCount;
    }

    public void setMyCurrentLoveCount(String myCurrentLoveCount)
    {
        this.myCurrentLoveCount = myCurrentLoveCount;
    }

    public List<AydLoveInfoVo> getAydLoveInfos()
    {
        return aydLoveInfos;
    }

    public void setAydLoveInfos(List<AydLoveInfoVo> aydLoveInfos)
    {
        this.aydLoveInfos = aydLoveInfos;
    }

    public String getMyTotalGetLoveCount()
    {
        return myTotalGetLoveCount;
    }

    public void setMyTotalGetLoveCount(String myTotalGetLoveCount)
    {
        this.myTotalGetLoveCount = myTotalGetLoveCount;
    }

}
