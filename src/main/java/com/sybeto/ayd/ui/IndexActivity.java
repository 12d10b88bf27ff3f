/*
 * Builds a tab bar from three parallel arrays, one tab per fragment class, and shows the chosen
 * fragment in the realtabcontent container. Each tap calls selectTab, which marks only that tab
 * selected and replaces the container with a new instance of the fragment, so a tab's state is not
 * kept across switches. A msg extra equal to login opens the user tab; otherwise the first tab
 * opens.
 */
package com.sybeto.ayd.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybeto.ayd.R;
import com.sybeto.ayd.ui.fragment.LoveInfoFragment;
import com.sybeto.ayd.ui.fragment.LovePublicWelfareFragment;
import com.sybeto.ayd.ui.fragment.LoveUserFragment;
import com.sybeto.ayd.ui.fragment.LoveWelfareFragment;

/**
 * 首页: a tab bar that switches the four main fragments in one container. The extra msg="login"
 * that LoginActivity sends opens the user tab.
 */
public class IndexActivity extends FragmentActivity {

	/**
	 * Index of LoveUserFragment in fragments; it has to move with it if the arrays are reordered.
	 */
	private static final int USER_TAB = 3;

	/**
	 * fragments, tabIcons and tabTitles are read by the same index, so they must keep the same
	 * length and order.
	 */
	private final Class<?>[] fragments = { LovePublicWelfareFragment.class,
			LoveInfoFragment.class, LoveWelfareFragment.class, LoveUserFragment.class };
	private final int[] tabIcons = { R.drawable.tab_selector_public_welfare,
			R.drawable.tab_selector_info, R.drawable.tab_selector_welfare,
			R.drawable.tab_selector_user };
	private final int[] tabTitles = { R.string.title_love_public_welfare,
			R.string.title_love_info, R.string.title_love_welfare, R.string.title_love_user };

	private LinearLayout tabBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		tabBar = (LinearLayout) findViewById(android.R.id.tabs);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < fragments.length; i++) {
			// Inflating against the bar without attaching gives the tab the bar's layout params;
			// zero width with weight 1 splits the bar evenly.
			View tab = inflater.inflate(R.layout.tab_item_view, tabBar, false);
			((ImageView) tab.findViewById(R.id.imageview)).setImageResource(tabIcons[i]);
			((TextView) tab.findViewById(R.id.textview)).setText(tabTitles[i]);
			// A final copy of i for the listener to capture.
			final int position = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(position);
				}
			});
			tabBar.addView(tab, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		selectTab("login".equals(getIntent().getStringExtra("msg")) ? USER_TAB : 0);
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			// setSelected drives the icon selectors, so only the chosen tab shows its selected
			// look.
			tabBar.getChildAt(i).setSelected(i == position);
		}
		Fragment fragment = Fragment.instantiate(this, fragments[position].getName());
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.realtabcontent, fragment).commit();
	}
}
