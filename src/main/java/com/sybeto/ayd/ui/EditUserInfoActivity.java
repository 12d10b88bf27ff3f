/*
 * Loads the user's profile into an edit form and sends the edited values back. onCreate wires the
 * views and then calls send in load mode, and the reply fills the nickname, real name, sex and
 * phone fields. The save button builds a fresh token query with the four values and calls send in
 * save mode, which only shows the server's message. Both requests read the token from
 * MyApplication when they are built.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.Message;
import com.talbevia.aiyidian.api.message.UserInfoMessage;
import com.talbevia.aiyidian.api.vo.MobileUserVo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.GsonUtil;

/**
 * EditUserInfoActivity.java : [编辑个人信息] loads the user's details and saves the edited ones.
 */
public class EditUserInfoActivity extends Activity {

	private EditText et_user_nickname;
	private EditText et_user_name;
	private RadioGroup radioGroup;
	private EditText et_user_phonenum;

	/**
	 * Read once when the activity is built; the token itself is fetched from it at each request.
	 */
	private MyApplication app = MyApplication.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		et_user_nickname = (EditText) findViewById(R.id.et_user_nickname);
		et_user_name = (EditText) findViewById(R.id.et_user_name);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		et_user_phonenum = (EditText) findViewById(R.id.et_user_phonenum);
		Button bt_save_user_info = (Button) findViewById(R.id.bt_save_user_info);
		bt_save_user_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RequestParams params = tokenParams();
				params.addQueryStringParameter("nickname", et_user_nickname.getText().toString());
				params.addQueryStringParameter("realname", et_user_name.getText().toString());
				// The sex code is 2 for the female button and 1 otherwise, so with nothing checked
				// the save sends 1.
				params.addQueryStringParameter("sex",
						radioGroup.getCheckedRadioButtonId() == R.id.rb_female ? "2" : "1");
				params.addQueryStringParameter("mobilephone", et_user_phonenum.getText().toString());
				send(R.string.editUserUrl, params, false);
			}
		});
		ImageView app_edit_user_back = (ImageView) findViewById(R.id.app_edit_user_back);
		app_edit_user_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The load starts after the listeners are set, so the form shows its layout values until
		// the reply overwrites them.
		send(R.string.userInfoUrl, tokenParams(), true);
	}

	private RequestParams tokenParams() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", app.getToken());
		return params;
	}

	/** Sends to the given URL; a load fills the fields, a save shows the server's message. */
	private void send(int urlId, RequestParams params, final boolean load) {
		HttpUtils http = new HttpUtils();
		// A cache expiry of zero keeps a repeated GET of the same URL from being answered by the
		// xUtils HTTP cache.
		http.configDefaultHttpCacheExpiry(0);
		// The timeout resource is in seconds and is turned into milliseconds here, so 10 becomes
		// 10000.
		http.configTimeout(getResources().getInteger(R.integer.timeout_second) * 1000);
		http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host)
				+ getResources().getString(urlId), params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// A save reply is parsed only as a plain Message, and its text is shown
					// whatever its status.
					if (!load) {
						Message message = GsonUtil.json2Bean(responseInfo.result, Message.class);
						Toast.makeText(getApplicationContext(), message.getMessage(),
								Toast.LENGTH_SHORT).show();
						return;
					}
					UserInfoMessage message = GsonUtil.json2Bean(responseInfo.result, UserInfoMessage.class);
					// Any status other than 1 shows the server's message and leaves the fields as
					// they are.
					if (message.getStatus() != 1) {
						Toast.makeText(getApplicationContext(), message.getMessage(),
								Toast.LENGTH_SHORT).show();
						return;
					}
					MobileUserVo user = message.getMobileUserVo();
					et_user_nickname.setText(user.getNickname());
					et_user_name.setText(user.getRealname());
					// Any sex value other than the string 2, null included, checks the male
					// button.
					radioGroup.check("2".equals(user.getSex()) ? R.id.rb_female : R.id.rb_male);
					et_user_phonenum.setText(user.getMobilephone());
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), getResources().getString(
							R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On a network failure the library's message text is shown as given.
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
