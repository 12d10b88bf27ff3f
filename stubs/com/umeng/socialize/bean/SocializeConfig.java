/*
 * Stand-in for the Umeng share SDK (a share service): the platforms shown on the share panel, and
 * the platforms whose handlers each screen registered with addToSocialSDK.
 */
package com.umeng.socialize.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SocializeConfig {

	private static final Map<Context, Set<SHARE_MEDIA>> REGISTERED = new WeakHashMap<Context, Set<SHARE_MEDIA>>();

	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = Arrays.asList(platforms);
	}

	public static synchronized void register(Context context, SHARE_MEDIA platform) {
		Set<SHARE_MEDIA> set = REGISTERED.get(context);
		if (set == null) {
			set = EnumSet.noneOf(SHARE_MEDIA.class);
			REGISTERED.put(context, set);
		}
		set.add(platform);
	}

	/** The platforms set for the panel that the given screen has registered. */
	public synchronized List<SHARE_MEDIA> usablePlatforms(Context context) {
		List<SHARE_MEDIA> usable = new ArrayList<SHARE_MEDIA>();
		Set<SHARE_MEDIA> set = REGISTERED.get(context);
		for (SHARE_MEDIA platform : platforms) {
			if (set != null && set.contains(platform)) {
				usable.add(platform);
			}
		}
		return usable;
	}
}
