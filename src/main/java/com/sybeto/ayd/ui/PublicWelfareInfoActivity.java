/*
 * Shows one donation project's details. onCreate reads the project id from the launching intent,
 * starts an asynchronous GET for that project, and wires buttons that forward ids to other
 * screens. The response handler fills the text views, sets the collected icon and the progress
 * percentage, and stores donatorsId and performerId, which the donor, performer and collect
 * buttons need before they act. Until that response arrives those ids stay empty, and tapping
 * those buttons only shows a try-later toast. The screen is scaled against a 1080x1920 reference
 * to size the progress text, and collecting sends a second GET that swaps the icon based on the
 * server's message.
 */
package com.sybeto.ayd.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.Message;
import com.talbevia.aiyidian.api.message.ProjectDetailMessage;
import com.talbevia.aiyidian.project.vo.AydProjectVo;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;
import com.sybeto.ayd.view.MyProgressBar;

import java.math.BigDecimal;

public class PublicWelfareInfoActivity extends UmenShareActivity  {

	/**
	 * Pixel size for the progress bar's text: 40 scaled by RATIO. It is set in onCreate and read
	 * by the detail response handler.
	 */
	public float TEXT_SIZE = 0; 
	private MyProgressBar processBar;// 自定义百分比进度条
	private Dialog dialog;
	private MyApplication app = MyApplication.getInstance();
	// 参与项目抬头图片
	private ImageView iv_project_donaterimage;
	// 项目主题（理念）
	private TextView tv_project_projecttheme;
	// 捐赠者名称（捐赠机构）
	private TextView tv_project_donatorname;
	// 执行者名称（执行机构）
	private TextView tv_project_performername;
	// 捐赠品
	private TextView tv_project_donategoods;
	// 项目简介
	private TextView tv_project_donatesummary;
	// 参与人数
	private TextView tv_project_partincount;
	// 目标捐赠数
	private TextView tv_project_donatetarget;
	// 收藏数
	private TextView tv_project_collectcount;
	// project info
	private String projectId = "";
	/**
	 * donatorsId and performerId are filled only from a successful detail response. They stay ""
	 * until then, so their buttons show the try-later toast.
	 */
	private String donatorsId = "";
	private String performerId = "";
	/**
	 * Both are copied from the launching intent and forwarded to the donate and detail screens.
	 * Bundle.getString gives null if the key is absent.
	 */
	private String projecttheme = "";
	private String projectSummary = "";

