/*
 * Stand-in for the Umeng share SDK (a share service): keeps the content set for each platform and
 * opens a plain panel listing the usable platforms with the content's title and link. It sends
 * nothing anywhere.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);

	public void setShareMedia(BaseShareContent content) {
		contents.put(content.getPlatform(), content);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceShowPanel) {
		List<SHARE_MEDIA> platforms = config.usablePlatforms(activity);
		String[] items = new String[platforms.size()];
		for (int i = 0; i < items.length; i++) {
			BaseShareContent content = contents.get(platforms.get(i));
			items[i] = platforms.get(i) + (content == null ? ""
					: ": " + content.getTitle() + " " + content.getTargetUrl());
		}
		new AlertDialog.Builder(activity).setTitle("分享").setItems(items, null).show();
	}
}
