/*
 * Message subclass carrying a mobile user session object; the accessors are named getmUserSession
 * and setmUserSession, and the setter returns this.
 */
package com.talbevia.aiyidian.api.message;

import com.talbevia.aiyidian.api.vo.MUserSession;

public class MUserSessionMessage extends Message
{

	private MUserSession mUserSession;

	public MUserSession getmUserSession() {
		return mUserSession;
	}

	public MUserSessionMessage setmUserSession(MUserSession mUserSession) {
		this.mUserSession = mUserSession;
		return this;
	}
	
}
