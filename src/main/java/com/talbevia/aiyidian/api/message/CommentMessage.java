/*
 * Message subclass holding a single comment record; setAydComment stores it and returns the same
 * message, so construction and setting can chain.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.AydComment;

public class CommentMessage extends Message
{

	private AydComment aydComment;

	public AydComment getAydComment() {
		return aydComment;
	}

	public CommentMessage setAydComment(AydComment aydComment) {
		this.aydComment = aydComment;
		return this;
	}
	
}
