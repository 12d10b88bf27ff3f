/*
 * Shows the launch screen, then picks the next screen after a delay taken from resources. onCreate
 * resets the update-check flag, reads the device ID and checks connectivity; when online it fires
 * an asynchronous token request and picks the guide or home screen from a stored boolean,
 * otherwise it schedules the no-network screen. All navigation goes through delayed messages to
 * handler, each target finishes this activity, and onDestroy drops any pending message.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.TokenMessage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.GsonUtil;

/**
 *	APP启动引导界面
 */

@ContentView(R.layout.activity_splash)
public class SplashActivity extends Activity {

	/**
	 * Used both as the preferences file name and as the boolean key inside that file.
	 */
	private final static String SHAREDPREFERENCES_FIRST_START = "FIRST_START"; 
	
	private final static int GO_HOME = 1000;//跳转到首页
	private final static int GO_GUIDE = 1001;//跳转到引导页
	private final static int GO_NO_NETWORK = 1002;//跳转到网络错误界面
	
	//延迟跳转毫秒数,由资源配置
	private int DELAY_MILLIS = 0;  
	
	/**
	 * Defaults to false when the key is absent, which sends the user to the guide; nothing in this
	 * class writes it.
	 */
	boolean FIRST_START = false;
	
	private String token = "";
	/**
	 * Sent to the token service as the sno parameter.
	 */
	private String deviceId = "";
	
	private MyApplication app = MyApplication.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		//重置更新检查状态
		app.setHasCheckedUpdate(false);
		
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		//获取延迟秒数
		DELAY_MILLIS = getResources().getInteger(R.integer.delay_second) * 1000;
		
		// DELAY_MILLIS is the delay_second resource times 1000, so a value of 3 gives 3000 ms.
		boolean netWorkAvailable = checkNetWork();
		if (netWorkAvailable) {
			initView();
		} else {
			// When offline, no token is requested and the same delay is used before the no-network
			// screen.
			handler.sendEmptyMessageDelayed(GO_NO_NETWORK, DELAY_MILLIS);  
		}
	}
	
	/**
	 * 检查网络
	 * @return
	 */
	private boolean checkNetWork() {
		// Returns true only when an active network exists and is both available and connected. The
		// mobile and Wi-Fi checks only decide which toasts to show, and both can appear.
		boolean result = false;
		// 获取ConnectivityManager
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取NetworkInfo对象
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			// 判断当前网络是否已经连接
			boolean isAvailable = networkInfo.isAvailable();
			boolean isConnect = networkInfo.isConnected();
			if (isAvailable & isConnect) {
				// 判断GPRS网络是否打开
				NetworkInfo mobileInfo = connManager.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE);
				// getNetworkInfo can return null for a network type the device lacks; a null state
				// never equals CONNECTED, so no toast appears.
				State gprs = mobileInfo != null ? mobileInfo.getState() : null;
				if (NetworkInfo.State.CONNECTED == gprs) {
					Toast.makeText(SplashActivity.this,
							R.string.str_splash_gprs, Toast.LENGTH_SHORT).show();
				}
				// 判断WIFI是否打开
				NetworkInfo wifiInfo = connManager.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI);
				State wifi = wifiInfo != null ? wifiInfo.getState() : null;
				if (NetworkInfo.State.CONNECTED == wifi) {
					Toast.makeText(SplashActivity.this,
							R.string.str_splash_wifi, Toast.LENGTH_SHORT).show();
				}
				result = true;
			} 
		} 
		return result;
	}
	
	private void initView() {
		//获取Token
		getToken();
		//获取SharedPreferences对象  
		SharedPreferences sharedPre = 
				this.getSharedPreferences(SHAREDPREFERENCES_FIRST_START,MODE_PRIVATE);  
		//取得相应的值，如果没有该值，说明还未写入，用false作为默认值  
		FIRST_START = sharedPre.getBoolean(SHAREDPREFERENCES_FIRST_START, false);  
		//判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面  
		if(FIRST_START){  
			// True goes home after the delay; false or missing goes to the guide.
			handler.sendEmptyMessageDelayed(GO_HOME, DELAY_MILLIS);  
		}else{  
			handler.sendEmptyMessageDelayed(GO_GUIDE, DELAY_MILLIS);  
		}
	}
	
	/**  
	 * Handler:跳转到不同界面  
	 */ 
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_HOME:
				goIndexActivity();
				break;
			case GO_GUIDE:
				goGuideActivity();
				break;
			case GO_NO_NETWORK:
				goNoNetworkActivity();
				break;
			}
			super.handleMessage(msg);
		}
	};
		  
	@Override
	protected void onDestroy() {
		// Removes pending navigation messages so that a screen destroyed before the delay ends
		// does not start another activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**  
	 * 跳转到首页
	 */  
	private void goIndexActivity() {  
		Intent intent = new Intent(this, IndexActivity.class);  
		startActivity(intent);  
		// Each navigation finishes the splash so Back does not return to it.
		finish();  
	}  
	
	/**
	 * 跳转到引导页
	 */
	private void goGuideActivity() {
		Intent intent = new Intent(this, GuideActivity.class);  
		startActivity(intent);  
		finish();  
	}
	
	/**
	 * 跳转到无网络提示页
	 */
	private void goNoNetworkActivity() {
		Intent intent = new Intent(this, NoNetworkActivity.class);  
		startActivity(intent);  
		finish();  
	}
	
	/**
	 * 获取Token
	 */
	private void getToken() {
		try {
			// Sends a GET with appId, random and sno query parameters, with HTTP caching turned
			// off and a timeout of the timeout_second resource times 1000 ms.
			HttpUtils http = new HttpUtils();
			//缓存时间
			http.configDefaultHttpCacheExpiry(0);
			
			//超时时间
			Integer timeout = getResources().getInteger(R.integer.timeout_second)*1000;
			http.configTimeout(timeout);
			
			RequestParams params = new RequestParams();
			
			params.addQueryStringParameter("appId",
					getResources().getString(R.string.appid));
			
			String random = "ayd";
			params.addQueryStringParameter("random", random);
			
			params.addQueryStringParameter("sno", deviceId);
			
			String url = getResources().getString(R.string.host) + getResources().getString(R.string.tokenUrl);
			
			//开始请求
			http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							//如果响应状态是200,代表获取成功
							try {
								// Only a 200 response is processed; any other status passes with
								// no message.
								if (responseInfo.statusCode == 200) {
									// 数据
									String result = responseInfo.result;
									
									//将json字符串转成bean对象
									TokenMessage tokenMessage = GsonUtil.json2Bean(result, TokenMessage.class);
									
									// A status of 1 stores the token in the application; any other
									// status shows the server's message.
									if (tokenMessage.getStatus() != 1) {
										Toast.makeText(
												SplashActivity.this
														.getApplicationContext(),
												tokenMessage.getMessage(),
												Toast.LENGTH_SHORT).show();
									} else {
										app.setToken(tokenMessage.getToken());
									}
								}
							} catch (Exception e) {
								// Parse failures, such as a null or malformed body, end here and
								// show the failure toast.
								Toast.makeText(
										SplashActivity.this
												.getApplicationContext(),
										"SORRY,获取token失败!", Toast.LENGTH_SHORT)
										.show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Network or HTTP failures reported by the library show the same
							// toast.
							Toast.makeText(
									SplashActivity.this.getApplicationContext(),
									"SORRY,获取token失败!", Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			// Catches exceptions thrown while building or sending the request, before any callback
			// runs.
			Toast.makeText(getApplicationContext(),
					"SORRY,获取token失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
