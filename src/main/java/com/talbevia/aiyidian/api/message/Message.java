package com.talbevia.aiyidian.api.message;

/**
 * Base of every response message: status 1 means success, and message is the text for the user.
 */
public class Message
{

	private int status;

	private String message;

	public int getStatus() {
		return status;
	}

	/**
	 * Setters return this, so a message can be built in one chained expression.
	 */
	public Message setStatus(int status) {
		this.status = status;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public Message setMessage(String message) {
		this.message = message;
		return this;
	}

}
