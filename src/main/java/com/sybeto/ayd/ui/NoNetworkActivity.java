/*
 * Screen shown when there is no connection. Its refresh button rechecks the network and, once
 * online, moves on. ViewUtils.inject applies the @ContentView layout and binds the refresh handler
 * to its button. If the FIRST_START preference is true, IndexActivity opens after delay_second
 * seconds. Otherwise GuideActivity opens at once. Either way this screen finishes.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sybeto.ayd.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * NoNetworkActivity.java : [无网络界面] 
 * 
 */
@ContentView(R.layout.activity_no_network)
public class NoNetworkActivity extends Activity {

	private static final String SHAREDPREFERENCES_FIRST_START = "FIRST_START";
	boolean FIRST_START = false;

	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置注入方法
		ViewUtils.inject(this);
	}

	/** 检查网络是否连接 */
	private boolean checkNetWork() {
		// The result is true only when an active network is both available and connected. Along
		// the way, a toast is shown for each of mobile and Wi-Fi that reports CONNECTED, so both
		// toasts can appear.
		boolean netState = false;
		// 网络连接管理
		ConnectivityManager connManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 网络连接信息
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null) {

			// 判断网络是否可用
			boolean netAvailable = info.isAvailable();
			// 判断该网络连接是否已经可用
			boolean netConnect = info.isConnected();

			// The non-short-circuit & gives the same result here, because both operands are
			// already plain booleans.
			if (netAvailable & netConnect) {
				NetworkInfo mobileInfo = connManager.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE);
				// Devices without that network type return null, which compares unequal to
				// CONNECTED and skips the toast.
				NetworkInfo.State gprsState = mobileInfo != null ? mobileInfo.getState() : null; // gprs的连接状态
				if (NetworkInfo.State.CONNECTED == gprsState) { // 如果当前是gprs已连接
					Toast.makeText(this, R.string.str_splash_gprs,
							Toast.LENGTH_SHORT).show();
				}
				NetworkInfo wifiInfo = connManager.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI);
				NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null; // wifi的连接状态
				if (NetworkInfo.State.CONNECTED == wifiState) { // 如果当前是wifi已连接
					Toast.makeText(this, R.string.str_splash_wifi,
							Toast.LENGTH_SHORT).show();
				}
				netState = true;
			}
		}
		return netState;
	}

	/** 刷新加载 */
	@OnClick(R.id.id_img_no_network_refresh)
	private void refresh(View v) {
		// 判断网络是否可用
		boolean netState = checkNetWork();
		// While offline nothing happens, and the user stays here to tap refresh again.
		if (netState) {
			// A missing preference reads as false, which routes the user to the guide.
			FIRST_START = getSharedPreferences(SHAREDPREFERENCES_FIRST_START,
					MODE_PRIVATE).getBoolean("FIRST_START", false);
			if (FIRST_START) {

				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						goIndexActivity();
					}
				};

				Timer timer = new Timer();
				Integer delaySecond = this.getResources().getInteger(
						R.integer.delay_second);
				// The delay resource is in seconds, so 2 becomes 2000 ms. The task runs once on
				// the Timer's own thread.
				timer.schedule(task, delaySecond * 1000);
			} else {

				goGuideActivity();

			}
		}

	}

	/**
	 * finish removes this screen, so back from IndexActivity does not return to it.
	 */
	private void goIndexActivity() {
		Intent intent = new Intent(this, IndexActivity.class);
		startActivity(intent);
		finish();
	}

	private void goGuideActivity() {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		finish();
	}
}
