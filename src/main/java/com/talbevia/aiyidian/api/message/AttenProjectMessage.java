/*
 * Message subclass that holds a list of project view objects; setProjects stores the list as given
 * and returns this so calls can chain.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.project.vo.AydProjectVo;

import java.util.List;

public class AttenProjectMessage extends Message
{
	private List<AydProjectVo> projects;

	public List<AydProjectVo> getProjects() {
		return projects;
	}

	public AttenProjectMessage setProjects(List<AydProjectVo> projects) {
		this.projects = projects;
		return this;
	}
	
}
