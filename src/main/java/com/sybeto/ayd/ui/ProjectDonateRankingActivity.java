/*
 * Loads a project's donation ranking once when the screen opens and shows it with the user's own
 * rank and the project theme. onCreate reads projectId from the launching intent, binds the shared
 * datas list to a DonateRankingAdapter and calls loadRankingData. That method shows a loading
 * dialog, sends a GET with token and projectId, and on success replaces datas with the ranking
 * list and fills the two text views. Each callback path, and a failure to send, dismisses the
 * dialog and, on failure, shows either the server message or a generic failure string. There is no
 * paging or refresh.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.ProjectRankingDetailMessage;
import com.talbevia.aiyidian.api.message.ProjectRankingMessage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.DonateRankingAdapter;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;
import com.sybeto.ayd.util.SetListViewHeight;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only ranking screen; the back button is its only control.
 */
public class ProjectDonateRankingActivity extends Activity {
	
	// 应用实例的全局变量
	private MyApplication app = MyApplication.getInstance();
	
	/**
	 * mListView，捐赠排名ListView
	 * */
	private ListView mListView;
	
	/**
	 * datas，捐赠排名数据
	 * */
	private List<ProjectRankingDetailMessage> datas;
	
	/**
	 * adapter，加载捐赠排名数据的适配器
	 * */
	private DonateRankingAdapter adapter;
	
	/**
	 * projectId，慈善项目ID
	 * */
	private String projectId;
	
	/** 
	 * tv_project_ranking 我的名次
	 * */
	private TextView tv_project_ranking;
	
	/**
	 * tv_project_theme 项目主题
	 * */
	private TextView tv_project_theme;
	
	/** 
	 * pbulic_welfare_info_back 返回按钮
	 * */
	private ImageView pbulic_welfare_info_back;
	
	/**
	 * 加载中对话框
	 * */
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_donate_ranking);
		tv_project_theme=(TextView)findViewById(R.id.tv_project_theme);
		tv_project_ranking=(TextView)findViewById(R.id.tv_project_ranking);
		mListView=(ListView)findViewById(R.id.lv_project_ranking);
		// The launching intent must carry extras with a projectId string.
		projectId=getIntent().getExtras().getString("projectId");
		
		pbulic_welfare_info_back = (ImageView)findViewById(R.id.pbulic_welfare_info_back);
		
		// 加载捐赠排名
		datas=new ArrayList<ProjectRankingDetailMessage>();
		// The adapter wraps datas itself, so the clear/addAll in loadRankingData updates the list
		// in place.
		adapter=new DonateRankingAdapter(this, datas);
		mListView.setAdapter(adapter);
		
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token",app.getToken());
		params.addQueryStringParameter("projectId",projectId);
		loadRankingData(params, ""+getResources().getString(R.string.host)+getResources().getString(R.string.projectRankingUrl));
		
        pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private void back(){
		finish();
	}
	
	/**
	 * @Description 加载慈善项目捐赠排名
	 * @param params 
	 * @param url
	 * @return void
	 */
	private void loadRankingData(RequestParams params,String url) {
		// The dialog is shown before the try so the outer catch and the callbacks can dismiss it.
		dialog=DialogUtil.createLoadingDialog(this, getResources().getString(R.string.str_public_welfare_loading), true);
		dialog.show();
		try {
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			// Timeout resource is in seconds, multiplied into milliseconds; cache expiry 0 forces
			// a fresh request.
			http.configTimeout(timeout * 1000);
			http.configDefaultHttpCacheExpiry(0);
			
			http.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// 返回结果是json串
							try {
								if (responseInfo.statusCode == 200) {
									String resultInfo = responseInfo.result;
									ProjectRankingMessage projectRankingMessage = GsonUtil.json2Bean(resultInfo, ProjectRankingMessage.class);
									// A null parse result or a body status of -1 counts as
									// failure.
									if (projectRankingMessage != null && projectRankingMessage.getStatus() != -1) {
										// Replaces any earlier rows with the full ranking list
										// from the reply.
										datas.clear();
										datas.addAll(projectRankingMessage.getRankingList());
										adapter.notifyDataSetChanged();
										SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
										dialog.dismiss();
										if(projectRankingMessage.getMyCurrentOrder() == null){
											tv_project_ranking.setText(projectRankingMessage.getMyCurrentOrder());
										}else{
											tv_project_ranking.setText(projectRankingMessage.getMyCurrentOrder());
										}
										
										if(projectRankingMessage.getProjectTheme() == null){
											tv_project_theme.setText(projectRankingMessage.getProjectTheme());
										}else{
											tv_project_theme.setText(projectRankingMessage.getProjectTheme());
										}
									} else {
										// Server-side failure: shows the server message, or the
										// generic text if parsing gave null.
										dialog.dismiss();
										if(projectRankingMessage==null){
											Toast.makeText(ProjectDonateRankingActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
										}else{
											Toast.makeText(ProjectDonateRankingActivity.this , projectRankingMessage.getMessage() , Toast.LENGTH_SHORT).show();
										}
									}
								} else {
									dialog.dismiss();
									Toast.makeText(ProjectDonateRankingActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								// Parse errors and exceptions while reading the message, such as
								// addAll on a null ranking list, end here.
								e.printStackTrace();
								dialog.dismiss();
								Toast.makeText(ProjectDonateRankingActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Network or HTTP failure; xUtils' msg is shown directly.
							dialog.dismiss();
							Toast.makeText(ProjectDonateRankingActivity.this , msg , Toast.LENGTH_SHORT).show();
						}
					});
		} catch(Exception e){
			// Covers exceptions thrown before the request is sent.
			dialog.dismiss();
			e.printStackTrace();
			Toast.makeText(this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
		}
	}
}
