/*
 * Exercises the project list on IndexActivity's first tab. open waits for the first page of three,
 * pullUp scrolls to the bottom and drags up to load the next page, and tap clicks a row and
 * returns the intent it started. The four projects on the server give a first page of three and a
 * second page of one.
 */
package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.ScrollView;

import com.sybeto.ayd.ui.IndexActivity;
import com.sybeto.ayd.ui.PublicWelfareInfoActivity;
import com.talbevia.aiyidian.project.vo.AydProjectVo;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The first tab: the project list, three a page. */
public class ProjectListTest extends AppTest {

	private IndexActivity index;
	private ListView list;

	private void open() {
		index = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
		list = (ListView) index.findViewById(R.id.id_lv_public_welfare_lv);
		waitFor(() -> list.getAdapter().getCount() == 3);
	}

	private void pullUp() {
		ScrollView scroll = (ScrollView) index.findViewById(R.id.msv_scroll_view);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		pull(index.findViewById(R.id.main_pull_refresh_view), -300);
	}

	private Intent tap(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return nextStarted(index);
	}

	@Test
	public void pullingUpAwayFromTheBottomOrTooShortLoadsNothing() {
		open();
		// Without scrolling to the bottom first, a pull-up must not load; the -20 pull below is
		// made at the bottom but is too short to trigger one.
		pull(index.findViewById(R.id.main_pull_refresh_view), -300);
		ScrollView scroll = (ScrollView) index.findViewById(R.id.msv_scroll_view);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		pull(index.findViewById(R.id.main_pull_refresh_view), -20);
		// A condition that is already true still idles the main looper once, running whatever the
		// pulls posted before the checks.
		waitFor(() -> true);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pagesThroughProjectsAndOpensTheTappedOne() {
		open();
		assertEquals("山区儿童午餐计划", ((AydProjectVo) list.getAdapter().getItem(0)).getProjecttheme());

		pullUp();
		waitFor(() -> list.getAdapter().getCount() == 4);
		Intent intent = tap(3);
		assertEquals(PublicWelfareInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("p4", intent.getStringExtra("projectId"));
		assertEquals("乡村图书角", intent.getStringExtra("projecttheme"));
		assertEquals("为乡村学校建一个图书角。", intent.getStringExtra("projectsummary"));

		pullUp();
		waitForToast(index.getString(R.string.ayd_pull_to_refresh_last_page));
		assertEquals(4, list.getAdapter().getCount());

		((ScrollView) index.findViewById(R.id.msv_scroll_view)).scrollTo(0, 0);
		// A pull-down at the top refreshes from the first page and replaces the list, so the count
		// drops back from 4 to 3.
		pull(index.findViewById(R.id.main_pull_refresh_view), 300);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("山区儿童午餐计划", tap(0).getStringExtra("projecttheme"));
	}
}
