/*
 * Builds the user page: onCreateView reads the login flag from MyApplication and returns either
 * the tabbed user layout or the login/register prompt. On the logged-in path it also starts a GET
 * for the avatar, and the signature text is wired to a sign-in GET. Both requests send the stored
 * token as a query parameter, share the dialog and INTERRUPT fields, and report results through
 * toasts. After the tabs are built, updateTab keeps their highlighting in step by restyling every
 * indicator each time the TabHost reports a change.
 */
package com.sybeto.ayd.ui.fragment;

import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.Message;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.ui.EditUserInfoActivity;
import com.sybeto.ayd.ui.LoginActivity;
import com.sybeto.ayd.ui.RegistActivity;
import com.sybeto.ayd.ui.SettingActivity;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

/**
 * Fragment for the user tab. It shows three activity-backed tabs when logged in, otherwise a
 * login/register prompt. Tab icon and text views are found again by numeric ids, so
 * getTabIndicator, updateTab and onCreateView must keep the same id scheme.
 */
public class LoveUserFragment extends Fragment {

	// 未选中所有图标
	private int[] unSelectedTabIcons = new int[] { R.drawable.ayd_heart_btn, R.drawable.ayd_rand_btn, R.drawable.ayd_game_btn};
	// 选中所有图标
	private int[] selectedTabIcons = new int[] { R.drawable.ayd_heart_btn_orange, R.drawable.ayd_rand_btn_orange, R.drawable.ayd_game_btn_orange};
	// 各个Tab页名称
	private String[] menuText = new String[] { "我的关注", "当前排名", "我的爱心" };
	/**
	 * Application singleton; read for the login state and for the token sent with each request.
	 */
	private MyApplication app = MyApplication.getInstance();
	/**
	 * Loading dialog of the latest request. userSign and userHead both assign this field, and
	 * their callbacks dismiss whatever it holds when they run.
	 */
	private Dialog dialog;
	/**
	 * Set to true by a Back press on the sign-in dialog. Both success callbacks then return
	 * without showing a result, and each request resets it to false before starting.
	 */
	private Boolean INTERRUPT = false;
	private TextView tv_sign;
	private ImageView edit_mine;
	private ImageView set_iv;

