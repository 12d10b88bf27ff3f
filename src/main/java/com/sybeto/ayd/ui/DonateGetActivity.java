/*
 * Shows a project performer's name, summary and logo in a window as wide as the screen and 80% of
 * its height. onCreate reads performerId from the launching extras and calls getPerformerDetail,
 * which shows a loading dialog and sends a GET request with the login token and that id. The
 * callback converts the JSON into ProjectPerformerMessage and fills the three views when the
 * status is 1; otherwise it toasts the server's message. Network failures toast the library's
 * message, while parsing or display errors toast a generic load-failure text.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.HttpStatus;

import com.talbevia.aiyidian.api.message.ProjectPerformerMessage;
import com.talbevia.aiyidian.po.AydPerformer;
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
 * 类  名：DonateGetActivity 
 * 简  述：捐赠_执行方信息 
 */
public class DonateGetActivity extends Activity {
	/**
	 * Supplies the login token added to the performer request.
	 */
	private MyApplication app = MyApplication.getInstance();
	
	private String performerId;// 执行方Id
	private TextView tv_project_performername;// 执行方名称
	private TextView tv_project_performersummary;// 执行方简介
	private ImageView iv_project_performerlogo;// 执行方logo
	/**
	 * Created by getPerformerDetail and closed by whichever callback or catch block ends the
	 * request.
	 */
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取传入数据
       Intent intent = getIntent();
       Bundle bundle = intent.getExtras();
       // The launching intent must carry extras with performerId, which goes to the server
       // unchanged.
       performerId = bundle.getString("performerId");
       
       
		setContentView(R.layout.activity_donate_get);
		tv_project_performername = (TextView) findViewById(R.id.tv_project_performername);
		tv_project_performersummary = (TextView) findViewById(R.id.tv_project_performersummary);
		iv_project_performerlogo = (ImageView) findViewById(R.id.iv_project_performerlogo);

		// 设置该dialog显示的比例
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// For a 1280 by 720 display this yields a 1024-pixel-high, 720-pixel-wide window, with the
		// int cast truncating any fraction.
		p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
		p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕的1.0
		// The new size takes effect only once the changed attributes are set back on the window.
		getWindow().setAttributes(p);

		// 根据执行方id获取执行方详细信息
		getPerformerDetail(performerId);
		
		// 关闭操作
		LinearLayout closeBtn = (LinearLayout)findViewById(R.id.donate_get_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				DonateGetActivity.this.finish();
			}
		});
	}

	/**
	 * 根据执行方Id获取执行方信息
	 * 
	 * @param performerId
	 *            执行方Id
	 */
	private void getPerformerDetail(String performerId) {
		try {
			dialog = DialogUtil.createLoadingDialog(
					DonateGetActivity.this,
					getResources().getString(
							R.string.str_public_welfare_loading), true);
			dialog.show();
			HttpUtils http = new HttpUtils();
			Integer timeoutSecond = this.getResources().getInteger(
					R.integer.timeout_second);
			// The resource gives seconds and configTimeout expects milliseconds, so 20 becomes
			// 20000.
			http.configTimeout(timeoutSecond * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			params.addQueryStringParameter("performerId", performerId);
			http.send(HttpRequest.HttpMethod.GET, this.getResources()
					.getString(R.string.host)
					+ this.getResources().getString(
							R.string.projectPerformerUrl), params,
					new RequestCallBack<String>() {
						// 请求数据成功
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// Closing the spinner before anything else means every response
								// clears it, even a status other than 200, which is otherwise
								// ignored.
								dialog.dismiss();
								// 服务器返回状态码
								int statusCode = responseInfo.statusCode;
								if (statusCode == HttpStatus.SC_OK) {
									// 服务端返回的数据
									String result = responseInfo.result;
									// 将json数据转化成对象
									ProjectPerformerMessage projectPerformerMessage = GsonUtil
											.json2Bean(result,
													ProjectPerformerMessage.class);
									// 错误信息
									String message = projectPerformerMessage
											.getMessage();
									// 如果查询执行方信息错误
									if (projectPerformerMessage.getStatus() != 1) {
										// Any status other than 1 means the server returned no
										// performer, and its message text is shown directly.
										Toast.makeText(
												getApplicationContext(),
												message, Toast.LENGTH_SHORT)
												.show();
									} else {
										// 显示执行方信息
										AydPerformer aydPerformer = projectPerformerMessage
												.getAydPerformer();
										tv_project_performername
												.setText(aydPerformer
														.getPerformername());
										tv_project_performersummary
												.setText(aydPerformer
														.getPerformersummary());
										// The logo URL is the host string followed by the image
										// path returned for the performer.
										BitmapUtils bitmapUtils = new BitmapUtils(
												getApplicationContext());
										bitmapUtils
												.display(
														iv_project_performerlogo,
														getResources()
																.getString(
																		R.string.host)
																+ aydPerformer
																		.getPerformerlogourl());
									}
								}
							} catch (Exception e) {
								// Catches failures while converting or displaying, such as invalid
								// JSON or a status-1 reply without a performer object.
								dialog.dismiss();
								Log.e("获取执行方信息错误", String.valueOf(e.getMessage()));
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
							// Request failures show the message from xUtils rather than the
							// generic load-failure text.
							dialog.dismiss();
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			// Handles exceptions raised while building or sending the request, for instance a
			// missing resource.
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
