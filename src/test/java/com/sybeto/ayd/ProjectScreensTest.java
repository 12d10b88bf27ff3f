/*
 * Opens each screen of a project the way its callers do and checks what the screen loads from the
 * API server and which screen its buttons start. start turns key/value pairs into string extras,
 * icon reads which drawable resource an ImageView shows, opened taps a view and returns one extra
 * of the started intent, and sharePanel lists the items of the latest share dialog. start, icon
 * and sharePanel are also used by GameTest and NewsTest. Tests that need a user call login first,
 * so the app's token belongs to that user.
 */
package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sybeto.ayd.ui.DonateActivity;
import com.sybeto.ayd.ui.DonateGetActivity;
import com.sybeto.ayd.ui.DonateNowActivity;
import com.sybeto.ayd.ui.ProjectCommentsActivity;
import com.sybeto.ayd.ui.ProjectDonateRankingActivity;
import com.sybeto.ayd.ui.PublicWelfareInfoActivity;
import com.sybeto.ayd.ui.PublicWelfareInfoDetailActivity;
import com.sybeto.ayd.view.MyProgressBar;
import com.talbevia.aiyidian.api.message.ProjectRankingDetailMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A project's screens, each started with the extras its caller hands it. */
public class ProjectScreensTest extends AppTest {

	static <T extends Activity> T start(Class<T> type, String... extras) {
		Bundle bundle = new Bundle();
		// Extras alternate key and value; for example, "projectId", "p1" puts projectId=p1. An odd
		// count throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < extras.length; i += 2) {
			bundle.putString(extras[i], extras[i + 1]);
		}
		Intent intent = new Intent(MyApplication.getInstance(), type).putExtras(bundle);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static int icon(Activity activity, int id) {
		// Robolectric records the resource id a drawable was created from, so tests compare ids
		// such as R.drawable.ayd_collect_pic instead of bitmaps.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String opened(Activity activity, int id, Class<?> expected, String extra) {
		click(activity, id);
		// nextStarted hands back the oldest started intent not yet read, so each call checks the
		// activity its own click started. If the click started nothing, intent is null and the
		// next line throws NullPointerException.
		Intent intent = nextStarted(activity);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra(extra);
	}

	static String sharePanel() {
		// The items come out as one string, so callers look for a "QQ: " or "WEIXIN: " entry with
		// contains.
		return Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
	}

