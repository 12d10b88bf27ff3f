/*
 * Shows a donor's name, summary and logo in a window as wide as the screen and 80% of its height.
 * onCreate reads donatorsId from the launching extras and calls getDonatorsDetail, which shows a
 * loading dialog and sends a GET request with the login token and that id. The callback parses the
 * JSON into ProjectDonorsMessage and fills the views when the status is 1; otherwise it toasts the
 * server's message. Network failures toast the library's message, and errors while parsing or
 * displaying toast a generic load-failure text.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.HttpStatus;

import com.talbevia.aiyidian.api.message.ProjectDonorsMessage;
import com.talbevia.aiyidian.po.AydDonors;
import com.lidroid.xutils.BitmapUtils;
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
 * 类  名：DonateActivity 
 * 简  述：捐赠_捐赠方信息 
 */
public class DonateActivity extends Activity {
	/**
	 * Supplies the login token added to the request.
	 */
	private MyApplication app = MyApplication.getInstance();
	private String donatorsId;// 捐赠方Id
	private TextView tv_project_donatorsname;// 捐赠方名称
	private TextView tv_project_donatorssummary;// 捐赠方简介
	private ImageView iv_project_donatorslogo;// 捐赠方logo
	/**
	 * The loading dialog is created in getDonatorsDetail and dismissed by whichever callback or
	 * catch block ends the request.
	 */
	private Dialog dialog;
	private Button closeBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取传入数据
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras with donatorsId, which is sent as is.
		donatorsId = bundle.getString("donatorsId");

		setContentView(R.layout.activity_donate);
		// 绑定捐赠方信息数据
		tv_project_donatorsname = (TextView) findViewById(R.id.tv_project_donatorsname);
		tv_project_donatorssummary = (TextView) findViewById(R.id.tv_project_donatorssummary);
		iv_project_donatorslogo = (ImageView) findViewById(R.id.iv_project_donatorslogo);

		// 设置该dialog显示的比例
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// On a 1920 by 1080 display this gives a 1536-pixel-high, 1080-pixel-wide window; the int
		// cast drops any fraction.
		p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
		p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕的1.0
		// Editing p alone changes nothing; the window resizes only when the attributes are set
		// back.
		getWindow().setAttributes(p);

		// 根据捐赠方id获取捐赠方详细信息
		getDonatorsDetail(donatorsId);

		// 关闭操作
		LinearLayout closeBtn = (LinearLayout)findViewById(R.id.donate_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				DonateActivity.this.finish();
			}
		});
	}

	/**
	 * 根据捐赠方Id获取捐赠方信息
	 * 
	 * @param donatorsId
	 *            捐赠方Id
	 */
	private void getDonatorsDetail(String donatorsId) {
		try {
			dialog = DialogUtil.createLoadingDialog(
					DonateActivity.this,
					getResources().getString(
							R.string.str_public_welfare_loading), true);
			dialog.show();
			HttpUtils http = new HttpUtils();
			Integer timeoutSecond = this.getResources().getInteger(
					R.integer.timeout_second);
			// The resource holds seconds; for example, 15 becomes a 15000 ms timeout.
			http.configTimeout(timeoutSecond * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			params.addQueryStringParameter("donatorsId", donatorsId);
			http.send(HttpRequest.HttpMethod.GET, this.getResources()
					.getString(R.string.host)
					+ this.getResources().getString(
							R.string.projectDonorsUrl), params,
					new RequestCallBack<String>() {
						// 请求数据成功
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// Dismissed first so the spinner closes for every response; a
								// status other than 200 then shows nothing more.
								dialog.dismiss();
								// 服务器返回状态码
								int statusCode = responseInfo.statusCode;
								if (statusCode == HttpStatus.SC_OK) {
									// 服务端返回的数据
									String result = responseInfo.result;
									// 将json数据转化成对象
									ProjectDonorsMessage projectDonorsMessage = GsonUtil
											.json2Bean(result,
													ProjectDonorsMessage.class);
									// 错误信息
									String message = projectDonorsMessage
											.getMessage();
									// 如果查询捐赠方信息错误
									if (projectDonorsMessage.getStatus() != 1) {
										// A status other than 1 means the server could not return
										// the donor, and its message is shown as given.
										Toast.makeText(
												getApplicationContext(),
												message, Toast.LENGTH_SHORT)
												.show();
									} else {
										// 显示捐赠方信息
										AydDonors aydDonors = projectDonorsMessage
												.getAydDonors();
										tv_project_donatorsname
												.setText(aydDonors
														.getDonorsname());
										tv_project_donatorssummary
												.setText(aydDonors
														.getDonorssummary());
										// The logo address is built by appending the server-given
										// image path to the host string.
										BitmapUtils bitmapUtils = new BitmapUtils(
												getApplicationContext());
										bitmapUtils
												.display(
														iv_project_donatorslogo,
														getResources()
																.getString(
																		R.string.host)
																+ aydDonors
																		.getDonorsimageurl());
									}
								}
							} catch (Exception e) {
								// Reached when parsing or display throws, for example on malformed
								// JSON or a missing donor object in a status-1 reply.
								dialog.dismiss();
								Log.e("获取捐赠方信息错误", String.valueOf(e.getMessage()));
								Toast.makeText(
										getApplicationContext(),
										getResources()
												.getString(
														R.string.str_public_welfare_loading_failuer),
										Toast.LENGTH_SHORT).show();
							}
						}

						// 请求错误
						@Override
						public void onFailure(HttpException error, String msg) {
							// Network or HTTP errors show the library's own message instead of the
							// generic failure text.
							dialog.dismiss();
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			// Covers errors thrown while the request is being built or sent, such as a missing
			// resource.
			dialog.dismiss();
			Toast.makeText(
					getApplicationContext(),
					getResources()
							.getString(
									R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	}

}
