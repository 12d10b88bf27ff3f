package com.sybeto.ayd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.sybeto.ayd.ui.GuideActivity;
import com.sybeto.ayd.ui.IndexActivity;
import com.sybeto.ayd.ui.SplashActivity;
import com.talbevia.aiyidian.project.vo.AydProjectVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app in its host with the API server stand-in: SplashActivity, through the guide, to
 * IndexActivity, and prints what its list shows. Run with mvn test -Dtest=Launch; the ordinary
 * test run leaves it out.
 */
public class Launch extends AppTest {

	@Test
	public void launch() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Three seconds lets the splash screen start the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, nextStarted(splash)).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
		click(guide, R.id.btn_start);
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, nextStarted(guide)).setup().get();
		ListView list = (ListView) index.findViewById(R.id.id_lv_public_welfare_lv);
		// The list fills only once the project answer arrives.
		waitFor(() -> list.getAdapter().getCount() > 0);
		System.out.println(index.getString(R.string.title_love_public_welfare) + ":");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			AydProjectVo project = (AydProjectVo) list.getAdapter().getItem(i);
			System.out.println("  " + project.getProjecttheme() + "  " + project.getCurrentdonatecount() + "/"
					+ project.getDonatetarget() + "  " + project.getProjectsummary());
		}
	}
}
