/*
 * Message subclass holding a single donor record for a project; setAydDonors stores it and returns
 * this so calls chain.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.po.AydDonors;

public class ProjectDonorsMessage extends Message
{

	private AydDonors aydDonors;

	public AydDonors getAydDonors() {
		return aydDonors;
	}

	public ProjectDonorsMessage setAydDonors(AydDonors aydDonors) {
		this.aydDonors = aydDonors;
		return this;
	}
	
}
