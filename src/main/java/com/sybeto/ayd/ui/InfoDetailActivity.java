/*
 * Shows one information item as a static HTML page in a WebView and lets the user collect it, send
 * the comments-button request for it, share it, or go back. The item id, theme and summary arrive
 * as intent extras in onCreate. The id builds the page URL and is sent as a GET query parameter,
 * together with the application token, on each of the three requests. isCollect runs once at
 * startup to set the collect icon, collectInfo sets the icon from the server's reply text, and
 * commentInfo only reports its outcome in a toast. Sharing passes the theme, summary and page URL
 * to the inherited share helpers.
 */
package com.sybeto.ayd.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.InformationDetailMessage;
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

public class InfoDetailActivity extends UmenShareActivity {

	/**
	 * Server id of the item. It names the static page file and is the informationId parameter of
	 * every request.
	 */
	private String informationId;
	/**
	 * The empty defaults are overwritten in onCreate, so these become null when the intent lacks
	 * the matching extra, because Bundle.getString returns null for a missing key.
	 */
	private String informationTheme = "";
	private String informationSummary = "";
	private WebView webView;// webView容器
	private ImageView pbulic_welfare_info_back;// 返回
	/**
	 * Built as the resource base URL, then the id, then ".html". For example, id 42 yields the
	 * base followed by "42.html". The same URL is reused as the share link.
	 */
	private String staticHtmlUrl;
	private ImageView iv_info_collect;
	private ImageView iv_info_comments;
	private ImageView iv_info_share;

	/**
	 * Supplies the session token added to each request below.
	 */
	private MyApplication app = MyApplication.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the platforms that setPlatform offers later, when the share button is pressed.
		addQQQZonePlatform();
		addWxPlatform();
		setContentView(R.layout.activity_info_detail);
		iv_info_collect = (ImageView) findViewById(R.id.iv_info_collect);
		iv_info_comments = (ImageView) findViewById(R.id.iv_info_comments);
		iv_info_share = (ImageView) findViewById(R.id.iv_info_share);
		// getExtras is dereferenced directly, so the activity has to be started with an extras
		// bundle.
		Bundle extras = getIntent().getExtras();
		informationId = extras.getString("informationId");
		informationTheme = extras.getString("informationtheme");
		informationSummary = extras.getString("informationsummary");
		// Starts the asynchronous collected-state query as soon as the id is known. It needs only
		// informationId and iv_info_collect, both assigned above, so it may run before the WebView
		// is looked up.
		isCollect();
		webView = (WebView) findViewById(R.id.id_love_info_wv);
		pbulic_welfare_info_back = (ImageView) findViewById(R.id.pbulic_welfare_info_back);
		staticHtmlUrl = getResources().getString(R.string.staticHtmlUrl)
				+ informationId + ".html";
		webView.loadUrl(staticHtmlUrl);

		
		
		
		iv_info_collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty id means there is nothing to act on. The user is asked to retry later
				// and no request is sent.
				if("".equals(informationId)){
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.str_project_later_try), Toast.LENGTH_SHORT).show();
				}else{
					collectInfo();
				}
				
			}
		});
		
		iv_info_comments.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("".equals(informationId)){
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.str_project_later_try), Toast.LENGTH_SHORT).show();
				}else{
					commentInfo();
				}
			}
		});
		
		pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		iv_info_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The third argument is left empty, and the static page URL serves as the shared
				// link.
				setShareContent(informationTheme, informationSummary,"",
						staticHtmlUrl);
				setPlatform();
			}
		});
	}
	/**
	 * Finishes the activity, returning to whatever started it.
	 */
	private void back(){
		finish();
	}
	/**
	 * Sends the collect request and sets the icon from the reply. Only the exact success text
	 * shows the filled collected image. Any other message text restores the plain icon, so the
	 * icon follows the server's answer rather than local state.
	 */
	protected void collectInfo() {

		try {
			HttpUtils http = new HttpUtils();
			// The resource is in seconds and configTimeout expects milliseconds, so a value of 10
			// becomes 10000.
			Integer timeoutSecond = this.getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeoutSecond * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			params.addQueryStringParameter("informationId", informationId);

			http.send(HttpRequest.HttpMethod.GET, getResources()
					.getString(R.string.host)
					+ getResources().getString(
							R.string.informationCollectUrl), params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// Replies with a status other than 200 are dropped without any
								// message to the user.
								if (responseInfo.statusCode == 200) {
									String jsonData = responseInfo.result;
									Message mMessage = GsonUtil.json2Bean(
											jsonData, Message.class);
									String string = mMessage.getMessage();
									Toast.makeText(getApplicationContext(),string,
											Toast.LENGTH_SHORT).show();
									// The match is on the literal message text returned by the
									// server, so a change in that wording falls through to the
									// plain icon.
									if("收藏成功".equals(string)){
										iv_info_collect.setImageResource(R.drawable.ayd_collect_pic);
									}else{
										iv_info_collect.setImageResource(R.drawable.ayd_collect_ico);
									}
								}
							} catch (Exception e) {
								// Reached when the body cannot be parsed or a field is missing.
								// String.valueOf turns a null exception message into the text
								// "null" for the log.
								Log.e("收藏异常", String.valueOf(e.getMessage()));
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.str_public_welfare_loading_failuer),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			// Catches failures raised while building or sending the request, before any callback
			// runs.
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	
	}
	
	
	/**
	 * Asks the server whether the item is already collected. Only an isCollect value of "1"
	 * switches to the collected image, and any other value leaves the icon as the layout set it.
	 */
	protected void isCollect() {

		try {
			HttpUtils http = new HttpUtils();
			Integer timeoutSecond = this.getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeoutSecond * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			params.addQueryStringParameter("informationId", informationId);

			http.send(HttpRequest.HttpMethod.GET, getResources()
					.getString(R.string.host)
					+ getResources().getString(
							R.string.informationIsCollectUrl), params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								if (responseInfo.statusCode == 200) {
									String jsonData = responseInfo.result;
									InformationDetailMessage message = GsonUtil.json2Bean(
											jsonData, InformationDetailMessage.class);
									String string = message .getIsCollect();
									if("1".equals(string)){
										iv_info_collect.setImageResource(R.drawable.ayd_collect_pic);
									}
								}
							} catch (Exception e) {
								Log.e("收藏异常", String.valueOf(e.getMessage()));
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.str_public_welfare_loading_failuer),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	
	}

	
	
	/**
	 * Sends the request behind the comments button. A status of 1 shows a fixed success toast, and
	 * any other status shows the server's message instead.
	 */
	protected void commentInfo() {

		try {
			HttpUtils http = new HttpUtils();
			Integer timeoutSecond = this.getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeoutSecond * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			params.addQueryStringParameter("informationId", informationId);

			http.send(HttpRequest.HttpMethod.GET, getResources()
					.getString(R.string.host)
					+ getResources().getString(
							R.string.informationCommentUrl), params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								if (responseInfo.statusCode == 200) {
									String jsonData = responseInfo.result;
									Message mMessage = GsonUtil.json2Bean(
											jsonData, Message.class);
									String string = mMessage.getMessage();
									if(mMessage.getStatus() != 1){
										Toast.makeText(getApplicationContext(),string,
												Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(getApplicationContext(),"点赞成功",
												Toast.LENGTH_SHORT).show();
									}
								
								}
							} catch (Exception e) {
								Log.e("点赞异常", String.valueOf(e.getMessage()));
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.str_public_welfare_loading_failuer),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	
	}
}
