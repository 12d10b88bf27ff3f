/*
 * Message subclass returning one welfare view object; the getter and the void setter just hold the
 * reference.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.welfare.vo.AydWelfareVo;

public class WelfareDetailMessage extends Message
{

	private AydWelfareVo welfareVo;

	public AydWelfareVo getWelfareVo()
	{
		return welfareVo;
	}

	public void setWelfareVo(AydWelfareVo welfareVo)
	{
		this.welfareVo = welfareVo;
	}

}
