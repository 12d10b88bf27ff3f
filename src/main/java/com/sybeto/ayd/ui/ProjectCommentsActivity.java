/*
 * Shows a project's comments as a paged list inside a pull-to-refresh view and lets the user post
 * a new comment. onCreate reads projectId from the launching intent, binds the shared datas list
 * to a CommentAdapter and requests page 1. A header pull resets to page 1 and replaces the list,
 * and a footer pull requests the next page and appends it. Every list request goes through
 * loadCommentsData, whose loadType decides whether rows are replaced or appended, which indicator
 * is closed and whether page is stepped back on failure. addProjectComment posts the input text
 * and appends the returned comment to the same list.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.CommentMessage;
import com.talbevia.aiyidian.api.message.CommentPaginationMessage;
import com.talbevia.aiyidian.po.AydComment;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.CommentAdapter;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;
import com.sybeto.ayd.util.SetListViewHeight;
import com.sybeto.ayd.view.PullToRefreshView;
import com.sybeto.ayd.view.spinner.AbstractSpinerAdapter;
import com.sybeto.ayd.view.spinner.CustemObject;
import com.sybeto.ayd.view.spinner.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目评论
 * */
public class ProjectCommentsActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	
	// 应用实例的全局变量
	private MyApplication app = MyApplication.getInstance();
	
	/**
	 * pullToRefreshView，参加的自定义下拉刷新控件
	 * */
	public PullToRefreshView pRefreshView;
	
	/**
	 * mListView，参加评论的ListView
	 * */
	private ListView mListView;
	
	/**
	 * datas，参加评论的数据
	 * */
	private List<AydComment> datas;
	
	/**
	 * adapter，加载参加评论数据的适配器
	 * */
	private CommentAdapter adapter;
	
	// 分页处理
	private int page = 1;
	/**
	 * Page size sent as pagination.rows; onHeaderRefresh sets it back to 10.
	 */
	private int rows = 10;
	/**
	 * Total pages from the last successful list response. Starting at 1 means a footer pull before
	 * any load finishes gives page 2 > 1, so it only shows the last-page toast.
	 */
	private int pageCount = 1;
	
	
	/**
	 * rl_project_comments_view，页面根布局
	 * */
	private RelativeLayout rl_project_comments_view;
	
	/**
	 * ayd_comment_content，评论输入框
	 * */
	private TextView ayd_comment_content;
	/**
	 * Send button; its click handler reads ayd_comment_content, so it is bound after setupViews.
	 */
	private ImageView ayd_add_comment;
	
	/**
	 * Popup list shown by showSpinWindow; setHero copies a chosen entry from nameList into the
	 * input box.
	 */
	private AbstractSpinerAdapter<CustemObject> mAdapter; 
	private SpinerPopWindow mSpinerPopWindow;
	
	/**
	 * nameList 下拉选项数据集合
	 * */
	private List<CustemObject> nameList = new ArrayList<CustemObject>();
	
	/**
	 * mBtnDropDown，下拉按钮
	 * */
	private ImageButton mBtnDropDown;
	
	/**
	 * projectId，慈善项目ID
	 * */
	private String projectId;
	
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
		setContentView(R.layout.project_comments);
		
		rl_project_comments_view=(RelativeLayout)findViewById(R.id.rl_project_comments_view);
		pRefreshView=(PullToRefreshView)findViewById(R.id.pp_pull_refresh_view);
		mListView=(ListView)findViewById(R.id.lv_project_comments);
		// The launching intent must carry extras with a projectId string, which is sent with every
		// request here.
		projectId=getIntent().getExtras().getString("projectId");
		
		pRefreshView.setOnFooterRefreshListener(this);
        pRefreshView.setOnHeaderRefreshListener(this);
		
		// 获取参加评论数据
		datas=new ArrayList<AydComment>();
		// The adapter is built over datas itself, so later clear/addAll calls on that same list
		// plus notifyDataSetChanged refresh the rows; assigning a new list to datas would leave
		// the adapter on the old one.
		adapter=new CommentAdapter(this, datas);
		mListView.setAdapter(adapter);
		
		// First load uses the field defaults, page 1 and 10 rows.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("pagination.rows",String.valueOf(rows));
		params.addQueryStringParameter("pagination.page",String.valueOf(page));
		params.addQueryStringParameter("token",app.getToken());
		params.addQueryStringParameter("projectId",projectId);
		// loadType: 0 首次加载，1 下拉刷新，2 加载更多
		loadCommentsData(params, ""+getResources().getString(R.string.host)+getResources().getString(R.string.projectCommentList),0);
		
        // Binds the input box before the send handler below can read it.
        setupViews();
        ayd_add_comment = (ImageView)findViewById(R.id.ayd_add_comment);
        ayd_add_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only an empty projectId is rejected here; with a non-empty id the comment text
				// is checked next.
				if(!"".equals(projectId)){
					String commentContentString = "";
					if(ayd_comment_content.getText()!=null) {
						commentContentString = ayd_comment_content.getText().toString();
					}
					// Only an empty string is refused; text of just spaces is sent.
					if("".equals(commentContentString)){
						Toast.makeText(ProjectCommentsActivity.this, "请先填写评论内容", Toast.LENGTH_SHORT).show();
					}else{
						addProjectComment(commentContentString);
					}
				}else{
					Toast.makeText(ProjectCommentsActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
				}
			}
		});
        
        pbulic_welfare_info_back = (ImageView)findViewById(R.id.pbulic_welfare_info_back);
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
	 * 
	 * @Description 加载参加评论数据 
	 * @param params
	 * @param url
	 * @param loadType 0 首次加载，1 下拉刷新，2 加载更多
	 * @return void
	 */
	private void loadCommentsData(RequestParams params,String url,final int loadType) {
		// Only the first load shows the modal dialog; refresh and load-more use the pull view's
		// own header and footer, which the callbacks close. The dialog is kept in a field so the
		// async callbacks can dismiss it.
		if(loadType==0){
			dialog=DialogUtil.createLoadingDialog(this, getResources().getString(R.string.str_public_welfare_loading), true);
			dialog.show();
		}
		
		try {
			// A new client per call; the timeout resource is in seconds, so a value of 10 becomes
			// 10000 ms. Cache expiry 0 makes each GET reach the server instead of reusing a cached
			// reply.
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			http.configDefaultHttpCacheExpiry(0);
			
			http.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// 返回结果是json串
							try {
								// A 200 reply is parsed as JSON; a null result or a body status of
								// -1 is treated as a failed load.
								if (responseInfo.statusCode == 200) {
									String resultInfo = responseInfo.result;
									CommentPaginationMessage commentPaginationMessage = GsonUtil.json2Bean(
											resultInfo, CommentPaginationMessage.class);
									if (commentPaginationMessage != null
											&& commentPaginationMessage.getStatus() != -1) {
										// Refreshed on every successful load so onFooterRefresh
										// compares page against the latest total.
										pageCount = commentPaginationMessage.getPagination().getPageCount();
										if (loadType == 1
												|| loadType == 0) {
											// Types 0 and 1 replace the list: after pages 1 to 3
											// (30 rows) a header pull leaves only the 10 rows of
											// page 1.
											datas.clear();
											datas.addAll(commentPaginationMessage.getPagination().getDatas());
											adapter.notifyDataSetChanged();
											SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
											if(loadType == 1){
												pRefreshView.onHeaderRefreshComplete();
											}
											if(loadType == 0){
												dialog.dismiss();
											}
										} else {
											// Load-more appends the new page after the rows
											// already shown.
											datas.addAll(commentPaginationMessage.getPagination().getDatas());
											adapter.notifyDataSetChanged();
											SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
											if (loadType == 2) {
												pRefreshView.onFooterRefreshComplete();
											}
										}
									} else {
										// Server-side failure: each loadType closes only the
										// indicator it opened.
										if (loadType == 0) {
											dialog.dismiss();
										}
										if (commentPaginationMessage == null) {
											Toast.makeText(
													ProjectCommentsActivity.this,
													getResources()
															.getString(
																	R.string.str_public_welfare_loading_failuer),
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(
													ProjectCommentsActivity.this,
													commentPaginationMessage
															.getMessage(),
													Toast.LENGTH_SHORT).show();
										}
										if (loadType == 1) {
											pRefreshView
													.onHeaderRefreshComplete();
										}
										if (loadType == 2) {
											// Undoes the page++ done in onFooterRefresh so the
											// failed page is asked for again.
											page--;
											pRefreshView
													.onFooterRefreshComplete();
										}
									}
								} else {
									// Non-200 HTTP status, handled the same way as a failed body.
									if (loadType == 0) {
										dialog.dismiss();
									}
									Toast.makeText(
											ProjectCommentsActivity.this,
											getResources()
													.getString(
															R.string.str_public_welfare_loading_failuer),
											Toast.LENGTH_SHORT).show();
									if (loadType == 1) {
										pRefreshView
												.onHeaderRefreshComplete();
									} else if (loadType == 2) {
										page--;
										pRefreshView
												.onFooterRefreshComplete();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								Log.e("json error", String.valueOf(e.getMessage()));
								if (loadType == 0) {
									dialog.dismiss();
								}
								Toast.makeText(
										ProjectCommentsActivity.this,
										getResources()
												.getString(
														R.string.str_public_welfare_loading_failuer),
										Toast.LENGTH_SHORT).show();
								if (loadType == 1) {
									pRefreshView
											.onHeaderRefreshComplete();
								} else if (loadType == 2) {
									page--;
									pRefreshView
											.onFooterRefreshComplete();
								}
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Network or HTTP failure reported by xUtils; its msg text is shown as
							// the toast.
							if (loadType == 0) {
								dialog.dismiss();
							}
							Toast.makeText(ProjectCommentsActivity.this , msg , Toast.LENGTH_SHORT).show();
							if (loadType == 1) {
								pRefreshView
										.onHeaderRefreshComplete();
							} else if (loadType == 2) {
								page--;
								pRefreshView
										.onFooterRefreshComplete();
							}
						}
					});
		} catch (Exception e) {
			// Covers exceptions thrown while building or sending the request, before any callback
			// runs.
			if (loadType == 0) {
				dialog.dismiss();
			}
			e.printStackTrace();
			Toast.makeText(
					this,
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 
	 * @Description 下拉刷新 
	 * @param view
	 * @see com.sybeto.ayd.view.PullToRefreshView.OnHeaderRefreshListener#onHeaderRefresh(com.sybeto.ayd.view.PullToRefreshView)
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		RequestParams params = new RequestParams();
		// Refresh always restarts paging at page 1, whatever page load-more reached.
		page = 1;
		rows = 10;
		params.addQueryStringParameter("pagination.rows",String.valueOf(rows));
		params.addQueryStringParameter("pagination.page",String.valueOf(page));
		params.addQueryStringParameter("token",app.getToken());
		params.addQueryStringParameter("projectId",projectId);
		loadCommentsData(params, ""+getResources().getString(R.string.host)+getResources().getString(R.string.projectCommentList),1);
	}

	/** 
	 * @Description 上拉刷新
	 * @param view
	 * @see com.sybeto.ayd.view.PullToRefreshView.OnFooterRefreshListener#onFooterRefresh(com.sybeto.ayd.view.PullToRefreshView)
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// page is advanced before the check and stepped back when no page arrives (past the last
		// page, or a failed load-more), so the next pull asks for the same page again.
		page++;
		// With pageCount 3 and page 3, page becomes 4, fails this check, is stepped back to 3 and
		// the last-page toast is shown.
		if (page <= pageCount) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("pagination.rows",String.valueOf(rows));
			params.addQueryStringParameter("pagination.page",String.valueOf(page));
			params.addQueryStringParameter("token",app.getToken());
			params.addQueryStringParameter("projectId",projectId);
			loadCommentsData(params, ""+getResources().getString(R.string.host)+getResources().getString(R.string.projectCommentList),2);
		} else {
			page--;
			pRefreshView.onFooterRefreshComplete();
			Toast.makeText(this, getResources().getString(R.string.ayd_pull_to_refresh_last_page), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * @Description 初始化评论输入框
	 * @return void
	 */
	private void setupViews(){
        // The view is cast to EditText but kept in a TextView field; callers only use TextView
        // methods on it.
        ayd_comment_content = (EditText)findViewById(R.id.ayd_comment_content);
    }

	/**
	 * @Description 将选中的下拉选项填入评论框
	 * @param pos
	 * @return void
	 */
	private void setHero(int pos) {
		// Positions outside nameList are ignored, leaving the input unchanged.
		if (pos >= 0 && pos < nameList.size()) {
			CustemObject value = nameList.get(pos);
			ayd_comment_content.setText(value.toString());
		}
	}

	/**
	 * @Description 在页面底部显示下拉选项窗口
	 * @return void
	 */
	private void showSpinWindow() {
		// The popup is as wide as the input box and anchored to the bottom of the root layout.
		mSpinerPopWindow.setWidth(ayd_comment_content.getWidth());
		mSpinerPopWindow.showAtLocation(rl_project_comments_view, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Sends the comment with token and projectId as GET query parameters, with the text in
	 * commentContent. On success the comment returned by the server is appended to datas, and the
	 * input is emptied and given its hint again.
	 */
	private void addProjectComment(String commentContendString){
		try {
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			http.configDefaultHttpCacheExpiry(0);
			
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token",app.getToken());
			params.addQueryStringParameter("projectId",projectId);
			params.addQueryStringParameter("commentContent",commentContendString);
			
			http.send(
					HttpRequest.HttpMethod.GET,
					"" + getResources().getString(R.string.host)
							+ getResources().getString(R.string.projectCommentsUrl), params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// 返回结果是json串
							try {
								if (responseInfo.statusCode == 200) {
									String resultInfo = responseInfo.result;
									CommentMessage message = GsonUtil.json2Bean(
											resultInfo, CommentMessage.class);
									if(message != null && message.getStatus() != -1){
										// The new comment goes to the end of the loaded rows;
										// nothing is refetched, so page and pageCount stay as they
										// were.
										datas.add(message.getAydComment());
										adapter.notifyDataSetChanged();
										SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
										ayd_comment_content.setText("");
										ayd_comment_content.setHint("请填写评论");
										ayd_comment_content.clearFocus();
										// Hides the soft keyboard using the input box's window
										// token after focus is cleared.
										InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
										imm.hideSoftInputFromWindow(ayd_comment_content.getWindowToken(), 0);
									} else {
										if(message==null){
											Toast.makeText(ProjectCommentsActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
										}else{
											Toast.makeText(ProjectCommentsActivity.this , message.getMessage() , Toast.LENGTH_SHORT).show();
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								Log.e("json error", String.valueOf(e.getMessage()));
								Toast.makeText(ProjectCommentsActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Network failure shows the xUtils message; the typed text stays in
							// the box.
							Toast.makeText(ProjectCommentsActivity.this , msg , Toast.LENGTH_SHORT).show();
						}
					});
		} catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
		}
	}
}
