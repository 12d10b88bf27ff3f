/*
 * Checks the news tab and a news page against the API server: paging the list with pull-up
 * gestures, counting a view on tap, a refused refresh, and the page's collect, like and share
 * buttons. The app's requests are answered off the main thread, so each step waits for the screen
 * or the server to show its result.
 */
package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybeto.ayd.ui.IndexActivity;
import com.sybeto.ayd.ui.InfoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The news tab and a news item's page. */
public class NewsTest extends AppTest {

	@Test
	public void newsListPagesAndTappingAnItemCountsAView() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
		((ViewGroup) index.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		// The news list exists only after its tab is shown, so the test waits for the view before
		// reading it.
		waitFor(() -> index.findViewById(R.id.id_lv_info_lv) != null);
		ListView list = (ListView) index.findViewById(R.id.id_lv_info_lv);
		// The first page holds four news items.
		waitFor(() -> list.getAdapter().getCount() == 4);
		ScrollView scroll = (ScrollView) index.findViewById(R.id.msv_scroll_view);
		// With the server stopped, the load-more request fails and the app shows some toast. The
		// two pulls after it must still load the second page, which shows that a failed load does
		// not move the page counter.
		withServerDown(() -> {
			scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
			pull(index.findViewById(R.id.pp_pull_refresh_view), -300);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		});
		// The first pull brings the second page's single item, giving 5; the second finds no more,
		// keeps 5 and shows the last-page toast.
		for (int expected : new int[] { 5, 5 }) {
			scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
			pull(index.findViewById(R.id.pp_pull_refresh_view), -300);
			waitFor(() -> list.getAdapter().getCount() == expected);
		}
		waitForToast(index.getString(R.string.ayd_pull_to_refresh_last_page));

		list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
		Intent intent = nextStarted(index);
		assertEquals(InfoDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("轮椅送到了", intent.getStringExtra("informationtheme"));
		// Position 4 is the first row of the second page of four, so that row's views on the
		// server must reach 21 once the tap is counted.
		waitFor(() -> {
			try {
				return api("api/information/list?pagination.page=2&pagination.rows=4").getAsJsonObject("pagination")
						.getAsJsonArray("datas").get(0).getAsJsonObject().get("views").getAsInt() == 21;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		// a refresh the server refuses, with a token it no longer knows, still ends
		MyApplication.getInstance().setToken("forgotten");
		scroll.scrollTo(0, 0);
		View refresh = index.findViewById(R.id.pp_pull_refresh_view);
		pull(refresh, 300);
		waitForToast("令牌无效,请重新打开应用");
		// The header label, back at its pull text, shows that the refresh ended even though the
		// server refused it.
		assertEquals(index.getString(R.string.ayd_pull_to_refresh_pull_label),
				((TextView) refresh.findViewById(R.id.pull_to_refresh_text)).getText().toString());
	}

	@Test
	public void newsPageShowsCollectStateLikesOnceAndShares() throws Exception {
		String token = login("zhangsan");
		// The item is collected through the API first, so the page must open showing the collected
		// icon.
		api("api/information/collect?informationId=i2&token=" + token);
		InfoDetailActivity page = ProjectScreensTest.start(InfoDetailActivity.class, "informationId", "i2",
				"informationtheme", "午餐计划覆盖十所学校", "informationsummary", "第二期");
		String url = page.getString(R.string.staticHtmlUrl) + "i2.html";
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.id_love_info_wv)).getLastLoadedUrl());
		waitFor(() -> ProjectScreensTest.icon(page, R.id.iv_info_collect) == R.drawable.ayd_collect_pic);
		click(page, R.id.iv_info_collect);
		waitForToast("已取消收藏");
		assertEquals(R.drawable.ayd_collect_ico, ProjectScreensTest.icon(page, R.id.iv_info_collect));

		click(page, R.id.iv_info_comments);
		waitForToast("点赞成功");
		// A second like is refused, so the server's commentcount for i2 stays at 1.
		click(page, R.id.iv_info_comments);
		waitForToast("您已经点过赞了");
		assertEquals(1, api("api/information/isCollect?informationId=i2&token=" + token)
				.getAsJsonObject("information").get("commentcount").getAsInt());

		click(page, R.id.iv_info_share);
		String panel = ProjectScreensTest.sharePanel();
		assertTrue(panel, panel.contains("QQ: 午餐计划覆盖十所学校 " + url));
	}
}