	@Test
	public void projectScreenShowsTheProjectCollectsAndOpensItsScreens() throws Exception {
		login("zhangsan");
		PublicWelfareInfoActivity screen = start(PublicWelfareInfoActivity.class,
				"projectId", "p1", "projecttheme", "山区儿童午餐计划", "projectsummary", "午餐");
		// The theme text is filled in once the project detail arrives, so it marks the point where
		// the other fields are set too.
		waitForText(screen, R.id.tv_project_projecttheme, "山区儿童午餐计划");
		assertEquals("阳光基金会", text(screen, R.id.tv_project_donatorname));
		assertEquals("希望小学志愿队", text(screen, R.id.tv_project_performername));
		assertEquals("午餐餐券", text(screen, R.id.tv_project_donategoods));
		assertEquals("2", text(screen, R.id.tv_project_first_partincount));
		assertEquals("200", text(screen, R.id.tv_project_first_donatetarget));
		assertEquals(30, ((MyProgressBar) screen.findViewById(R.id.processBar)).getProgress());
		// The donor image arrives later than the text, so the test waits until the view holds a
		// BitmapDrawable.
		waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_project_donaterimage)).getDrawable() instanceof BitmapDrawable);

		click(screen, R.id.id_public_welfare_info_collect);
		waitForToast("收藏成功");
		assertEquals(R.drawable.ayd_collect_pic, icon(screen, R.id.id_public_welfare_info_collect));
		// The collect is checked on the server too: p1's collectcount is 1 after this user's
		// collect.
		assertEquals(1, api("api/project/detail?projectId=p1").getAsJsonObject("projectVo").get("collectcount").getAsInt());
		click(screen, R.id.id_public_welfare_info_collect);
		waitForToast("已取消收藏");
		assertEquals(R.drawable.ayd_collect_ico, icon(screen, R.id.id_public_welfare_info_collect));

		// d1 and f1 come from the project detail the screen loaded, not from the extras it was
		// started with, which carry only the id, theme and summary.
		assertEquals("d1", opened(screen, R.id.id_layout_public_welfare_donate, DonateActivity.class, "donatorsId"));
		assertEquals("f1", opened(screen, R.id.id_layout_public_welfare_donate_get, DonateGetActivity.class, "performerId"));
		assertEquals("p1", opened(screen, R.id.id_public_welfare_info_message, ProjectCommentsActivity.class, "projectId"));
		assertEquals("p1", opened(screen, R.id.id_public_welfare_info_rank, ProjectDonateRankingActivity.class, "projectId"));
		assertEquals("午餐", opened(screen, R.id.id_public_welfare_info_read_more, PublicWelfareInfoDetailActivity.class, "projectsummary"));
		assertEquals("山区儿童午餐计划", opened(screen, R.id.id_layout_public_welfare_donate_now, DonateNowActivity.class, "projecttheme"));
	}

	@Test
	public void unknownProjectShowsTheServersRefusalAndKeepsItsButtonsWaiting() {
		// p9 does not exist on the server, which answers with its refusal text, shown as a toast.
		PublicWelfareInfoActivity screen = start(PublicWelfareInfoActivity.class, "projectId", "p9");
		waitForToast("项目不存在");
		// Before a project has loaded, the donor button only asks the user to try later and starts
		// nothing.
		click(screen, R.id.id_layout_public_welfare_donate);
		assertEquals(screen.getString(R.string.str_project_later_try), ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextStarted(screen));
	}

	@Test
	public void donorAndPerformerScreensShowTheirOrganisation() {
		DonateActivity donor = start(DonateActivity.class, "donatorsId", "d2");
		waitForText(donor, R.id.tv_project_donatorsname, "绿色家园协会");
		assertEquals("绿色家园协会致力于环境保护与植树造林。", text(donor, R.id.tv_project_donatorssummary));
		waitFor(() -> ((ImageView) donor.findViewById(R.id.iv_project_donatorslogo)).getDrawable() instanceof BitmapDrawable);

		DonateGetActivity performer = start(DonateGetActivity.class, "performerId", "f2");
		waitForText(performer, R.id.tv_project_performername, "社区服务中心");
		assertEquals("社区服务中心为老人和残障人士提供日常帮助。", text(performer, R.id.tv_project_performersummary));
		waitFor(() -> ((ImageView) performer.findViewById(R.id.iv_project_performerlogo)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void detailPageLoadsTheProjectPageCollectsAndShares() throws Exception {
		login("lisi");
		PublicWelfareInfoDetailActivity page = start(PublicWelfareInfoDetailActivity.class,
				"projectId", "p2", "projecttheme", "城市植树行动", "projectsummary", "种树");
		// The page's WebView loads staticHtmlUrl followed by the project id and ".html".
		assertEquals(page.getString(R.string.staticHtmlUrl) + "p2.html",
				shadowOf((WebView) page.findViewById(R.id.id_public_welfare_info_detail_wv)).getLastLoadedUrl());
		click(page, R.id.id_public_welfare_info_collect);
		waitForToast("收藏成功");
		assertEquals("p2", opened(page, R.id.id_public_welfare_info_message, ProjectCommentsActivity.class, "projectId"));
		click(page, R.id.id_public_welfare_info_share);
		assertTrue(sharePanel(), sharePanel().contains("QQ: 城市植树行动 " + page.getString(R.string.staticHtmlUrl) + "p2.html"));
	}

	@Test
	public void commentsListAddAndRefuseEmpty() throws Exception {
		login("zhangsan");
		ProjectCommentsActivity comments = start(ProjectCommentsActivity.class, "projectId", "p1");
		ListView list = (ListView) comments.findViewById(R.id.lv_project_comments);
		waitFor(() -> list.getAdapter().getCount() == 2);

		// An empty box and a box of spaces get different refusals, and neither adds a comment.
		click(comments, R.id.ayd_add_comment);
		waitForToast("请先填写评论内容");
		type(comments, R.id.ayd_comment_content, "  ");
		click(comments, R.id.ayd_add_comment);
		waitForToast("评论内容不能为空");
		assertEquals(2, list.getAdapter().getCount());
		type(comments, R.id.ayd_comment_content, "加油");
		click(comments, R.id.ayd_add_comment);
		// The list grows to 3, and the box is cleared, after the server accepts the comment.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("", text(comments, R.id.ayd_comment_content));
		assertEquals(3, api("api/project/comments?projectId=p1&pagination.rows=10").getAsJsonObject("pagination")
				.getAsJsonArray("datas").size());

		// the row that showed the new comment's avatar, reused for a comment without one
		View row = list.getAdapter().getView(2, null, list);
		ImageView avatar = (ImageView) row.findViewById(R.id.umeng_socialize_comment_avatar);
		// Waiting for the avatar first makes the null below prove that the adapter cleared an
		// image that was set.
		waitFor(() -> avatar.getDrawable() != null);
		list.getAdapter().getView(0, row, list);
		assertNull(avatar.getDrawable());
	}

	@Test
	public void commentsLoadMoreThatFailsAsksForTheSamePageAgain() throws Exception {
		String token = login("zhangsan");
		// Nine extra comments join the two seeded ones, 11 in all, so the first page shows 10 and
		// one is left for load more.
		for (int i = 1; i <= 9; i++) {
			api("api/project/comment?projectId=p1&commentContent=" + i + "&token=" + token);
		}
		Intent intent = new Intent(MyApplication.getInstance(), ProjectCommentsActivity.class).putExtra("projectId", "p1");
		ProjectCommentsActivity comments = Robolectric.buildActivity(ProjectCommentsActivity.class, intent).setup().visible().get();
		ListView list = (ListView) comments.findViewById(R.id.lv_project_comments);
		waitFor(() -> list.getAdapter().getCount() == 10);
		// The failed load-more must leave the page number alone, so the next pull asks for the
		// second page again and brings the 11th comment.
		withServerDown(() -> {
			pull(comments.findViewById(R.id.pp_pull_refresh_view), -300);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		});
		pull(comments.findViewById(R.id.pp_pull_refresh_view), -300);
		waitFor(() -> list.getAdapter().getCount() == 11);
	}

	@Test
	public void rankingOrdersDonorsAndShowsOwnPlace() throws Exception {
		login("lisi");
		ProjectDonateRankingActivity ranking = start(ProjectDonateRankingActivity.class, "projectId", "p1");
		// tv_project_ranking shows the logged-in user's own place: lisi is second, behind 王五 with
		// 40.
		waitForText(ranking, R.id.tv_project_ranking, "2");
		assertEquals("山区儿童午餐计划", text(ranking, R.id.tv_project_theme));
		ListView list = (ListView) ranking.findViewById(R.id.lv_project_ranking);
		ProjectRankingDetailMessage first = (ProjectRankingDetailMessage) list.getAdapter().getItem(0);
		assertEquals("王五", first.getUserName());
		assertEquals("40", first.getDonateCount());
		assertEquals("李四", ((ProjectRankingDetailMessage) list.getAdapter().getItem(1)).getUserName());
	}

	@Test
	public void donateNowMovesTheUsersLovesToTheProject() throws Exception {
		login("wangwu");
		DonateNowActivity donate = start(DonateNowActivity.class,
				"projectId", "p3", "projecttheme", "助残轮椅捐赠", "projectsummary", "轮椅");
		// wangwu holds 40 loves, and pressing donate gives all of them to p3, whose
		// currentdonatecount becomes 40, and then opens the share panel.
		waitForText(donate, R.id.tv_project_mycurrent_love_count, "40");
		click(donate, R.id.ll_project_donate_now);
		waitForToast(donate.getString(R.string.str_project_donate_success));
		assertEquals("0", text(donate, R.id.tv_project_mycurrent_love_count));
		assertEquals(40, api("api/project/detail?projectId=p3").getAsJsonObject("projectVo").get("currentdonatecount").getAsInt());
		assertTrue(sharePanel(), sharePanel().contains("WEIXIN: 助残轮椅捐赠"));

		// With no loves left, a second donate is refused with str_project_current_count, and p3
		// stays at 40.
		click(donate, R.id.ll_project_donate_now);
		waitForToast(donate.getString(R.string.str_project_current_count));
		assertEquals(40, api("api/project/detail?projectId=p3").getAsJsonObject("projectVo").get("currentdonatecount").getAsInt());
	}
}
