/*
 * Lets a logged-in user change their password. The confirm button copies three fields into
 * newPass, confirmNewPass and currentPass and checks them in order; only when all pass does
 * editPassword POST the old and new password with the app token. editPassword reads those fields,
 * so it must run after the click handler has filled them. On a success status the screen opens
 * SettingActivity and closes itself.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

public class EditPasswordActivity extends Activity {
	private EditText tv_edit_new_password;
	private Button btn_confirm_password;
	private Button closeBtn;
	private ImageView app_setting_back;
	private EditText tv_edit_confirm_password;
	private EditText tv_edit_current_password;

	/**
	 * Filled from the text fields on each confirm click and read by editPassword.
	 */
	private String newPass = "";
	private String confirmNewPass = "";
	private String currentPass = "";
	private MyApplication app = MyApplication.getInstance();
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_password);
		tv_edit_new_password = (EditText) findViewById(R.id.tv_edit_new_password);
		tv_edit_confirm_password = (EditText) findViewById(R.id.tv_edit_confirm_password);
		tv_edit_current_password = (EditText) findViewById(R.id.tv_edit_current_password);
		btn_confirm_password = (Button) findViewById(R.id.btn_confirm_password);
		app_setting_back = (ImageView) findViewById(R.id.app_setting_back);
		
		btn_confirm_password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cleared first so that a null Editable leaves an empty string rather than the
				// previous click's value.
				newPass = "";
				confirmNewPass = "";
				currentPass = "";
				if (tv_edit_new_password.getText() != null) {
					newPass = tv_edit_new_password.getText().toString();
				}
				if (tv_edit_confirm_password.getText() != null) {
					confirmNewPass = tv_edit_confirm_password.getText()
							.toString();
				}
				if (tv_edit_current_password.getText() != null) {
					currentPass = tv_edit_current_password.getText()
							.toString();
				}
				// Checks run in screen order: current, new, confirm, then match. Only the first
				// failing check is reported.
				if ("".equals(currentPass)) {
					Toast.makeText(getApplicationContext(), "请填写当前密码",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(newPass)) {
					Toast.makeText(getApplicationContext(), "请填写新密码",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(confirmNewPass)) {
					Toast.makeText(getApplicationContext(), "请填写确认密码",
							Toast.LENGTH_SHORT).show();
				} else if (!confirmNewPass.equals(newPass)) {
					Toast.makeText(getApplicationContext(), "请填写新密码和确认密码不一致",
							Toast.LENGTH_SHORT).show();
				} else {
					editPassword();
				}
			}
		});
		app_setting_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});
	}
	private void back() {
		finish();
	}
	/**
	 * Posts the change with the values captured by the last confirm click. A status other than 1
	 * shows the server's message; a status of 1 shows a success toast and moves to settings.
	 */
	private void editPassword() {
		try {
			dialog = DialogUtil.createLoadingDialog(
					EditPasswordActivity.this,
					getResources().getString(
							R.string.str_public_welfare_loading), true);
			dialog.show();
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(
					R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			// The token goes in the query string while both passwords go in the POST body.
			params.addBodyParameter("oldPass", currentPass);
			params.addBodyParameter("newPass", newPass);
			String url = getResources().getString(R.string.host)
					+ getResources().getString(R.string.editUserPassword);
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// The dialog is closed before parsing, so every path ends with it
								// closed, including a non-200 reply, which shows no message.
								dialog.dismiss();
								if (responseInfo.statusCode == 200) {
									String result = responseInfo.result;
									Message message = GsonUtil.json2Bean(
											result, Message.class);
									String messageStr=message.getMessage();
									if (!(message.getStatus() == 1)) {
										Toast.makeText(getApplicationContext(),
												messageStr,
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getApplicationContext(),
												"修改成功",
												Toast.LENGTH_SHORT).show();
										// Finishing after opening settings means Back does not
										// return to the password form.
										Intent intent = new Intent(EditPasswordActivity.this,SettingActivity.class);
										startActivity(intent);
										finish();
									}
								}
							} catch (Exception e) {
								dialog.dismiss();
								Log.e("修改密码错误", String.valueOf(e.getMessage()));
								Toast.makeText(
										getApplicationContext(),
										"密码修改失败",
										Toast.LENGTH_SHORT).show();
							}
						};

						@Override
						public void onFailure(HttpException error, String msg) {
							dialog.dismiss();
							Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_SHORT).show();
						};
					});
		} catch (Exception e) {
			// Catches errors raised while building or sending the request, before any callback
			// runs.
			dialog.dismiss();
			Toast.makeText(
					getApplicationContext(),
					"密码修改失败",
					Toast.LENGTH_SHORT).show();
		}
		
	}
}
