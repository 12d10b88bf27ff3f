/*
 * Registers a new account from a user name and a password. The button refuses either field when
 * empty, and otherwise regist posts them while a loading dialog is shown. On a reply with status 1
 * it opens LoginActivity and finishes; any other status keeps the form. The server's message is
 * shown for every parsed reply, and a fixed failure toast for network errors or replies that will
 * not parse.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.Message;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

/**
 * RegistActivity.java : [注册] 
 * 
 */
public class RegistActivity extends Activity {

	private EditText et_username;// 账户
	private EditText et_password;// 密码
	/**
	 * Copied from the fields at the tap and read by regist.
	 */
	private String loginId;
	private String pwd;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		et_username = (EditText) findViewById(R.id.id_et_register_username);
		et_password = (EditText) findViewById(R.id.id_et_register_password);
		Button regist = (Button) findViewById(R.id.id_btn_regist);
		regist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginId = et_username.getText().toString();
				pwd = et_password.getText().toString();
				// Only exactly empty input is refused, so a name made of spaces is still sent.
				if ("".equals(loginId)) {
					Toast.makeText(getApplicationContext(), "用户名不能为空!",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(pwd)) {
					Toast.makeText(getApplicationContext(), "密码不能为空!",
							Toast.LENGTH_SHORT).show();
				} else {
					regist();
				}
			}
		});
		ImageView app_regist_back = (ImageView) findViewById(R.id.app_regist_back);
		app_regist_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void regist() {
		// The dialog can be cancelled with back while the request runs; the request goes on and
		// its callbacks still act.
		dialog = DialogUtil.createLoadingDialog(this, "正在注册...", true);
		dialog.show();
		HttpUtils http = new HttpUtils();
		http.configDefaultHttpCacheExpiry(0L);
		http.configTimeout(getResources().getInteger(R.integer.timeout_second) * 1000);
		RequestParams params = new RequestParams();
		// The login id goes in the URL query and the password in the POST body.
		params.addQueryStringParameter("loginid", loginId);
		params.addBodyParameter("password", pwd);
		http.send(HttpRequest.HttpMethod.POST, getResources().getString(R.string.host)
				+ getResources().getString(R.string.registUrl), params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Dismissed before parsing, so the dialog closes on every reply.
						dialog.dismiss();
						try {
							Message message = GsonUtil.json2Bean(responseInfo.result, Message.class);
							Toast.makeText(getApplicationContext(), message.getMessage(),
									Toast.LENGTH_SHORT).show();
							// Status 1 means success; any other status keeps the form open after
							// the message is shown.
							if (message.getStatus() == 1) {
								startActivity(new Intent(RegistActivity.this, LoginActivity.class));
								finish();
							}
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "SORRY,注册失败!",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dialog.dismiss();
						Toast.makeText(getApplicationContext(), "SORRY,注册失败!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
