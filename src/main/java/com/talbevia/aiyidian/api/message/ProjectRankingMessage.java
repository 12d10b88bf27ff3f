/*
 * Message subclass for a project's love ranking: a list of ranking detail entries, the project's
 * theme and the caller's current place, all plain fields with void setters.
 */
package com.talbevia.aiyidian.api.message;

import java.util.ArrayList;
import java.util.List;

/**
 * @descript 爱心榜单
 */
public class ProjectRankingMessage extends Message
{
    /**
     * Starts as an empty ArrayList, so getRankingList returns null only if setRankingList was
     * given null; callers can add entries straight to the returned list.
     */
    private List<ProjectRankingDetailMessage> rankingList = new ArrayList<ProjectRankingDetailMessage>();
    private String projectTheme; // 项目主题
    private String myCurrentOrder; // 我当前的排名

    public List<ProjectRankingDetailMessage> getRankingList()
    {
        return rankingList;
    }

    public void setRankingList(List<ProjectRankingDetailMessage> rankingList)
    {
        this.rankingList = rankingList;
    }

    public String getProjectTheme()
    {
        return projectTheme;
    }

    public void setProjectTheme(String projectTheme)
    {
        this.projectTheme = projectTheme;
    }

    public String getMyCurrentOrder()
    {
        return myCurrentOrder;
    }

    public void setMyCurrentOrder(String myCurrentOrder)
    {
        this.myCurrentOrder = myCurrentOrder;
    }

}
