/*
 * Message subclass wrapping one page of comment records in the framework's Pagination type;
 * setPagination stores the page object and returns this, letting a caller build and fill the
 * message in one expression.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.AydComment;
import com.zx.framework.core.pagination.Pagination;

public class CommentPaginationMessage extends Message
{
	
	private Pagination<AydComment> pagination;

	public Pagination<AydComment> getPagination() {
		return pagination;
	}

	public CommentPaginationMessage setPagination(Pagination<AydComment> pagination) {
		this.pagination = pagination;
		return this;
	}
	
}
