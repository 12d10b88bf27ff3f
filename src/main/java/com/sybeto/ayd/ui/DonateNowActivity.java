/*
 * Shows the user's current love count for one project and lets them donate all of it or open a
 * game screen for that project. onCreate reads the project id, theme and summary from the
 * launching intent's extras, builds the static page URL, then requests the current count at once.
 * The currentLoveCount field is shared state: the count request fills it, the donate button checks
 * that it is not "0", donateNow sends it and puts it in the share text, and a successful donation
 * resets it to "0". Each request shows its own loading dialog, and every callback path dismisses
 * it.
 */
package com.sybeto.ayd.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.Message;
import com.talbevia.aiyidian.api.message.MyLoveMessage;
import com.talbevia.aiyidian.api.message.ProjectDetailMessage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.game.ui.GameFirstActivity;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

public class DonateNowActivity extends UmenShareActivity {
	
	/**
	 * Loading dialog for the donate request; donateNow replaces it on each call.
	 */
	Dialog dialog;
	/**
	 * Kept separate from dialog so the count request and the donate request each dismiss their own
	 * loading dialog.
	 */
	Dialog loveCountDialog;
	
	private ImageView pbulic_welfare_info_back;
	private LinearLayout ll_project_get_love_play;
	private TextView tv_project_mycurrent_love_count;
	private LinearLayout ll_project_donate_now;

	private MyApplication app = MyApplication.getInstance();

	/**
	 * An empty string means the project is not known yet; both click handlers refuse to act while
	 * it is empty.
	 */
	private String projectId = "";
	/**
	 * Held as the server's string. It is "0" before the count arrives and again after a successful
	 * donation, and in both states the donate button only shows a toast.
	 */
	private String currentLoveCount = "0";
	private String projecttheme = "";
	
	private String projectsummary = "";
	/**
	 * Project page address, used as the share link after a donation.
	 */
	private String urlString = "";

	private String userId;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addQQQZonePlatform();
		addWxPlatform();
		setContentView(R.layout.activity_donate_now);
		
		tv_project_mycurrent_love_count = (TextView) findViewById(R.id.tv_project_mycurrent_love_count);
		ll_project_get_love_play = (LinearLayout) findViewById(R.id.ll_project_get_love_play);
		pbulic_welfare_info_back = (ImageView) findViewById(R.id.pbulic_welfare_info_back);

		Bundle bundle = getIntent().getExtras();
		projectId = bundle.getString("projectId");
		projecttheme = bundle.getString("projecttheme");
		projectsummary = bundle.getString("projectsummary");
    	
    	// For example, staticHtmlUrl S and projectId 12 give S + "12.html".
    	urlString = getResources().getString(R.string.staticHtmlUrl)+projectId+".html";

		// The reply arrives asynchronously, so the donate button can be tapped before the count
		// loads. currentLoveCount is still "0" then, so the tap gets the count toast.
		getCurrentLoveCount();
		
