package com.sybeto.ayd;

import android.app.Application;

/**
 * The app's process-wide state: the API token, the login state, the user's head image and whether
 * an update check has been made since start.
 */
public class MyApplication extends Application {

	/**
	 * Null until onCreate runs; activities read it when they are constructed, so the Application
	 * must exist first.
	 */
	private static MyApplication instance;

	private String token;
	private boolean isLogin = false;
	private String headFile;
	private boolean hasCheckedUpdate = false;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity is created, because several screens call getInstance in their
		// field initialisers.
		instance = this;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setHeadFile(String headFile) {
		this.headFile = headFile;
	}

	public void setHasCheckedUpdate(boolean hasCheckedUpdate) {
		this.hasCheckedUpdate = hasCheckedUpdate;
	}
}
