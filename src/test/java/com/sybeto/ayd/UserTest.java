package com.sybeto.ayd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sybeto.ayd.adapter.DonateAdater;
import com.sybeto.ayd.ui.AboutActivity;
import com.sybeto.ayd.ui.EditPasswordActivity;
import com.sybeto.ayd.ui.EditUserInfoActivity;
import com.sybeto.ayd.ui.IndexActivity;
import com.sybeto.ayd.ui.LoginActivity;
import com.sybeto.ayd.ui.PublicWelfareInfoActivity;
import com.sybeto.ayd.ui.RegistActivity;
import com.sybeto.ayd.ui.SettingActivity;
import com.sybeto.ayd.ui.fragment.MineFocusActivity;
import com.sybeto.ayd.ui.fragment.MineLoveActivity;
import com.sybeto.ayd.ui.fragment.MineRankActivity;
import com.talbevia.aiyidian.po.AydUserStatisics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** The user centre: account, login, the user tab's screens and settings. */
public class UserTest extends AppTest {

	private static String opened(Activity activity) {
		return nextStarted(activity).getComponent().getClassName();
	}

	@Test
	public void registerRefusesEmptyFieldsAndTakenNamesAndOpensLogin() throws Exception {
		RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
		click(regist, R.id.id_btn_regist);
		waitForToast("用户名不能为空!");
		type(regist, R.id.id_et_register_username, "zhaoliu");
		click(regist, R.id.id_btn_regist);
		waitForToast("密码不能为空!");
		type(regist, R.id.id_et_register_password, "654321");
		click(regist, R.id.id_btn_regist);
		waitForToast("注册成功");
		assertFalse(server.requestLog.toString(), server.requestLog.toString().contains("654321"));
		assertEquals(LoginActivity.class.getName(), opened(regist));

		RegistActivity again = Robolectric.setupActivity(RegistActivity.class);
		type(again, R.id.id_et_register_username, "zhaoliu");
		type(again, R.id.id_et_register_password, "x");
		click(again, R.id.id_btn_regist);
		waitForToast("用户名已存在");
		assertFalse(again.isFinishing());
	}

	@Test
	public void loginRefusesEmptyAndWrongAndOpensTheUserTab() throws Exception {
		token();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.id_btn_login_login);
		waitForToast("用户名不能为空!");
		type(login, R.id.id_et_login_username, "lisi");
		click(login, R.id.id_btn_login_login);
		waitForToast("密码不能为空!");
		type(login, R.id.id_et_login_password, "wrong");
		click(login, R.id.id_btn_login_login);
		waitForToast("用户名或密码错误");
		assertFalse(MyApplication.getInstance().isLogin());

