/*
 * Collects an applicant's name, sex, phone, address and card number and sends them to the server
 * with the token and the welfare id from the intent. The save button checks the fields in form
 * order and toasts the first one left empty, and only when all are filled does saveInfo run.
 * saveInfo shows a loading dialog and sends every value as a query parameter of a GET. A status 1
 * reply finishes the screen; otherwise the user stays and can try again.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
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

/**
 * RegistInfoBlankActivity.java : [福利申请人信息] the applicant's details, sent with the welfare
 * offer's id; the server records the application with them.
 */
public class RegistInfoBlankActivity extends Activity {

	private EditText et_user_realname;
	private RadioGroup radioGroup;
	private EditText et_user_mobile;
	private EditText et_user_address;
	private EditText et_user_disablecardnum;
	/**
	 * From the intent's welfareId extra, read once in onCreate.
	 */
	private String welfareId;
	private Dialog dialog;

	/**
	 * Supplies the token sent with the save.
	 */
	private MyApplication app = MyApplication.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_info_blank);
		welfareId = getIntent().getStringExtra("welfareId");
		et_user_realname = (EditText) findViewById(R.id.et_user_realname);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		et_user_mobile = (EditText) findViewById(R.id.et_user_mobile);
		et_user_address = (EditText) findViewById(R.id.et_user_address);
		et_user_disablecardnum = (EditText) findViewById(R.id.et_user_disablecardnum);
		Button btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(et_user_realname.getText().toString())) {
					toast(getResources().getString(R.string.please_blank_name));
				} else if (radioGroup.getCheckedRadioButtonId() == -1) {
					toast(getResources().getString(R.string.please_blank_sex));
				} else if ("".equals(et_user_mobile.getText().toString())) {
					toast(getResources().getString(R.string.please_blank_phone));
				} else if ("".equals(et_user_address.getText().toString())) {
					toast(getResources().getString(R.string.please_blank_address));
				} else if ("".equals(et_user_disablecardnum.getText().toString())) {
					toast(getResources().getString(R.string.please_blank_disable_num));
				} else {
					saveInfo();
				}
			}
		});
	}

	private void toast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	private void saveInfo() {
		dialog = DialogUtil.createLoadingDialog(this, "正在上传信息.", true);
		dialog.show();
		HttpUtils http = new HttpUtils();
		http.configDefaultHttpCacheExpiry(0);
		http.configTimeout(getResources().getInteger(R.integer.timeout_second) * 1000);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", app.getToken());
		params.addQueryStringParameter("welfareId", welfareId);
		params.addQueryStringParameter("realname", et_user_realname.getText().toString());
		// The male button maps to 1 and anything else to 2; the check before saving ensures one
		// button is chosen.
		params.addQueryStringParameter("sex",
				radioGroup.getCheckedRadioButtonId() == R.id.rb_male ? "1" : "2");
		params.addQueryStringParameter("mobilephone", et_user_mobile.getText().toString());
		params.addQueryStringParameter("address", et_user_address.getText().toString());
		params.addQueryStringParameter("disbilitycardid", et_user_disablecardnum.getText().toString());
		// The URL is the host string joined directly to the path string, with no separator added.
		http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host)
				+ getResources().getString(R.string.updateAuthenInfoUrl), params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Dismissed before parsing, so the dialog closes on every reply.
						dialog.dismiss();
						try {
							Message message = GsonUtil.json2Bean(responseInfo.result, Message.class);
							toast(message.getMessage());
							// Only status 1 closes the screen; any other status keeps the filled
							// form for another try.
							if (message.getStatus() == 1) {
								finish();
							}
						} catch (Exception e) {
							// A reply that will not parse as a Message, or parses to null, ends
							// here.
							toast("预约失败!");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dialog.dismiss();
						toast("预约失败!");
					}
				});
	}
}
