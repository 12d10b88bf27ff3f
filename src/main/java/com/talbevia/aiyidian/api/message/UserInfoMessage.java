/*
 * Message subclass wrapping one mobile user view object; its setter returns void, so it cannot be
 * chained after construction.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.api.vo.MobileUserVo;

/**
 * @descript 用户信息查询的消息
 */
public class UserInfoMessage extends Message
{
    private MobileUserVo mobileUserVo;

    public MobileUserVo getMobileUserVo()
    {
        return mobileUserVo;
    }

    public void setMobileUserVo(MobileUserVo mobileUserVo)
    {
        this.mobileUserVo = mobileUserVo;
    }
    
}
