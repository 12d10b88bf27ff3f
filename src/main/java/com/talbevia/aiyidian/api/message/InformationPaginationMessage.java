/*
 * Message subclass carrying one page of information records as a framework Pagination;
 * setPagination keeps the given object by reference and returns this so it can be chained onto
 * construction.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.AydInformation;
import com.zx.framework.core.pagination.Pagination;

public class InformationPaginationMessage extends Message
{
	
	private Pagination<AydInformation> pagination;

	public Pagination<AydInformation> getPagination() {
		return pagination;
	}

	public InformationPaginationMessage setPagination(Pagination<AydInformation> pagination) {
		this.pagination = pagination;
		return this;
	}
	
}
