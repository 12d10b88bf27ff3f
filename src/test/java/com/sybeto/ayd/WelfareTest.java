package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sybeto.ayd.ui.IndexActivity;
import com.sybeto.ayd.ui.RegistInfoBlankActivity;
import com.sybeto.ayd.ui.WelfareJoinActivity;
import com.sybeto.ayd.ui.WelfareLimiteGet;
import com.sybeto.ayd.ui.WelfareListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Limited welfare: the offers, receiving one, and the applicant's details it needs. */
public class WelfareTest extends AppTest {

	private static String details(String token) throws Exception {
		return api("api/welfare/authen?welfareId=w1&realname=zs&sex=1&mobilephone=138&address=bj&disbilitycardid=42&token=" + token)
				.get("message").getAsString();
	}

	/** Receiving: refused while logged out, the details screen while none are on file, then received. */
	private static Intent receiveAsPersonDoes(Activity screen, int button) throws Exception {
		click(screen, button);
		waitForToast("请先登录");
		String token = login("zhangsan");
		click(screen, button);
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted(screen)) != null);
		assertEquals(RegistInfoBlankActivity.class.getName(), started[0].getComponent().getClassName());
		assertEquals("预约成功,等待审核!", details(token));
		click(screen, button);
		waitForToast("预约成功,等待审核!");
		return started[0];
	}

	@Test
	public void welfareTabShowsTheOfferAndReceivesItOnceDetailsAreOnFile() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		((ViewGroup) index.findViewById(android.R.id.tabs)).getChildAt(2).performClick();
		waitFor(() -> index.findViewById(R.id.tv_limit_welfare_title) != null);
		waitForText(index, R.id.tv_limit_welfare_title, "免费体检");
		assertEquals("为残障朋友提供一次免费体检。", text(index, R.id.tv_limit_welfare_summary));
		assertEquals("w1", receiveAsPersonDoes(index, R.id.id_ask_login_recivie).getStringExtra("welfareId"));
		click(index, R.id.set_iv);
		assertEquals(WelfareListActivity.class.getName(), nextStarted(index).getComponent().getClassName());

		WelfareLimiteGet limited = Robolectric.buildActivity(WelfareLimiteGet.class).setup().get();
		waitForText(limited, R.id.tv_limit_welfare_title, "免费体检");
		click(limited, R.id.id_ask_login_recivie);
		waitForToast("预约成功,等待审核!");
	}

	@Test
	public void welfareJoinShowsTheTypeTwoOfferAndReceivesIt() throws Exception {
		WelfareJoinActivity join = Robolectric.buildActivity(WelfareJoinActivity.class).setup().get();
		waitForText(join, R.id.tv_welfare_title, "爱心理发日");
		assertEquals("w2", receiveAsPersonDoes(join, R.id.bt_get_welfare_recive).getStringExtra("welfareId"));
	}

	@Test
	public void welfareListShowsTheOffersWithTheirDates() {
		WelfareListActivity list = Robolectric.buildActivity(WelfareListActivity.class).setup().visible().get();
		ListView listView = (ListView) list.findViewById(R.id.lv_welfare_list);
		waitFor(() -> listView.getAdapter().getCount() == 3);
		View first = listView.getAdapter().getView(0, null, listView);
		assertEquals("免费体检", ((TextView) first.findViewById(R.id.tv_welfare_theme_content)).getText().toString());
		assertEquals("2020-01-01", ((TextView) first.findViewById(R.id.tv_welfare_start_date)).getText().toString());
		assertEquals("2099-12-31", ((TextView) first.findViewById(R.id.tv_welfare_end_date)).getText().toString());
		pull(list.findViewById(R.id.pp_pull_refresh_view), -300);
		waitForToast(list.getString(R.string.ayd_pull_to_refresh_last_page));
	}

	@Test
	public void applicantDetailsRefuseEachEmptyFieldAndLetTheApplicationThrough() throws Exception {
		String token = login("lisi");
		Intent intent = new Intent(MyApplication.getInstance(), RegistInfoBlankActivity.class).putExtra("welfareId", "w1");
		RegistInfoBlankActivity screen = Robolectric.buildActivity(RegistInfoBlankActivity.class, intent).setup().get();
		click(screen, R.id.btn_save);
		waitForToast(screen.getString(R.string.please_blank_name));
		type(screen, R.id.et_user_realname, "李四");
		click(screen, R.id.btn_save);
		waitForToast(screen.getString(R.string.please_blank_sex));
		((RadioButton) screen.findViewById(R.id.rb_female)).setChecked(true);
		type(screen, R.id.et_user_mobile, "13800000002");
		click(screen, R.id.btn_save);
		waitForToast(screen.getString(R.string.please_blank_address));
		type(screen, R.id.et_user_address, "上海");
		click(screen, R.id.btn_save);
		waitForToast(screen.getString(R.string.please_blank_disable_num));
		type(screen, R.id.et_user_disablecardnum, "310");
		click(screen, R.id.btn_save);
		waitFor(screen::isFinishing);
		assertTrue(api("api/welfare/receive?welfareId=w2&token=" + token).get("status").getAsInt() == 1);
	}
}
