package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.sybeto.ayd.ui.GuideActivity;
import com.sybeto.ayd.ui.IndexActivity;
import com.sybeto.ayd.ui.NoNetworkActivity;
import com.sybeto.ayd.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

public class StartTest extends AppTest {

	private Intent splashNext() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return nextStarted(splash);
	}

	@Test
	public void firstStartFetchesTokenAndGoesThroughGuideToIndex() {
		Intent next = splashNext();
		waitFor(() -> MyApplication.getInstance().getToken() != null);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
		click(guide, R.id.btn_start);
		assertEquals(IndexActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

		assertEquals(IndexActivity.class.getName(), splashNext().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkGoesToNoNetworkWhoseRefreshMovesOnWhenItIsBack() {
		ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Intent next = splashNext();
		assertEquals(NoNetworkActivity.class.getName(), next.getComponent().getClassName());
		NoNetworkActivity noNetwork = Robolectric.buildActivity(NoNetworkActivity.class, next).setup().get();
		click(noNetwork, R.id.id_img_no_network_refresh);
		assertEquals(null, nextStarted(noNetwork));
		// back on a wifi-only device: it has no mobile network info
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		click(noNetwork, R.id.id_img_no_network_refresh);
		assertEquals(GuideActivity.class.getName(), nextStarted(noNetwork).getComponent().getClassName());
	}
}