		type(login, R.id.id_et_login_password, "123456");
		click(login, R.id.id_btn_login_login);
		waitFor(() -> MyApplication.getInstance().isLogin());
		assertFalse(server.requestLog.toString(), server.requestLog.toString().contains("123456"));
		SharedPreferences prefs = login.getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
		assertEquals("lisi", prefs.getString("loginId", null));
		Intent intent = nextStarted(login);
		assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("login", intent.getStringExtra("msg"));
	}

	@Test
	public void userTabLoggedOutOpensLoginAndRegister() {
		Intent intent = new Intent(MyApplication.getInstance(), IndexActivity.class).putExtra("msg", "login");
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
		click(index, R.id.id_ask_login_login);
		assertEquals(LoginActivity.class.getName(), opened(index));
		click(index, R.id.id_ask_login_regist);
		assertEquals(RegistActivity.class.getName(), opened(index));
	}

	@Test
	public void mineScreensListCollectedProjectsRankAndLoves() throws Exception {
		String token = login("wangwu");
		api("api/project/collect?projectId=p3&token=" + token);

		MineFocusActivity focus = Robolectric.setupActivity(MineFocusActivity.class);
		ListView focusList = (ListView) focus.findViewById(R.id.id_lv_foucs);
		waitFor(() -> focusList.getAdapter() != null && focusList.getAdapter().getCount() == 1);
		focusList.performItemClick(focusList.getAdapter().getView(0, null, focusList), 0, 0);
		Intent project = nextStarted(focus);
		assertEquals(PublicWelfareInfoActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("p3", project.getStringExtra("projectId"));

		MineRankActivity rank = Robolectric.setupActivity(MineRankActivity.class);
		waitForText(rank, R.id.my_month_rank, "1");
		assertEquals("60", text(rank, R.id.my_donate_count));
		assertEquals(2, ((ListView) rank.findViewById(R.id.id_lv_donate)).getAdapter().getCount());

		MineLoveActivity love = Robolectric.setupActivity(MineLoveActivity.class);
		waitForText(love, R.id.my_love_count, "40");
		assertEquals("100", text(love, R.id.my_get_total_love_count));
		assertEquals(3, ((ListView) love.findViewById(R.id.id_lv_loves)).getAdapter().getCount());
	}

	@Test
	public void aRankRowReusedForALaterRankLosesTheMedalColour() {
		List<AydUserStatisics> ranks = Arrays.asList(new AydUserStatisics(), new AydUserStatisics(),
				new AydUserStatisics(), new AydUserStatisics());
		DonateAdater adapter = new DonateAdater(MyApplication.getInstance(), ranks);
		View row = adapter.getView(0, null, null);
		adapter.getView(3, row, null);
		TextView rank = (TextView) row.findViewById(R.id.tv_donate_ranking_num);
		assertEquals("4", rank.getText().toString());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) rank.getBackground()).getColor());
	}

	@Test
	public void editUserInfoLoadsAndSavesTheDetails() throws Exception {
		String token = login("lisi");
		EditUserInfoActivity edit = Robolectric.setupActivity(EditUserInfoActivity.class);
		waitForText(edit, R.id.et_user_nickname, "李四");
		assertTrue(((RadioButton) edit.findViewById(R.id.rb_female)).isChecked());
		type(edit, R.id.et_user_nickname, "小李");
		type(edit, R.id.et_user_phonenum, "13900000000");
		click(edit, R.id.bt_save_user_info);
		waitForToast("保存成功");
		assertEquals("小李", api("api/user/info?token=" + token).getAsJsonObject("mobileUserVo").get("nickname").getAsString());
	}

	@Test
	public void settingsShowVersionOfferUpdateOpenAboutAndLogOut() throws Exception {
		login("zhangsan");
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("1.0", text(settings, R.id.tv_app_current_versioncode));
		withServerDown(() -> {
			click(settings, R.id.rl_app_update);
			waitFor(() -> ShadowLog.getLogsForTag("UpdateApp").stream().anyMatch(log -> "version.json file is null".equals(log.msg)));
		});
		click(settings, R.id.rl_app_update);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains(settings.getString(R.string.new_version_name) + "1.1"));

		click(settings, R.id.rl_app_about);
		Intent about = nextStarted(settings);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("1.0", text(Robolectric.buildActivity(AboutActivity.class, about).setup().get(), R.id.tv_app_current_versioncode));
		click(settings, R.id.rl_app_edit_password);
		assertEquals(EditPasswordActivity.class.getName(), opened(settings));
		click(settings, R.id.rl_app_back);
		assertFalse(MyApplication.getInstance().isLogin());
		assertEquals(LoginActivity.class.getName(), opened(settings));
	}

	@Test
	public void changePasswordRefusesMistakesAndTheNewOneLogsIn() throws Exception {
		login("zhangsan");
		EditPasswordActivity edit = Robolectric.setupActivity(EditPasswordActivity.class);
		click(edit, R.id.btn_confirm_password);
		waitForToast("请填写当前密码");
		type(edit, R.id.tv_edit_current_password, "bad");
		click(edit, R.id.btn_confirm_password);
		waitForToast("请填写新密码");
		type(edit, R.id.tv_edit_new_password, "abcdef");
		click(edit, R.id.btn_confirm_password);
		waitForToast("请填写确认密码");
		type(edit, R.id.tv_edit_confirm_password, "abcdeX");
		click(edit, R.id.btn_confirm_password);
		waitForToast("请填写新密码和确认密码不一致");
		type(edit, R.id.tv_edit_confirm_password, "abcdef");
		click(edit, R.id.btn_confirm_password);
		waitForToast("当前密码错误");
		type(edit, R.id.tv_edit_current_password, "123456");
		click(edit, R.id.btn_confirm_password);
		waitForToast("修改成功");
		assertFalse(server.requestLog.toString(), server.requestLog.toString().contains("abcdef"));
		String token = token();
		assertEquals(1, api("api/login?loginid=zhangsan&password=abcdef&token=" + token).get("status").getAsInt());
	}
}