	/**
	 * Filled by findTabView on the logged-in path only; stays null when the prompt layout is
	 * shown.
	 */
	TabHost tabHost;
	TabWidget tabWidget;
	/**
	 * Created on each onCreateView on both paths, so the lifecycle forwarding in onResume, onPause
	 * and onDestroyView has an instance once a view exists.
	 */
	LocalActivityManager localActivityManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Both layouts are inflated up front but only one is returned; the avatar and sign-in
		// listeners are attached to viewUser even when the prompt is what gets shown.
		View viewUser = inflater.inflate(R.layout.fragment_user, container,	false);
		View viewAskLogin = inflater.inflate(R.layout.fragment_user_ask_login, container, false);
		tv_sign = (TextView) viewUser.findViewById(R.id.id_user_sign);
		edit_mine=(ImageView) viewUser.findViewById(R.id.id_edit_mine);//用户头像
		edit_mine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), EditUserInfoActivity.class);
				startActivity(intent);
			}
		});
		tv_sign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userSign();

			}
		});
		// TabHost content given as Intents needs a LocalActivityManager. It must receive
		// dispatchCreate before tabHost.setup, and onResume/onPause/onDestroyView forward the later
		// lifecycle events to it.
		localActivityManager = new LocalActivityManager(getActivity(), true);
		localActivityManager.dispatchCreate(savedInstanceState);
		if (app.isLogin()) {

			// Must run before setup, since tabHost is null until findTabView looks it up in
			// viewUser.
			findTabView(viewUser);
			tabHost.setup(localActivityManager);
			// The avatar request starts before the tabs exist; its result is applied to edit_mine
			// later, from the callback.
			userHead();

			Intent focusIntent = new Intent();
			focusIntent.setClass(getActivity(), MineFocusActivity.class);
			// Add order must match the index given to getTabIndicator, which indexes both icon
			// arrays and menuText: 0 focus, 1 rank, 2 love. Every spec gets an empty tag, so tabs
			// are told apart only by index, which is also what updateTab uses.
			tabHost.addTab(tabHost.newTabSpec("").setIndicator(getTabIndicator(0)).setContent(focusIntent));

			Intent rankIntent = new Intent();
			rankIntent.setClass(getActivity(), MineRankActivity.class);
			TabHost.TabSpec rankTabSpec = tabHost.newTabSpec("");
			rankTabSpec.setIndicator(getTabIndicator(1)).setContent(rankIntent);
			tabHost.addTab(rankTabSpec);

			Intent loveIntent = new Intent();
			loveIntent.setClass(getActivity(), MineLoveActivity.class);
			TabHost.TabSpec loveTabSpec = tabHost.newTabSpec("");
			loveTabSpec.setIndicator(getTabIndicator(2));
			loveTabSpec.setContent(loveIntent);
			tabHost.addTab(loveTabSpec);

			// The listener is attached only after the tabs are added, so the first tab's selected
			// look is applied by hand here. Ids 0 and 16 are the icon and text ids that
			// getTabIndicator gives tab 0.
			View view = tabHost.getTabWidget().getChildAt(0);
			// 获取Tab页View
			ImageView imageView = (ImageView) view.findViewById(0);
			imageView.setImageDrawable(getResources().getDrawable(selectedTabIcons[0]));
			TextView textView = (TextView) view.findViewById(16);
			textView.setTextColor(Color.parseColor("#ffff6800"));
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_btn_bg));

			// The tabId argument is ignored; updateTab works from getCurrentTab instead.
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				// 选择Tab
				@Override
				public void onTabChanged(String tabId) {
					updateTab(tabHost);
				}
			});
			// The settings icon is wired only on the logged-in path.
			set_iv=(ImageView) viewUser.findViewById(R.id.set_iv);
			set_iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(getActivity(),SettingActivity.class);
					startActivity(intent);
				}
			});
			return viewUser;
		}else{
			// The prompt only launches the login or register screen; it does not rebuild this
			// fragment itself.
			initView(viewAskLogin);
			return viewAskLogin;
		}

	}

	// 创建Tab标签
	private View getTabIndicator(int position) {

		// Builds a vertical indicator with the icon above the text. position must be 0, 1 or 2,
		// because the icon arrays and menuText have three entries each.
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom1));

		// 图标
		ImageView iv = new ImageView(getActivity());
		iv.setId(position);// 设置唯一id
		iv.setImageDrawable(getResources().getDrawable(unSelectedTabIcons[position]));

		// 文字
		TextView tv = new TextView(getActivity());
		tv.setText(menuText[position]);

		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setTextColor(Color.parseColor("#FFFFFF"));
		// The text id is position + 16, so tab 2 has icon id 2 and text id 18. This keeps the text
		// ids apart from the icon ids 0 to 2, which findViewById on the indicator relies on.
		tv.setId(position + 16);

		// 图标、文字添加到Linearlout中
		view.addView(iv);
		view.addView(tv);

		return view;
	}

	// 更新tabhost
	private void updateTab(TabHost tabHost) {
		// Used both as the child index in the TabWidget and as the icon id. This works because
		// getTabIndicator derived the ids from the same position.
		int curr = tabHost.getCurrentTab();
		// 选中的TabHost
		View view = tabHost.getTabWidget().getChildAt(curr);
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_btn_bg));
		// 图标id
		ImageView imageView = (ImageView) view.findViewById(curr);
		imageView.setImageDrawable(getResources().getDrawable(selectedTabIcons[curr]));
		// 字体
		TextView textView = (TextView) view.findViewById(curr + 16);
		textView.setTextColor(Color.parseColor("#ffff6800"));

		// Every other tab is reset to the unselected look. With curr = 1, tabs 0 and 2 get the
		// bottom1 background, unselected icons and white text.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			if (i != curr) {
				// 未选中的Tab
				View curr_view = tabHost.getTabWidget().getChildAt(i);
				curr_view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom1));
				// 图标id
				ImageView curr_imageView = (ImageView) curr_view.findViewById(i);
				curr_imageView.setImageDrawable(getResources().getDrawable(unSelectedTabIcons[i]));
				// 字体
				TextView curr_textView = (TextView) curr_view.findViewById(i + 16);
				curr_textView.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes the resume on to the activities embedded as tab content.
		localActivityManager.dispatchResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the host activity is ending for good or only
		// pausing.
		localActivityManager.dispatchPause(getActivity().isFinishing());
	}

	@Override
	public void onDestroyView() {
		// Destroys the embedded tab activities along with this view; isFinishing again marks
		// whether the host is ending.
		localActivityManager.dispatchDestroy(getActivity().isFinishing());
		super.onDestroyView();
	}

	public void findTabView(View v) {
		// TabHost.setup looks for the framework ids tabhost and tabs. tabWidget is kept, while
		// updateTab reads the widget through tabHost.getTabWidget().
		tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) v.findViewById(android.R.id.tabs);
	}

	public void initView(View v) {
		Button buttonLogin = (Button) v.findViewById(R.id.id_ask_login_login);
		Button buttonRegist = (Button) v.findViewById(R.id.id_ask_login_regist);
		buttonLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(getActivity(), LoginActivity.class);
				startActivity(i);
			}
		});
		buttonRegist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(getActivity(), RegistActivity.class);
				startActivity(i);
			}
		});
	}

	private void userSign() {
		try {
			// Cleared so a Back press from an earlier request does not hide this result.
			INTERRUPT = false;
			dialog = DialogUtil.createLoadingDialog(getActivity(), "正在签到...", true);
			dialog.show();
			// Returning false leaves the Back key to the dialog's default handling; the listener
			// only records the press.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
						INTERRUPT = true;
					}
					return false;
				}
			});
			HttpUtils http = new HttpUtils();
			// A cache expiry of 0 sends every GET to the server rather than answering from the
			// xUtils cache.
			http.configDefaultHttpCacheExpiry(0);
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			// The resource holds seconds and the library wants milliseconds; a value of 10 becomes
			// 10000.
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host) + getResources().getString(R.string.signUrl), params, new RequestCallBack<String>() {
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						// Dismissed before the INTERRUPT check, so the dialog closes even when the
						// result is dropped.
						dialog.dismiss();
						if (INTERRUPT) {
							return;
						}
						// Non-200 codes only close the dialog; no toast is shown.
						if (responseInfo.statusCode == 200) {
							String result = responseInfo.result;
							Message message = GsonUtil.json2Bean(result, Message.class);
							// Both branches show the server's message text; a status of 1 is the
							// success case.
							if (1 != message.getStatus()) {
								Toast.makeText(app, message.getMessage(), Toast.LENGTH_SHORT).show();
							} else {
							    Toast.makeText(app, message.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						// Reached when the body cannot be parsed into a Message or a field read
						// fails.
						dialog.dismiss();
						Toast.makeText(app, "SORRY,签到失败!", Toast.LENGTH_SHORT).show();
					}
				}

				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Toast.makeText(app, "SORRY,签到失败!", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			// Catches failures while setting up the request, such as resource lookups; uses the
			// application context for the toast.
			Toast.makeText(getActivity().getApplicationContext(), "SORRY,签到失败!", Toast.LENGTH_SHORT).show();
		}
	}
    private void userHead(){
    	try {
			// No key listener is set here, so only a Back press on the sign-in dialog can set the
			// flag this callback checks.
			INTERRUPT = false;
			dialog = DialogUtil.createLoadingDialog(getActivity(),"正在获取头像", true);
			dialog.show();
			HttpUtils http                                         =new HttpUtils();
			http.configDefaultHttpCacheExpiry(0);
			Integer timeout                                        =getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			RequestParams params                                   =new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			http.send(HttpRequest.HttpMethod.GET,getResources().getString(R.string.host)+getResources().getString(R.string.userHeadUrl), params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						dialog.dismiss();
						if (INTERRUPT) {
							return;
						}
						if (200 == responseInfo.statusCode) {
							String result = responseInfo.result;
							Message message = GsonUtil.json2Bean(result, Message.class);
							if (1 != message.getStatus()) {
								Toast.makeText(app, message.getMessage(), Toast.LENGTH_SHORT).show();
							} else {
								// On success the message field holds the avatar path; null or
								// empty leaves the current image unchanged.
								if(message.getMessage() != null && !"".equals(message.getMessage())){
									BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
									// The path is appended to the host string, and BitmapUtils
									// loads the image asynchronously into edit_mine.
									bitmapUtils.display(edit_mine,getResources().getString(R.string.host)+message.getMessage());
								}
							}
						}
					} catch (Exception e) {
						dialog.dismiss();
						Toast.makeText(app, "获取头像失败!", Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Toast.makeText(app, "获取头像失败!", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), "获取头像失败!", Toast.LENGTH_SHORT).show();
		}
    }
}
