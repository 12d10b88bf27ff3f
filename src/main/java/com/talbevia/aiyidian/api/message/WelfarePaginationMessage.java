package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.welfare.vo.AydWelfareVo;
import com.zx.framework.core.pagination.Pagination;

/**
 * Response message carrying one page of welfare items.
 */
public class WelfarePaginationMessage extends Message
{
	
	/**
	 * Null until setPagination is called.
	 */
	private Pagination<AydWelfareVo> pagination;

	public Pagination<AydWelfareVo> getPagination() {
		return pagination;
	}

	/**
	 * Returns this so the setter can be chained.
	 */
	public WelfarePaginationMessage setPagination(Pagination<AydWelfareVo> pagination) {
		this.pagination = pagination;
		return this;
	}
	
}
