/*
 * Collects a login id and password and posts them, with the application token, to the login
 * endpoint behind a loading dialog. On a status of 1 the credentials are stored in the USER_INFO
 * preferences, the application is marked logged in, its head file is set from the session, and
 * IndexActivity is opened with msg "login". Pressing back on the dialog sets INTERRUPT, which the
 * callback checks so that a late reply changes nothing. The register link opens RegistActivity and
 * the back icon finishes the screen.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.MUserSessionMessage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

/**
 * LoginActivity.java : [登录] 
 * 
 */
public class LoginActivity extends Activity {

	private EditText et_login;// 账户
	private EditText et_pwd;// 密码
	private ImageView app_setting_back;// 返回按钮
	private TextView tv_now_regist;// 马上注册
	private Button login;// 登录按钮
	/**
	 * Captured on each login click and read again in the callback when the credentials are saved.
	 */
	private String loginId;
	private String pwd;

	private Dialog dialog;
	/**
	 * Reset at the start of every attempt and set by the back key, so it only reflects the current
	 * request.
	 */
	private Boolean INTERRUPT = false;

	/**
	 * Name of the private preferences file holding the saved login id and password.
	 */
	private static final String SHAREDPREFERENCES_USER_INFO = "USER_INFO";

	private MyApplication app = MyApplication.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		login = (Button) findViewById(R.id.id_btn_login_login);
		et_login = (EditText) findViewById(R.id.id_et_login_username);
		et_pwd = (EditText) findViewById(R.id.id_et_login_password);
		app_setting_back = (ImageView) findViewById(R.id.app_setting_back);
		tv_now_regist = (TextView) findViewById(R.id.tv_now_regist);
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginId = et_login.getText().toString();
				pwd = et_pwd.getText().toString();

				// Only exactly empty fields are rejected, so a field holding just spaces still
				// triggers a request.
				if ("".equals(loginId)) {
					Toast.makeText(getApplicationContext(), "用户名不能为空!",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(pwd)) {
					Toast.makeText(getApplicationContext(), "密码不能为空!",
							Toast.LENGTH_SHORT).show();
				} else {
					login();
				}

			}
		});
		tv_now_regist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegistActivity.class);
				startActivity(intent);
			}
		});

		app_setting_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void login() {

		try {
			// Cleared here so that a cancelled earlier attempt does not silence this one.
			INTERRUPT = false;
			// 加载等待框
			dialog = DialogUtil.createLoadingDialog(this, "正在登陆...", true);
			dialog.show();
			// Returning false below leaves the key to the dialog's default handling. The listener
			// only records the interruption.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Only the down action counts, so a single back press sets the flag once.
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getAction() == KeyEvent.ACTION_DOWN) {
						INTERRUPT = true;
					}
					return false;
				}
			});
			HttpUtils http = new HttpUtils();
			// 取消缓存
			http.configDefaultHttpCacheExpiry(0L);
			Integer timeoutSecond = this.getResources().getInteger(
					R.integer.timeout_second);
			http.configTimeout(timeoutSecond * 1000);

			RequestParams params = new RequestParams();
			// The login id and token travel in the query string, while the password goes in the
			// POST body.
			params.addQueryStringParameter("loginid", loginId);
			params.addBodyParameter("password", pwd);
			params.addQueryStringParameter("token", app.getToken());
			http.send(
					HttpRequest.HttpMethod.POST,
					getResources().getString(R.string.host)
							+ getResources().getString(R.string.loginUrl),
					params, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// Dismissed first so that the dialog closes on every outcome,
								// including an interrupted one.
								dialog.dismiss();
								// When the user backed out of the dialog, the reply is ignored and
								// nothing is stored or opened.
								if (!INTERRUPT) { // 没有中断
									if (responseInfo.statusCode == 200) {
										String jsonData = responseInfo.result;
										// 解析
										MUserSessionMessage mUserSessionMessage = GsonUtil
												.json2Bean(
														jsonData,
														MUserSessionMessage.class);
										// Any status other than 1 counts as a failure, and the
										// server's message is shown as is.
										if (mUserSessionMessage.getStatus() != 1) {// 返回登陆失败信息
											Toast.makeText(
													getApplicationContext(),
													mUserSessionMessage
															.getMessage(),
													Toast.LENGTH_SHORT).show();
										} else {// 成功
											// 存储账号密码
											SharedPreferences preferences = getSharedPreferences(
													SHAREDPREFERENCES_USER_INFO,
													Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = preferences.edit();
											editor.putString("loginId", loginId);
											editor.putString("password", pwd);
											// commit writes synchronously, so the values are on
											// disk before the next screen starts.
											editor.commit();
											app.setIsLogin(true);
											// 头像存储
											app.setHeadFile(mUserSessionMessage
													.getmUserSession()
													.getHeadportrait());
											// 实现页面的跳转
											Intent intent = new Intent();
											intent.setClass(LoginActivity.this,
													IndexActivity.class);
											Bundle bundle = new Bundle();
											bundle.putString("msg", "login");
											intent.putExtras(bundle);
											startActivity(intent);
										}

									}
								}
							} catch (Exception e) {
								// Covers parse errors and a missing session or head portrait in
								// the reply.
								dialog.dismiss();
								Toast.makeText(getApplicationContext(),
										"SORRY,登陆失败!", Toast.LENGTH_SHORT)
										.show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							dialog.dismiss();
							Toast.makeText(getApplicationContext(),
									"SORRY,登陆失败!", Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			// Reached only if setting up the dialog or request throws before sending.
			Toast.makeText(getApplicationContext(), "SORRY,登陆失败!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
