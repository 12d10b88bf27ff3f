/*
 * Shows a project's long description as a static HTML page at staticHtmlUrl + projectId + ".html"
 * in a WebView, with back, collect, comment and share buttons. QQ and WeChat share platforms are
 * added first, then the intent extras are read, then the layout is set. The share button passes
 * the project theme, summary, an empty third value and the same page URL to the inherited share
 * setup before calling setPlatform. Collecting sends a GET with the session token and projectId
 * and only toasts the server's reply.
 */
package com.sybeto.ayd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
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
import com.sybeto.ayd.util.GsonUtil;

/**	 * 项目详情页面	 */
public class PublicWelfareInfoDetailActivity extends UmenShareActivity {

	private WebView webView;

	// 项目收藏
	private ImageView id_public_welfare_info_collect;
	// 项目评论
	private ImageView id_public_welfare_info_message;
	// 项目分享
	private ImageView id_public_welfare_info_share;
	private String projectId;
	private String projecttheme="";
	private String projectsummary="";
	/**
	 * Built once in onCreate and reused as the share link, so the shared page is the one shown.
	 */
	private String urlString="";
	// 返回事件
	private ImageView pbulic_welfare_info_back;

	private MyApplication app = MyApplication.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加QQ分享
		addQQQZonePlatform();
		// 添加微信皮平台
		addWxPlatform();
		// 跳转页面传参--项目Id
		Bundle bundle = this.getIntent().getExtras();
		// getExtras() returns null without extras, so this screen must be started with a bundle;
		// missing keys give null values.
		projectId = bundle.getString("projectId");
		projecttheme = bundle.getString("projecttheme");
		projectsummary = bundle.getString("projectsummary");
		setContentView(R.layout.activity_public_welfare_info_detail);
		pbulic_welfare_info_back = (ImageView) this.findViewById(R.id.pbulic_welfare_info_back);
		webView = (WebView) this.findViewById(R.id.id_public_welfare_info_detail_wv);
		// For example, projectId "42" loads staticHtmlUrl + "42.html".
		urlString = getResources().getString(R.string.staticHtmlUrl)+projectId+".html";
		webView.loadUrl(urlString);
		// 返回点击事件
		pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		// 项目收藏
		id_public_welfare_info_collect = (ImageView) this.findViewById(R.id.id_public_welfare_info_collect);
		
		id_public_welfare_info_collect.setOnClickListener(new View.OnClickListener() {
			
			// 点击收藏
			@Override
			public void onClick(View v) {
				// Only an empty id is refused, and the id comes from the intent, so collecting
				// works at once.
				if(!"".equals(projectId)){
					collectProject();
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
	

		// 项目评论(留言)
		id_public_welfare_info_message = (ImageView) this.findViewById(R.id.id_public_welfare_info_message);
		id_public_welfare_info_message.setOnClickListener(new View.OnClickListener() {

			// 跳转到项目评论
			public void onClick(View v) {
				if(!"".equals(projectId)){
					// 发送projectId到次页面继续操作
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("projectId", projectId);
					intent.putExtras(bundle);
					intent.setClass(PublicWelfareInfoDetailActivity.this, ProjectCommentsActivity.class);
					startActivity(intent);	
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
		
		// 项目分享
		 id_public_welfare_info_share = (ImageView) this.findViewById(R.id.id_public_welfare_info_share);
		 id_public_welfare_info_share.setOnClickListener(new View.OnClickListener() {
			
			// 分享项目
			public void onClick(View v) {			
				// 设置分享内容
				setShareContent(projecttheme,projectsummary,"",urlString);
				// 配置分享平台
				setPlatform();
			}
		});
		
	}

	/**
	 * 方法简述: 返回事件触发
	 */
	private void back() {
		PublicWelfareInfoDetailActivity.this.finish();
	}

	// 项目收藏
	protected void collectProject() {
		try {
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(
					R.integer.timeout_second);
			// timeout_second is in seconds; multiplying by 1000 gives the milliseconds
			// configTimeout expects.
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token",app.getToken());
			params.addQueryStringParameter("projectId", projectId);
			http.send(
					HttpRequest.HttpMethod.GET,
					getResources().getString(R.string.host)
							+ getResources().getString(
									R.string.projectCollect), params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							try {
								// Only the message is shown and the icon is never changed here.
								// Replies with other status codes are dropped silently.
								if (responseInfo.statusCode == 200) {
									String result = responseInfo.result;
									Message resultMessage = GsonUtil.json2Bean(result, Message.class);
									String message = resultMessage.getMessage();
									Toast.makeText(getApplicationContext(), message,
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								// Parse errors are logged with their message and shown as the
								// loading-failure toast.
								Log.e("收藏异常", String.valueOf(e.getMessage()));
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// msg is the library's error text for a network failure or timeout.
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			// Reached if building or starting the request throws; no callback runs then.
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	}
	
}
