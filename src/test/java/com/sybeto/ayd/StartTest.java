package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.sybeto.ayd.ui.GuideActivity;
import com.sybeto.ayd.ui.IndexActivity;
import com.sybeto.ayd.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartGoesThroughGuide() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
		guide.findViewById(R.id.btn_start).performClick();
		assertEquals(IndexActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(IndexActivity.class).setup();
	}
}
