/*
 * Pages through four inflated guide layouts in a ViewPager. The button on the last page stores
 * true under FIRST_START in the preferences file of the same name, then opens IndexActivity and
 * finishes, so back does not return to the guide.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.sybeto.ayd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: four pages shown on the first start. The last page's button records that the guide has
 * been seen, which SplashActivity and NoNetworkActivity read, and opens the main screen.
 */
public class GuideActivity extends Activity {

	/**
	 * Used both as the preferences file name and as the key inside it.
	 */
	private static final String SHAREDPREFERENCES_FIRST_START = "FIRST_START";

	private final int[] pageLayouts = { R.layout.guide_one, R.layout.guide_two,
			R.layout.guide_three, R.layout.guide_four };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		LayoutInflater inflater = LayoutInflater.from(this);
		final List<View> pages = new ArrayList<View>();
		// The pages are inflated once and kept, so the adapter adds the same views again instead
		// of making new ones.
		for (int layout : pageLayouts) {
			pages.add(inflater.inflate(layout, null));
		}
		pages.get(pages.size() - 1).findViewById(R.id.btn_start)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// commit writes synchronously, so the flag is stored before the next
						// screen starts.
						getSharedPreferences(SHAREDPREFERENCES_FIRST_START, MODE_PRIVATE).edit()
								.putBoolean(SHAREDPREFERENCES_FIRST_START, true).commit();
						startActivity(new Intent(GuideActivity.this, IndexActivity.class));
						finish();
					}
				});
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so a page matches only
				// by identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pages.get(position));
				return pages.get(position);
			}

			// Removing the view when it leaves range lets the same view be added again when it
			// comes back.
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}
		});
	}
}
