/*
 * Message subclass holding a single performer record for a project; setAydPerformer stores it and
 * returns this, allowing chained calls.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.AydPerformer;

public class ProjectPerformerMessage extends Message
{

	private AydPerformer aydPerformer;

	public AydPerformer getAydPerformer() {
		return aydPerformer;
	}

	public ProjectPerformerMessage setAydPerformer(AydPerformer aydPerformer) {
		this.aydPerformer = aydPerformer;
		return this;
	}
	
}