	/**
	 * Scale and letterbox offsets of the real screen against the 1080x1920 reference, computed in
	 * onCreate.
	 */
	private int OFFSET_TOP;
	private int OFFSET_LEFT;
	private float RATIO;
	// 项目收藏
	private ImageView id_public_welfare_info_collect;
	// 项目评论
	private ImageView id_public_welfare_info_message;
	// 捐赠排行榜
	private ImageView id_public_welfare_info_rank;
	// 返回事件
	private ImageView pbulic_welfare_info_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_welfare_info);
		iv_project_donaterimage = (ImageView) findViewById(R.id.iv_project_donaterimage);
		tv_project_projecttheme = (TextView) findViewById(R.id.tv_project_projecttheme);
		tv_project_donatorname = (TextView) findViewById(R.id.tv_project_donatorname);
		tv_project_performername = (TextView) findViewById(R.id.tv_project_performername);
		tv_project_donategoods = (TextView) findViewById(R.id.tv_project_donategoods);
		tv_project_donatesummary = (TextView) findViewById(R.id.tv_project_donatesummary);
		tv_project_partincount = (TextView) findViewById(R.id.tv_project_first_partincount);
		tv_project_donatetarget = (TextView) findViewById(R.id.tv_project_first_donatetarget);
		tv_project_collectcount = (TextView) findViewById(R.id.tv_project_first_collectcount);
		id_public_welfare_info_collect=(ImageView) findViewById(R.id.id_public_welfare_info_collect);
		processBar = (MyProgressBar) findViewById(R.id.processBar);
		
		// 动态分辨率适配
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int realWidth = dm.widthPixels;
		int realHeight = dm.heightPixels;
		// Each axis is compared to the reference size, and the smaller ratio wins so the 1080x1920
		// design fits on both axes.
		float ratioW = realWidth / 1080f;
		float ratioH = realHeight / 1920f;
		RATIO = Math.min(ratioW, ratioH);
		// Both offsets stay 0 when the ratios match. Otherwise the spare pixels on the other axis
		// are split in half: 1080x2160 gives ratioW 1, ratioH 1.125, RATIO 1, OFFSET_TOP
		// round((2160-1920)/2) = 120.
		if (ratioW != ratioH) {
			if (RATIO == ratioW) {
				OFFSET_LEFT = 0;
				OFFSET_TOP = Math.round((realHeight - RATIO * 1920) / 2f);
			} else {
				OFFSET_LEFT = Math.round((realWidth - RATIO * 1080) / 2f);
				OFFSET_TOP = 0;
			}
		}
		
		// 跳转页面传参--项目Id
		Bundle bundle = this.getIntent().getExtras();
		// getExtras() returns null when the intent carries no extras, so this screen must be
		// started with a bundle holding projectId.
		projectId = bundle.getString("projectId");	
		//根据项目Id查询项目信息，填充控件
		getProjectDetail(projectId);	
		projecttheme = bundle.getString("projecttheme");
		projectSummary = bundle.getString("projectsummary");
		
		
		
		// 文字大小适配 目标捐赠数值提示信息字体
		TEXT_SIZE =  Math.round(40*RATIO);
		
		
		// 立即捐赠
		LinearLayout id_layout_public_welfare_donate_now = (LinearLayout) this.findViewById(R.id.id_layout_public_welfare_donate_now);
		id_layout_public_welfare_donate_now.setOnClickListener(new View.OnClickListener() {

			// 跳转到立即捐赠界面
			public void onClick(View v) {
				// Only an empty id is refused. Theme and summary go along so the donate screen
				// receives what this screen was given.
				if(!"".equals(projectId)){
					// 发送projectId到次页面继续操作
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("projectId", projectId);
					bundle.putString("projecttheme", projecttheme);
					bundle.putString("projectsummary", projectSummary);
					intent.putExtras(bundle);
					intent.setClass(PublicWelfareInfoActivity.this, DonateNowActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
		
		// 捐赠机构  作品介绍
		LinearLayout id_layout_public_welfare_donate = (LinearLayout) this.findViewById(R.id.id_layout_public_welfare_donate);
		id_layout_public_welfare_donate.setOnClickListener(new View.OnClickListener() {
			// 跳转到捐赠机构就介绍界面
			public void onClick(View v) {
				// donatorsId is set only by a successful detail response, so a tap before it
				// arrives shows the toast.
				if(!"".equals(donatorsId)){
					// 发送donatorsId到次页面继续操作
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("donatorsId", donatorsId);
					intent.putExtras(bundle);
					intent.setClass(PublicWelfareInfoActivity.this, DonateActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
		
		// 执行机构
		LinearLayout id_layout_public_welfare_donate_get = (LinearLayout) this.findViewById(R.id.id_layout_public_welfare_donate_get);
		id_layout_public_welfare_donate_get.setOnClickListener(new View.OnClickListener() {

			// 执行机构跳转
			public void onClick(View v) {
				// Same rule as the donor button, using performerId from the detail response.
				if(!"".equals(performerId)){
				// 发送performerId到次页面继续操作
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("performerId", performerId);
				intent.putExtras(bundle);
				intent.setClass(PublicWelfareInfoActivity.this, DonateGetActivity.class);
				startActivity(intent);
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
		
		// 收藏项目
		id_public_welfare_info_collect.setOnClickListener(new View.OnClickListener() {
			
			// 点击收藏
			@Override
			public void onClick(View v) {
				// The gate tests performerId, so collecting works only once the detail response
				// has filled it; the request itself sends projectId.
				if(!"".equals(performerId)){
					collectProject();
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
		
		// 项目评论(留言)
		id_public_welfare_info_message = (ImageView)this.findViewById(R.id.id_public_welfare_info_message);
		id_public_welfare_info_message.setOnClickListener(new View.OnClickListener() {

			// 跳转到项目评论
			public void onClick(View v) {
				if(!"".equals(projectId)){
					// 发送projectId到次页面继续操作
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("projectId", projectId);
					intent.putExtras(bundle);
					intent.setClass(PublicWelfareInfoActivity.this, ProjectCommentsActivity.class);
					startActivity(intent);	
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
		
		// 返回事件
		pbulic_welfare_info_back = (ImageView)this.findViewById(R.id.pbulic_welfare_info_back);
		pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {
			// 返回点击事件
			public void onClick(View v) {
				back();			
			}
		});
		
		// 捐赠排行榜
		id_public_welfare_info_rank = (ImageView)this.findViewById(R.id.id_public_welfare_info_rank);
		id_public_welfare_info_rank.setOnClickListener(new View.OnClickListener() {

			// 跳转到捐赠排行
			public void onClick(View v) {
				if(!"".equals(projectId)){
					// 发送projectId到次页面继续操作
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("projectId", projectId);
					intent.putExtras(bundle);
					intent.setClass(PublicWelfareInfoActivity.this, ProjectDonateRankingActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
		
		//公益页面阅读详情
		read_more = (Button) this.findViewById(R.id.id_public_welfare_info_read_more);
		// read_more is a field declared further down the class.
		read_more.setOnClickListener(new View.OnClickListener() {

			// 跳转到项目详情页面界面
			public void onClick(View v) {
				if(!"".equals(projectId)){
					// 发送projectId到次页面继续操作
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("projectId", projectId);
					bundle.putString("projecttheme", projecttheme);
					bundle.putString("projectsummary", projectSummary);
					intent.putExtras(bundle);
					intent.setClass(PublicWelfareInfoActivity.this, PublicWelfareInfoDetailActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.str_project_later_try),
							Toast.LENGTH_SHORT).show();					
				}
			}
		});
	}
	/**	 返回事件触发	 */
	private void back() {
		this.finish();
	}
	// 项目收藏
		protected void collectProject() {
			// Sends a GET to host + projectCollect with the session token and projectId. The icon
			// and toast are set later in the callback, and a second tap sends another request.
			try {
				HttpUtils http = new HttpUtils();
				Integer timeout = getResources().getInteger(R.integer.timeout_second);
				// timeout_second is in seconds and configTimeout takes milliseconds, so a value of
				// 10 becomes 10000.
				http.configTimeout(timeout * 1000);
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("token",app.getToken());
				params.addQueryStringParameter("projectId",projectId);
				http.send(HttpRequest.HttpMethod.GET, getResources().getString(
						R.string.host)
						+ getResources().getString(R.string.projectCollect), params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								try {
									// Any status other than 200 is dropped silently, with no toast
									// and no icon change.
									if (responseInfo.statusCode == 200) {
										String result = responseInfo.result;
										Message resultMessage = GsonUtil.json2Bean(result, Message.class);
										String message = resultMessage.getMessage();
										// The collected image is shown only for this exact success
										// text. Any other message sets the plain icon, and the
										// message is toasted either way.
										if("收藏成功".equals(message)){
											id_public_welfare_info_collect.setImageResource(R.drawable.ayd_collect_pic);
										}else{
											id_public_welfare_info_collect.setImageResource(R.drawable.ayd_collect_ico);
										}
										Toast.makeText(getApplicationContext(), message,
												Toast.LENGTH_SHORT).show();
									} 
								} catch (Exception e) {
									// Parse errors such as a non-JSON body land here.
									// String.valueOf turns a null exception message into the text
									// "null".
									Log.e("收藏异常", String.valueOf(e.getMessage()));
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								// msg is the library's error text and is shown as is.
								Toast.makeText(getApplicationContext(), msg,
										Toast.LENGTH_SHORT).show();
							}
						});
			} catch (Exception e) {
				// Catches failures while building or starting the request, such as a missing
				// resource.
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.str_public_welfare_loading_failuer),
						Toast.LENGTH_SHORT).show();
			}
		}

	/**
	 * Button that opens the web detail page; it is assigned in onCreate.
	 */
	private Button read_more;
	/**
	 * 查询项目详情信息
	 */
	private void getProjectDetail(String projectId) {
		// The loading dialog is shown before the request and dismissed on every branch: success,
		// non-success status, non-200 reply, parse error, network failure and a synchronous throw.
		try {
			dialog = DialogUtil.createLoadingDialog(PublicWelfareInfoActivity.this,
					getResources().getString(R.string.str_public_welfare_loading), true);
			dialog.show();
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token",app.getToken());
			params.addQueryStringParameter("projectId", projectId);
			http.send(HttpRequest.HttpMethod.GET, getResources().getString(
					R.string.host)
					+ getResources().getString(R.string.projectDetailUrl), params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								if (responseInfo.statusCode == 200) {
									String result = responseInfo.result;
									ProjectDetailMessage projectDetailMessage = GsonUtil.json2Bean(result, ProjectDetailMessage.class);
									String message = projectDetailMessage.getMessage();
									// Only status 1 fills the views; any other status toasts the
									// server's message and leaves the layout defaults.
									if (projectDetailMessage.getStatus() == 1) {
										AydProjectVo aydProjectVo = projectDetailMessage.getProjectVo();
										//判断是否收藏
										String isCollect = projectDetailMessage.getIsCollect(); 
										// Only "1" sets the collected image; any other value,
										// including null, leaves the layout's default icon.
										if("1".equals(isCollect)){
											id_public_welfare_info_collect.setImageResource(R.drawable.ayd_collect_pic);
										}
										// 执行机构Id
										performerId = aydProjectVo.getPerformerid();
										// 捐赠机构Id
										donatorsId = aydProjectVo.getDonorsid();
										// 参与项目抬头图片
										BitmapUtils bitmapUtils = new BitmapUtils(getApplicationContext());
										// The server gives a relative image path, which is joined
										// to the host string before BitmapUtils loads it into the
										// header view.
										bitmapUtils.display(iv_project_donaterimage,getResources().getString(R.string.host)+aydProjectVo.getProjectimageurl());
										// 项目主题（理念）
										tv_project_projecttheme.setText(aydProjectVo.getProjecttheme());
										// 捐赠者名称（捐赠机构）
										tv_project_donatorname.setText(aydProjectVo.getDonorsname());
										// 执行者名称（执行机构）
										tv_project_performername.setText(aydProjectVo.getPerformername());
										// 捐赠品
										tv_project_donategoods.setText(aydProjectVo.getDonateitem());
										// 项目简介
										tv_project_donatesummary.setText(aydProjectVo.getProjectsummary());
										// 参与人数
										tv_project_partincount.setText(aydProjectVo.getPartincount().toString());
										// 目标捐赠数
										tv_project_donatetarget.setText(aydProjectVo.getDonatetarget().toString());
										//收藏数
										tv_project_collectcount.setText(aydProjectVo.getCollectcount().toString());
										// 充值至百分比进度条的百分比数值
										int newDonatecount= 0;
										// A missing current count is treated as 0, which gives 0%
										// progress.
										if (aydProjectVo.getCurrentdonatecount()!=null) {
											newDonatecount=aydProjectVo.getCurrentdonatecount();
										}									
										BigDecimal bigDonatecount = new BigDecimal(newDonatecount);
										BigDecimal bigDonatetarget = new BigDecimal(aydProjectVo.getDonatetarget().intValue());
										// The percentage is count divided by target, rounded
										// half-even to 2 decimals, then times 100. For example,
										// 37/200 = 0.185 rounds to 0.18, giving 18. A zero target
										// makes divide throw ArithmeticException, which is caught
										// below.
										BigDecimal bigScaleOfDonate=bigDonatecount.divide(bigDonatetarget,2,BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(100));
										bigScaleOfDonate.setScale(0);
										// intValue drops the fraction. Scale-2 division already
										// leaves whole percents, for example 18.00 gives 18.
										processBar.setProgress(bigScaleOfDonate.intValue());
										processBar.setProgressTextSize(TEXT_SIZE);
										
										dialog.dismiss();
									} else {
										Toast.makeText(getApplicationContext(), message,Toast.LENGTH_SHORT).show();
										dialog.dismiss();
									}
								} else {
									// A non-200 reply only closes the dialog, with no message.
									dialog.dismiss();
								}
							} catch (Exception e) {
								dialog.dismiss();
								Log.e("ayd.error", String.valueOf(e.getMessage()));
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// On a network error or timeout, the dialog is closed and the
							// library's error text is shown.
							dialog.dismiss();
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			// Reached if building or starting the request throws before any callback runs.
			dialog.dismiss();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	}
}