		ll_project_donate_now = (LinearLayout) findViewById(R.id.ll_project_donate_now);
		ll_project_donate_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks that the project is known first, then that the count is non-zero; only
				// then does it send the donation.
				if (!"".equals(projectId)) {
					if (!"0".equals(currentLoveCount)) {
						donateNow();
					} else {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.str_project_current_count),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_later_load),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		ll_project_get_love_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"".equals(projectId)) {
					// Only the id and theme go to the game screen; the summary is not passed on.
					Intent i = new Intent(DonateNowActivity.this, GameFirstActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("projectId", projectId);
					bundle.putString("projecttheme", projecttheme);
					i.putExtras(bundle);
					startActivity(i);
				} else {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_later_load),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

	}

	private void back() {
		finish();
	}

	/**
	 * Sends a GET with the app token. On status 1 it stores the returned count in currentLoveCount
	 * and shows it in the label. Any other status shows the server's message. A non-200 reply only
	 * closes the dialog, with no message.
	 */
	private void getCurrentLoveCount() {
		
		try {
			loveCountDialog = DialogUtil.createLoadingDialog(
					DonateNowActivity.this,
					getResources().getString(
							R.string.str_public_welfare_loading), true);
			loveCountDialog.show();
			
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			// timeout_second is in seconds and configTimeout takes milliseconds, so a value of 10
			// becomes 10000.
			http.configTimeout(timeout*1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			String url = getResources().getString(R.string.host) + getResources().getString(R.string.myCurrentLoveCount);
			http.send(HttpRequest.HttpMethod.GET, url, params,new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					
					try {
						if (responseInfo.statusCode == 200) {
							String result = responseInfo.result;

							MyLoveMessage resltMessage = GsonUtil.json2Bean(
									result, MyLoveMessage.class);
							String message = resltMessage.getMessage();
							// Status 1 means success; any other value leaves currentLoveCount
							// unchanged.
							if (!(resltMessage.getStatus() == 1)) {
								Toast.makeText(getApplicationContext(), message,
										Toast.LENGTH_SHORT).show();
								loveCountDialog.dismiss();
							} else {
								currentLoveCount = resltMessage
										.getMyCurrentLoveCount();
								tv_project_mycurrent_love_count
										.setText(currentLoveCount);
								loveCountDialog.dismiss();
							}
						} else {
							loveCountDialog.dismiss();
						}
					} catch (Exception e) {
						loveCountDialog.dismiss();
						Log.e("加载当前爱心数量出错", String.valueOf(e.getMessage()));
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.str_public_welfare_loading_failuer),
								Toast.LENGTH_SHORT).show();
					}
				};

				@Override
				public void onFailure(HttpException error, String msg) {
					loveCountDialog.dismiss();
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				};
			});
		} catch (Exception e) {
			// Catches errors raised while building or sending the request, before any callback
			// runs.
			loveCountDialog.dismiss();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
		
		
	}

	/**
	 * Donates the whole current count to projectId. The reply is parsed as ProjectDetailMessage,
	 * but only its status and message text are read through Message.
	 */
	protected void donateNow() {
		
		try {
			dialog = DialogUtil.createLoadingDialog(
					DonateNowActivity.this,
					getResources().getString(
							R.string.str_public_welfare_loading), true);
			dialog.show();
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout*1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			params.addQueryStringParameter("projectId", projectId);
			// The amount is always the full current count; the user never picks a smaller number.
			params.addQueryStringParameter("donateCount", currentLoveCount);
			String url = getResources().getString(R.string.host) + getResources().getString(R.string.projectDonateNowUrl);

			http.send(HttpRequest.HttpMethod.GET, url, params,new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						if (responseInfo.statusCode == 200) {
							String result = responseInfo.result;

							Message resltMessage = GsonUtil.json2Bean(
									result, ProjectDetailMessage.class);
							String message = resltMessage.getMessage();
							if (!(resltMessage.getStatus() == 1)) {
								Toast.makeText(getApplicationContext(), message,
										Toast.LENGTH_SHORT).show();
								dialog.dismiss();
							} else {
								
								// The label shows "0" at once, but currentLoveCount is reset only
								// at the end, because the share text below still needs the donated
								// amount.
								tv_project_mycurrent_love_count.setText("0");
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.str_project_donate_success),
										Toast.LENGTH_SHORT).show();
								
								dialog.dismiss();
								
								// The share text holds the theme and the count: for theme X and
								// count 5, it says 5 loves were donated to project X and invites
								// others to join. It must run before the reset below.
								setShareContent(projecttheme, "我为"+projecttheme+"项目捐赠"+currentLoveCount+"颗爱心，快来一块捐赠吧", "", urlString);
								setPlatform();
								
								
								//重置当前爱心数量
								currentLoveCount="0";
							}
						} else {
							// A non-200 reply closes the dialog silently and keeps the count, so
							// the user can try again.
							dialog.dismiss();
						}
					} catch (Exception e) {
						dialog.dismiss();
						Log.e("ayd.error", String.valueOf(e.getMessage()));
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.str_project_donate_failure),
								Toast.LENGTH_SHORT).show();
					}
				};

				@Override
				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Toast.makeText(getApplicationContext(), msg,
							Toast.LENGTH_SHORT).show();
				};
			});
		} catch (Exception e) {
			dialog.dismiss();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.str_project_donate_failure),
					Toast.LENGTH_SHORT).show();
		}
		
	}
}
