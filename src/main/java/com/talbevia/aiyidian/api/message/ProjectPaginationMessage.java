/*
 * Message subclass carrying one page of project view objects in the framework Pagination type;
 * setPagination stores the reference and returns the message for chained construction.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.project.vo.AydProjectVo;
import com.zx.framework.core.pagination.Pagination;

public class ProjectPaginationMessage extends Message
{
	
	private Pagination<AydProjectVo> pagination;

	public Pagination<AydProjectVo> getPagination() {
		return pagination;
	}

	public ProjectPaginationMessage setPagination(Pagination<AydProjectVo> pagination) {
		this.pagination = pagination;
		return this;
	}
	
}
