/*
 * Shows the projects the current user follows. onCreate binds the list, then getMineFoucus sends a
 * GET with the stored token while a loading dialog is shown, and the reply arrives later in an
 * asynchronous callback. That callback reads the INTERRUPT flag, which the dialog's key listener
 * may have set. A reply with status 1 becomes the list adapter, and tapping a row opens
 * PublicWelfareInfoActivity with that project's fields. Network errors, other statuses and
 * exceptions end in a short toast.
 */
package com.sybeto.ayd.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.AttenProjectMessage;
import com.talbevia.aiyidian.project.vo.AydProjectVo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.MineFocusAdater;
import com.sybeto.ayd.ui.PublicWelfareInfoActivity;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

public class MineFocusActivity extends Activity {
	private  MyApplication app = MyApplication.getInstance();
	/**
	 * Set true when the user presses back while the loading dialog is up, so the success callback
	 * drops a reply the user gave up on; each fetch resets it to false.
	 */
	private  Boolean INTERRUPT = false; // 是否是通过请求取消
	private Dialog dialog;
	private ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1);
		mListView = (ListView) findViewById(R.id.id_lv_foucs);
		getMineFoucus();
	}

	/**
	 * Returns as soon as the request is sent, so the list stays empty until the callback fills it.
	 */
	private void getMineFoucus() {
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
					// Returning false leaves the key event unconsumed, so the dialog still handles
					// back as usual; the listener only records the press.
					return false;
				}
			});   
			HttpUtils http = new HttpUtils();
			// An expiry of 0 means no cached reply is reused, so each opening of the screen asks
			// the server again.
			http.configDefaultHttpCacheExpiry(0);// 不缓存
			Integer timeout = getResources().getInteger(
					R.integer.timeout_second);
			// The resource holds seconds and configTimeout takes milliseconds, so a value of 10
			// gives 10000.
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken()); 
			String url = getResources().getString(R.string.host)+getResources().getString(R.string.mineFoucsUrl);  
			http.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// The dialog is dismissed before any check, so it closes even when
								// the reply is discarded or is not 200; a non-200 status then
								// leaves the list unchanged and shows no message.
								dialog.dismiss();
								if (INTERRUPT == false) {
									if (responseInfo.statusCode == 200) {
										String result = responseInfo.result;  
										final AttenProjectMessage attenProjectMessage= GsonUtil.json2Bean(result,  
												AttenProjectMessage.class);  
										// Any status other than 1 counts as a failure, and the
										// server's own message is shown instead of the list.
										if (attenProjectMessage.getStatus() != 1) {  
											Toast.makeText(getApplicationContext(),  
													attenProjectMessage.getMessage(),  
													Toast.LENGTH_SHORT).show();
										} else {
											final MineFocusAdater adater = new MineFocusAdater(
								        			MineFocusActivity.this,attenProjectMessage.getProjects());
								        	
								    			mListView.setAdapter(adater);
								    			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
													@Override
													public void onItemClick(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {
														Intent intent=new Intent();
												        intent.setClass(
																MineFocusActivity.this,
																PublicWelfareInfoActivity.class);
												        // The item comes from the same adapter that is bound
												        // to the list, so the position maps to the project
												        // shown; its id, theme and summary travel as string
												        // extras, and a reader must use these exact keys.
												        AydProjectVo aydProjectItem = adater.getItem(position);  
												           Bundle bundle=new Bundle();
												           bundle.putString("projectId", aydProjectItem.getId());
												           bundle.putString("projecttheme", aydProjectItem.getProjecttheme());
												           bundle.putString("projectsummary", aydProjectItem.getProjectsummary());
												        intent.putExtras(bundle);	
												    	startActivity(intent);  															
													}
												});
										}
									}
								}
							} catch (Exception e1) {
								// Parsing or adapter errors land here and end like a network
								// failure, with the generic toast.
								dialog.dismiss();
								Toast.makeText(getApplicationContext(),
										 "SORRY,获取失败!", 
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Unlike onSuccess, this path does not check INTERRUPT, so the failure
							// toast appears even after the user pressed back.
							dialog.dismiss();
							Toast.makeText(getApplicationContext(),
									 "SORRY,获取失败!", Toast.LENGTH_SHORT)
									.show();
						}

						 
					});
		} catch (Exception e) {
			// Catches errors thrown while building or sending the request; it shows only the
			// toast.
			Toast.makeText(getApplicationContext(),
					 "SORRY,获取失败!",
					Toast.LENGTH_SHORT).show();
		}
	}
 
}
