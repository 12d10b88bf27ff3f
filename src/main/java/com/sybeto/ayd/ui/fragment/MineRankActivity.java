/*
 * Shows the user's donation count, monthly rank and a ranking list. onCreate binds the views, then
 * getDonates requests the data with the stored token. The request runs asynchronously behind a
 * loading dialog, and pressing back on the dialog sets INTERRUPT so the success callback discards
 * the reply. With status 1 the two labels and the list adapter are filled from the parsed message.
 * Other statuses toast the server message, and transport errors or exceptions toast a fixed
 * failure text.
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

import com.talbevia.aiyidian.api.message.DonateRankMessage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.DonateAdater;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

public class MineRankActivity extends Activity {
	private  MyApplication app = MyApplication.getInstance();
	 
	/**
	 * Set by the dialog's key listener and read by onSuccess; getDonates clears it before each
	 * request.
	 */
	private  Boolean INTERRUPT = false; // 是否是通过请求取消 
	private Dialog dialog;
	private ListView mListView;
	private TextView myRank;
	private TextView myDonate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab2);
		mListView = (ListView) findViewById(R.id.id_lv_donate);
		myRank= (TextView) findViewById(R.id.my_month_rank);
		myDonate= (TextView) findViewById(R.id.my_donate_count);
		getDonates();
	}

	private void getDonates() {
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
					// The key is not consumed, so back still reaches the dialog's normal handling.
					return false;
				} // 监听返回键按
			});
			HttpUtils http = new HttpUtils();
			// With expiry 0 no cached reply is served, so the rank reflects the server at each
			// opening.
			http.configDefaultHttpCacheExpiry(0);// 不缓存
			Integer timeout = getResources().getInteger(
					R.integer.timeout_second);
			// Converts the seconds resource to the milliseconds the client expects, so 20 becomes
			// 20000.
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken()); 
			String url = getResources().getString(R.string.host)+getResources().getString(R.string.mineRankUrl);   
			http.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								dialog.dismiss();
								// Only a reply that arrives without a back press and with HTTP 200
								// is parsed; anything else ends after the dismiss with no message.
								if (INTERRUPT == false) {
									if (responseInfo.statusCode == 200) {
										String result = responseInfo.result;  
										final DonateRankMessage donateRankMessage= GsonUtil.json2Bean(result,  
												DonateRankMessage.class);  
										// Status 1 is the only success code; for any other code,
										// the message text from the server is shown.
										if (donateRankMessage.getStatus() != 1) {  
											Toast.makeText(getApplicationContext(),  
													donateRankMessage.getMessage(),  
													Toast.LENGTH_SHORT).show();
										} else {
											// Both labels are set before the adapter, so a later
											// exception can leave them filled while the list stays
											// as it was.
											myDonate.setText(donateRankMessage.getMyDonateCount());
											myRank.setText(donateRankMessage.getMyMonthRank()); 
								        	final DonateAdater adater = new DonateAdater(
								        			MineRankActivity.this,donateRankMessage.getAydUserStatisics());
								        	
								    			mListView.setAdapter(adater);
								    			
										}
									}
								}
							} catch (Exception e1) {
								// Parsing or view-binding errors fall here and report the same
								// message as a network failure.
								dialog.dismiss();
								Toast.makeText(getApplicationContext(),
										 "SORRY,获取失败!", 
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Runs regardless of INTERRUPT, so the failure toast still shows after
							// a back press.
							dialog.dismiss();
							Toast.makeText(getApplicationContext(),
									 "SORRY,获取失败!", Toast.LENGTH_SHORT)
									.show();
						}

						 
					});
		} catch (Exception e) {
			// Handles errors thrown while configuring or sending the request.
			Toast.makeText(getApplicationContext(),
					 "SORRY,获取失败!",
					Toast.LENGTH_SHORT).show();
		}
	}
	 
}
