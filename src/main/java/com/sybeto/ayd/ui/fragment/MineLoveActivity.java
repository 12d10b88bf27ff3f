/*
 * Shows the user's love counts and a list of love records. onCreate binds the two count labels and
 * the list, then getLoves fetches the data by GET with the token as a query parameter. A loading
 * dialog covers the request, and its back-key listener sets INTERRUPT so that a late successful
 * reply is ignored. On status 1 the reply fills both labels and the list adapter. Other statuses
 * show the server message, and failures or exceptions show a generic toast.
 */
package com.sybeto.ayd.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.MyLoveMessage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.LoveAdater;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

public class MineLoveActivity extends Activity {
	private  MyApplication app = MyApplication.getInstance();
	 
	/**
	 * Reset at the start of each fetch and raised by back on the dialog; only onSuccess reads it.
	 */
	private  Boolean INTERRUPT = false; // 是否是通过请求取消 
	private Dialog dialog;
	private ListView mListView;
	private TextView myCurrentLoves;
	private TextView my_get_total_love_count;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab3);
		myCurrentLoves= (TextView) findViewById(R.id.my_love_count);
		mListView = (ListView) findViewById(R.id.id_lv_loves);
		my_get_total_love_count= (TextView) findViewById(R.id.my_get_total_love_count);
		getLoves();
	}

	private void getLoves() {
		try {
			INTERRUPT = false;
			dialog = DialogUtil.createLoadingDialog(this, "加载中...", true);
			dialog.show();
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface,
						int keyCode, KeyEvent keyEvent) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
						INTERRUPT = true;
					}
					// The key is left unconsumed, so the dialog's own back handling still runs.
					return false;
				}
			});
			HttpUtils http = new HttpUtils();
			http.configDefaultHttpCacheExpiry(0);// 不缓存
			Integer timeout = getResources().getInteger(
					R.integer.timeout_second);
			// Converts seconds from resources to milliseconds, so 15 becomes 15000.
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken()); 
			// The host string is joined directly to the path string, so one of them must carry the
			// separating slash.
			String url = getResources().getString(R.string.host)+getResources().getString(R.string.myLoveInfoUrl);   
			http.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// Dismissed first so the dialog closes on every reply, including
								// one that is discarded or not 200, which otherwise leaves the
								// screen untouched.
								dialog.dismiss();
								if (INTERRUPT == false) {
									if (responseInfo.statusCode == 200) {
										String result = responseInfo.result;  
										final MyLoveMessage myLoveMessage= GsonUtil.json2Bean(result,  
												MyLoveMessage.class);  
										if (myLoveMessage.getStatus() != 1) {  
											Toast.makeText(getApplicationContext(),  
													myLoveMessage.getMessage(),  
													Toast.LENGTH_SHORT).show();
										} else {
											// The labels are filled before the adapter is built,
											// so if building the list throws, the counts may
											// already show while the catch below reports failure.
											myCurrentLoves.setText(myLoveMessage.getMyCurrentLoveCount());
											my_get_total_love_count.setText(myLoveMessage.getMyTotalGetLoveCount());  
								        	final LoveAdater adater = new LoveAdater(
								        			MineLoveActivity.this,myLoveMessage.getAydLoveInfos());
								        	
								    			mListView.setAdapter(adater);
								    			
										}
									}
								}
							} catch (Exception e1) {
								// Errors from parsing or from filling the views end here with the
								// generic message.
								dialog.dismiss();
								Toast.makeText(getApplicationContext(),
										 "SORRY,获取失败!", 
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// INTERRUPT is not consulted here, so a cancelled load still reports
							// failure.
							dialog.dismiss();
							Toast.makeText(getApplicationContext(),
									 "SORRY,获取失败!", Toast.LENGTH_SHORT)
									.show();
						}

						 
					});
		} catch (Exception e) {
			// Covers errors raised while preparing or sending the request.
			Toast.makeText(getApplicationContext(),
					 "SORRY,获取失败!",
					Toast.LENGTH_SHORT).show();
		}
	}
	 
}
