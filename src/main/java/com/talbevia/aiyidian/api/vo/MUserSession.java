package com.talbevia.aiyidian.api.vo;

import java.io.Serializable;

/**
 * The logged-in user's session as the login answer carries it.
 */
public class MUserSession implements Serializable
{

	/**
	 * Serializable, so the session can be put into an Intent or a Bundle.
	 */
	private String headportrait;

	public String getHeadportrait() {
		return headportrait;
	}

	public void setHeadportrait(String headportrait) {
		this.headportrait = headportrait;
	}

}
