/*
 * Shows one welfare item and lets the user share it or apply for it. onCreateView calls the
 * inherited addQQQZonePlatform and addWxPlatform, binds the views and starts getWelfare. A
 * successful response fills welfareId, welfaretheme, welfaresummary and shareUrl. The share and
 * receive buttons read these fields at click time, so before that response they still hold empty
 * strings. saveReciveWelfare sends the stored id and either confirms the booking or opens
 * RegistInfoBlankActivity.
 */
package com.sybeto.ayd.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.Message;
import com.talbevia.aiyidian.api.message.WelfareDetailMessage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.ui.RegistInfoBlankActivity;
import com.sybeto.ayd.ui.UmenShareFragment;
import com.sybeto.ayd.ui.WelfareListActivity;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;

public class LoveWelfareFragment extends UmenShareFragment {

	private ImageView set_iv;
	private TextView tv_limit_welfare_title;
	private TextView tv_limit_welfare_summary;
	private TextView tv_limit_welfare_detail;
	private Button id_ask_login_recivie;
	private Button id_ask_login_share;
	private Dialog dialog;
	/**
	 * Stays empty until getWelfare succeeds; the receive button uses this emptiness to tell
	 * whether the item has loaded.
	 */
	private String welfareId = "";
	private MyApplication app = MyApplication.getInstance();
	private String welfaretheme="";
	private String welfaresummary="";
	/**
	 * Set only from the response as staticHtmlUrl + welfareId + ".html"; an id of "42" gives
	 * staticHtmlUrl followed by "42.html".
	 */
	private String shareUrl="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		addQQQZonePlatform();
		addWxPlatform();
		View thisView = inflater.inflate(R.layout.activity_welfare_limit, container, false);
		tv_limit_welfare_title = (TextView) thisView.findViewById(R.id.tv_limit_welfare_title);
		tv_limit_welfare_summary = (TextView) thisView.findViewById(R.id.tv_limit_welfare_summary);
		tv_limit_welfare_detail = (TextView) thisView.findViewById(R.id.tv_limit_welfare_detail);
		getWelfare();
		id_ask_login_recivie = (Button) thisView.findViewById(R.id.id_ask_login_recivie);
		id_ask_login_share = (Button) thisView.findViewById(R.id.id_ask_login_share);
		id_ask_login_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the fields at click time; the third argument is always an empty string.
				setShareContent(welfaretheme, welfaresummary, "", shareUrl);
				setPlatform();
			}
		});
		id_ask_login_recivie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked before load state, so a logged-out user sees the login toast
				// even if the item has loaded.
				if (app.isLogin()) {
					if (welfareId != null && !"".equals(welfareId)) {
						saveReciveWelfare();
					} else {
						Toast.makeText(getActivity(), "请稍候", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				}

			}
		});
		set_iv = (ImageView) thisView.findViewById(R.id.set_iv);
		set_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WelfareListActivity.class);
				startActivity(intent);
			}
		});
		return thisView;
	}

	private void getWelfare() {
		try {
			dialog = DialogUtil.createLoadingDialog(getActivity(), "正在获取信息.", true);
			dialog.show();
			HttpUtils http = new HttpUtils();
			http.configDefaultHttpCacheExpiry(0);
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			params.addQueryStringParameter("welfareType", "1");
			// Besides the token, a fixed welfareType of "1" is sent; the URL is the host string
			// followed by welfareDetailUrl.
			http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host) + getResources().getString(R.string.welfareDetailUrl), params, new RequestCallBack<String>() {
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						// Dismissed first, so the dialog closes on every response, including
						// non-200 codes, which show nothing further.
						dialog.dismiss();
						if (200 == responseInfo.statusCode) {
							String result = responseInfo.result;
							WelfareDetailMessage message = GsonUtil.json2Bean(result, WelfareDetailMessage.class);
							if (1 != message.getStatus()) {
								Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
							} else {
								// A null welfareVo leaves the id and share fields empty, so the
								// receive button keeps answering with the wait toast.
								if(message.getWelfareVo()==null){
									Toast.makeText(getActivity(), "暂无福利信息", Toast.LENGTH_SHORT).show();
								}else{
									welfareId                  =message.getWelfareVo().getId();
									welfaretheme               =message.getWelfareVo().getWelfaretheme();
									welfaresummary             =message.getWelfareVo().getWelfaresummary();
									
									tv_limit_welfare_title.setText(welfaretheme);
									// Only the detail is treated as HTML; the theme and summary
									// are set as plain text.
									tv_limit_welfare_detail.setText(Html.fromHtml(message.getWelfareVo().getWelfaredetail()));
									tv_limit_welfare_summary.setText(welfaresummary);

									shareUrl                   =getResources().getString(R.string.staticHtmlUrl)+welfareId+".html";
								}
							}
						}
					} catch (Exception e) {
						dialog.dismiss();
						Toast.makeText(getActivity(), "获取福利信息失败!", Toast.LENGTH_SHORT).show();
					}
				}

				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Toast.makeText(getActivity(), "获取福利信息失败!", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			// Catches failures while building or sending the request; the callbacks handle their
			// own errors.
			Toast.makeText(getActivity(), "获取福利信息失败!", Toast.LENGTH_SHORT).show();
		}
	}

	private void saveReciveWelfare() {
		try {
			dialog = DialogUtil.createLoadingDialog(getActivity(), "正在上传信息.", true);
			dialog.show();
			HttpUtils http = new HttpUtils();
			http.configDefaultHttpCacheExpiry(0);
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", app.getToken());
			// Sends the id stored by getWelfare; the click handler only calls this after checking
			// it is non-empty.
			params.addQueryStringParameter("welfareId", welfareId);
			http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host) + getResources().getString(R.string.receiveWelfareUrl), params, new RequestCallBack<String>() {
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						dialog.dismiss();
						if (200 == responseInfo.statusCode) {
							String result = responseInfo.result;
							Message message = GsonUtil.json2Bean(result, Message.class);
							// A status other than 1 shows no server message; it opens the info
							// form and passes welfareId as an extra. Status 1 shows the booking
							// toast.
							if (1 != message.getStatus()) {
								Intent intent = new Intent();
								intent.setClass(getActivity(), RegistInfoBlankActivity.class);
								intent.putExtra("welfareId", welfareId);
								startActivity(intent);
							} else {
								Toast.makeText(getActivity(),"预约成功,等待审核!",Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						dialog.dismiss();
						Toast.makeText(getActivity(), "预约失败!", Toast.LENGTH_SHORT).show();
					}
				}

				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Toast.makeText(getActivity(), "预约失败!", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			// Covers errors raised before the request is sent, such as resource lookups.
			Toast.makeText(getActivity(), "预约失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
