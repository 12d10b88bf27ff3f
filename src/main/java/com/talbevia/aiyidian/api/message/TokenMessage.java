/*
 * Message subclass carrying a single token string; setToken returns this for chaining.
 */
package com.talbevia.aiyidian.api.message;

public class TokenMessage extends Message
{

	private String token;

	public String getToken() {
		return token;
	}

	public TokenMessage setToken(String token) {
		this.token = token;
		return this;
	}
	
}
