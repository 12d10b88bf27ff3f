/*
 * Shows the time-limited welfare offer and lets a logged-in user ask to receive it. onCreate binds
 * the views and starts getWelfare, which sends a GET with the user token and welfareType "1". On
 * status 1 it stores the returned id and fills the title, summary and detail, parsing the detail
 * from HTML. The receive button checks login and the stored id before calling saveReciveWelfare. A
 * reply with any status other than 1 goes straight to RegistInfoBlankActivity, without a toast.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.Message;
import com.talbevia.aiyidian.api.message.WelfareDetailMessage;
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
 * 限时福利页面
 * Limited-time counterpart of WelfareJoinActivity. It requests welfareType "1" and renders the
 * detail text as HTML.
 */
public class WelfareLimiteGet extends Activity {

	private Button id_ask_login_recivie;// 申请领取
	private Button id_ask_login_share;// 分享
	private MyApplication app = MyApplication.getInstance();
	/**
	 * Stays empty until the fetch returns a welfare object, and the receive button treats empty or
	 * null as not ready.
	 */
	private String welfareId = "";
	private TextView tv_limit_welfare_title;// 主体
	private TextView tv_limit_welfare_summary;// 福利摘要
	private TextView tv_limit_welfare_detail;// 福利细节
	/**
	 * Each request replaces this field with its own loading dialog, and both of that request's
	 * callbacks dismiss it.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welfare_limit);
		tv_limit_welfare_title = (TextView) findViewById(R.id.tv_limit_welfare_title);
		tv_limit_welfare_summary = (TextView) findViewById(R.id.tv_limit_welfare_summary);
		tv_limit_welfare_detail = (TextView) findViewById(R.id.tv_limit_welfare_detail);
		// 获取网上信息
		getWelfare();
		// 底下按钮
		id_ask_login_recivie = (Button) findViewById(R.id.id_ask_login_recivie);
		id_ask_login_share = (Button) findViewById(R.id.id_ask_login_share);
		// The share button only shows a toast and sends no request.
		id_ask_login_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(WelfareLimiteGet.this, "稍后开启", Toast.LENGTH_SHORT).show();
			}
		});
		id_ask_login_recivie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked first, then the stored id, so a click before a successful fetch
				// only shows a wait toast.
				if (app.isLogin()) {
					if (welfareId != null && !"".equals(welfareId)) {
						saveReciveWelfare();
					} else {
						Toast.makeText(WelfareLimiteGet.this, "请稍候", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(WelfareLimiteGet.this, "请先登录", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 功能描述:信息获取
	 */
	private void getWelfare() {
		try {
			dialog = DialogUtil.createLoadingDialog(this, "正在获取信息.", true);
			dialog.show();

			HttpUtils http = new HttpUtils();
			// A cache expiry of 0 keeps each GET from being served by xUtils' cache.
			http.configDefaultHttpCacheExpiry(0L);
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			// The resource holds seconds: a value of 20 gives 20 * 1000 = 20000 ms.
			http.configTimeout(timeout * 1000);

			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			// 参数1.限时,2不限时
			params.addQueryStringParameter("welfareType", "1");

			http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host)
					+ getResources().getString(R.string.welfareDetailUrl), params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {

					try {
						dialog.dismiss();
						// Replies other than 200 are dropped silently after the dialog is
						// dismissed.
						if (responseInfo.statusCode == 200) {
							String result = responseInfo.result;
							WelfareDetailMessage message = GsonUtil.json2Bean(result, WelfareDetailMessage.class);
							// Any status other than 1 shows the server's message and leaves
							// welfareId empty, which keeps the receive button blocked.
							if (message.getStatus() != 1) {
								Toast.makeText(WelfareLimiteGet.this, message.getMessage(), Toast.LENGTH_SHORT)
										.show();

							} else {
								if (message.getWelfareVo() == null) {
									Toast.makeText(WelfareLimiteGet.this, "暂无福利信息", Toast.LENGTH_SHORT).show();
								} else {
									// Storing the id here is what lets the receive button send its
									// request.
									welfareId = message.getWelfareVo().getId();
									tv_limit_welfare_title.setText(message.getWelfareVo().getWelfaretheme());
									// The detail is parsed with Html.fromHtml, so markup sent by
									// the server appears as formatted text and not as raw tags.
									tv_limit_welfare_detail
											.setText(Html.fromHtml(message.getWelfareVo().getWelfaredetail()));
									tv_limit_welfare_summary.setText(message.getWelfareVo().getWelfaresummary());
								}
							}
						}
					} catch (Exception e) {
						// Any exception while parsing or filling the views gets the same failure
						// toast as a network error.
						dialog.dismiss();
						Toast.makeText(WelfareLimiteGet.this, "获取福利信息失败!", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Toast.makeText(WelfareLimiteGet.this, "获取福利信息失败!", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			// This outer catch covers errors while building the request, such as in dialog
			// creation or resource lookup.
			Toast.makeText(WelfareLimiteGet.this, "获取福利信息失败!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 功能描述:预约福利
	 */
	private void saveReciveWelfare() {
		try {
			dialog = DialogUtil.createLoadingDialog(this, "正在上传信息.", true);
			dialog.show();

			HttpUtils http = new HttpUtils();
			http.configDefaultHttpCacheExpiry(0L);
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);

			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			// The click handler has already checked that welfareId is non-empty before this runs.
			params.addQueryStringParameter("welfareId", welfareId);

			http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host)
					+ getResources().getString(R.string.receiveWelfareUrl), params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {

					try {
						dialog.dismiss();
						if (responseInfo.statusCode == 200) {
							String result = responseInfo.result;
							Message message = GsonUtil.json2Bean(result, Message.class);
							// Any status other than 1 opens RegistInfoBlankActivity with the same
							// welfareId, without showing the server's message.
							if (message.getStatus() != 1) {
								Intent intent = new Intent();
								intent.setClass(WelfareLimiteGet.this, RegistInfoBlankActivity.class);
								intent.putExtra("welfareId", welfareId);
								startActivity(intent);

							} else {
								// Status 1 means the request was accepted and awaits review.
								Toast.makeText(WelfareLimiteGet.this, "预约成功,等待审核!", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						dialog.dismiss();
						Toast.makeText(WelfareLimiteGet.this, "预约失败!", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Toast.makeText(WelfareLimiteGet.this, "预约失败!", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			Toast.makeText(WelfareLimiteGet.this, "预约失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
