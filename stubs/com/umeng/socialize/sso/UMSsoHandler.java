/* Stand-in for the Umeng share SDK (a share service): a platform handler a screen registers. */
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

	private final Context context;
	protected SHARE_MEDIA platform;

	protected UMSsoHandler(Context context, SHARE_MEDIA platform) {
		this.context = context;
		this.platform = platform;
	}

	public void addToSocialSDK() {
		SocializeConfig.register(context, platform);
	}
}
