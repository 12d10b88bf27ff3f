/*
 * Runs one round of the picture puzzle. It loads one of four bundled pictures into
 * GamePintuLayout, chosen by the index string from GameFirstActivity, and starts a 60-second
 * countdown shown in whole seconds. When the countdown ends, MyDialog offers either donating to
 * the project or replaying through GameFirstActivity, and both choices close this screen.
 * gameSuccess reports earned love points to the server with a GET request and only logs failures.
 */
package com.sybeto.ayd.game.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.game.view.GamePintuLayout;
import com.sybeto.ayd.game.view.MyDialog;
import com.sybeto.ayd.ui.DonateNowActivity;

public class GameMainActivity extends Activity {
	// 声明一个共外部访问GameMainActivity对象
	public static GameMainActivity mainActivity;
	/**
	 * Supplies the login token sent by gameSuccess.
	 */
	private MyApplication app = MyApplication.getInstance();

	GamePintuLayout mGameView;
	// 显示游戏时间控件
	private TextView tv_time;
	/**
	 * Shared with the back button, onDestroy and TimeCount.onFinish, which all cancel it.
	 */
	public TimeCount timeCount;
	private ImageView pbulic_welfare_info_back;

	/**
	 * Replaced in onCreate by the values from the launching extras, which are passed on to the
	 * donate or replay screen.
	 */
	public String projectId = "";// 公益项目id
	public String projecttheme = "";// 公益项目主题
	private MyDialog myDialog;// 鼓励用户捐赠对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_view);

		// The static field always points at the latest instance; the dialog handlers use it to
		// start the next screen and to finish this one.
		mainActivity = this;
		// 获取拼图图片的序号
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String index = bundle.getString("index");// 获取到的是0~3
		projectId = bundle.getString("projectId");
		projecttheme = bundle.getString("projecttheme");

		mGameView = (GamePintuLayout) findViewById(R.id.id_gameview);
		tv_time = (TextView) findViewById(R.id.tv_time);

		// An index outside "0" to "3", or a null one, matches no branch and leaves the layout
		// without a bitmap.
		if ("0".equals(index)) {
			mGameView.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.aa_0));
		} else if ("1".equals(index)) {

			mGameView.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.aa_1));
		} else if ("2".equals(index)) {
			mGameView.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.aa_2));
		} else if ("3".equals(index)) {

			mGameView.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.aa_3));
		}

		tv_time = (TextView) findViewById(R.id.tv_time);

		// 总时长60秒，计时间隔1毫秒
		timeCount = new TimeCount(60000, 1);
		// The timer keeps running until it is cancelled or finishes; onDestroy cancels it
		// whichever way the screen is left.
		timeCount.start();

		// 关闭游戏页面
		pbulic_welfare_info_back = (ImageView) findViewById(R.id.pbulic_welfare_info_back);
		pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 1、取消倒计时
				timeCount.cancel();
				// 2、返回originator页面
				GameMainActivity.this.finish();

			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancelling before super.onDestroy stops further onTick or onFinish calls from reaching
		// views of a closed screen.
		timeCount.cancel();
		super.onDestroy();
	}

	// 游戏玩成功，获得爱心，并更新服务器数据
	public void gameSuccess(String projectId, int loveCount) {
		try {
			HttpUtils http = new HttpUtils();
			// timeout_second is in seconds and configTimeout takes milliseconds, so a value of 10
			// becomes 10000.
			Integer timeoutSecond = this.getResources().getInteger(
					R.integer.timeout_second);
			http.configTimeout(timeoutSecond * 1000);
			RequestParams params = new RequestParams();
			// 参数配置
			params.addQueryStringParameter("token", app.getToken());// 登录数据保存
			params.addQueryStringParameter("projectId", projectId);
			// Sent as its decimal text, for example 5 becomes "5".
			params.addQueryStringParameter("loveCount", loveCount + "");
			params.addQueryStringParameter("getCase", "通过游戏获取爱心");
			http.send(HttpRequest.HttpMethod.GET, this.getResources()
					.getString(R.string.host)
					+ this.getResources().getString(R.string.addMyLoveUrl),
					params, new RequestCallBack<String>() {
						// 请求错误
						@Override
						public void onFailure(HttpException error, String msg) {
							Log.e("更新获取爱心信息错误", msg);
						}

						// 请求数据成功
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

						}
					});
		} catch (Exception e) {
			// Catches errors thrown while the request is built or sent. String.valueOf turns a
			// null message into the text "null", so Log.e always gets a string.
			Log.e("更新获取爱心信息错误", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * 名 称：TimeCount 简 述： 项目时间倒计时
	 */
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// CountDownTimer does not call onTick at zero remaining, so the label is set to 0'
			// here.
			tv_time.setText("0'");

			timeCount.cancel();
			// The listener tells the two dialog buttons apart by view id and reads projectId and
			// projecttheme from this activity when clicked.
			myDialog = new MyDialog(GameMainActivity.this, R.style.MyDialog,
					new MyDialog.LeaveMyDialogListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.btn_quen:
								// 进入个人捐赠页面
								Intent intent = new Intent(GameMainActivity.this,
										DonateNowActivity.class);
								intent.putExtra("projectId", projectId);
								intent.putExtra("projecttheme", projecttheme);
								mainActivity.startActivity(intent);
								
								// The dialog is dismissed before the activity finishes, so its
								// window does not outlive the activity.
								myDialog.dismiss();
								
								//关闭游戏页面
								GameMainActivity.mainActivity.finish();
								break;

							case R.id.btn_restart:
								// 重新进入游戏页面
								Intent in_restart = new Intent(
										GameMainActivity.this, GameFirstActivity.class);
								// projecttheme goes along, since GameFirstActivity forwards it.
								in_restart.putExtra("projectId", projectId);
								// Both extras are forwarded, so the replay starts for the same
								// project.
								in_restart.putExtra("projecttheme", projecttheme);
								mainActivity.startActivity(in_restart);
								
								myDialog.dismiss();
								
								//关闭游戏页面
								GameMainActivity.mainActivity.finish();
								break;

							default:
								break;
							}
						}
					});
			// show() must come first, because MyDialog looks up its buttons and text view in
			// onCreate, which runs on the first show. findViewById or setMiaoshu called before it
			// would find no views.
			myDialog.show();
			Button btn_restart = (Button) myDialog
					.findViewById(R.id.btn_restart);
			// Only the second button is relabelled, for replay; the first keeps its layout text.
			btn_restart.setText("重玩");
			myDialog.setMiaoshu("很遗憾您没有完成!");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 59999 ms left shows 59' and 999 ms shows 0'.
			tv_time.setText(millisUntilFinished / 1000 + "'");
		}
	}

}
