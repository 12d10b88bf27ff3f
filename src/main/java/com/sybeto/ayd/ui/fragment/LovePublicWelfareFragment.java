/*
 * Builds a screen that shows an auto-advancing image banner above a paged list of projects fetched
 * over HTTP, inside a pull-to-refresh container. onCreateView derives a scale ratio and text size
 * from the screen, inflates the layout, starts the banner setup and asks loadProjectsData for the
 * first page with load type 0. Pull-down and pull-up reuse the same loader with types 1 and 2, and
 * the shared page, rows and pageCount fields decide which page is requested and when paging stops.
 * A ScrollTask on a scheduled executor advances currentItem and the handler applies it to the
 * ViewPager, while the page-change listener keeps currentItem and the dot indicators in step with
 * manual swipes. onStop shuts the executor down and onStart rebuilds it.
 */
package com.sybeto.ayd.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.ProjectPaginationMessage;
import com.talbevia.aiyidian.project.vo.AydProjectVo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.PublicWelfareAdapter;
import com.sybeto.ayd.ui.PublicWelfareInfoActivity;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;
import com.sybeto.ayd.util.SetListViewHeight;
import com.sybeto.ayd.view.MyScrollView;
import com.sybeto.ayd.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Description：爱心家园页
 */
public class LovePublicWelfareFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/**
	 * After each header or footer request, the loader must call this view's matching completion
	 * method to close the spinner.
	 */
	public PullToRefreshView pRefreshView;// 下拉刷新控件
	private MyApplication app = MyApplication.getInstance();
	// 滚动图片
	private ViewPager viewPager;// 列表页滚动图片的控件
	/**
	 * Shared by ScrollTask on the executor thread, the handler and the page-change listener.
	 */
	private int currentItem = 0;// 当前显示的图片位置
	/**
	 * Created in reqImage's onPostExecute. onStop shuts it down, and onStart recreates it only if
	 * it already existed.
	 */
	private ScheduledExecutorService scheduledExecutorService;// 定时器轮播图片
	/**
	 * MyAdapter.getCount reads this array's length, so banner pages exist only after reqImage's
	 * onPostExecute assigns it.
	 */
	private int[] imageResId;
	/**
	 * imageViews and dots are index-aligned, and entry i of each belongs to imageResId[i].
	 */
	private List<ImageView> imageViews;
	private List<View> dots;// 滚动图片分页的圆点view
	// 外层滚动控件
	private MyScrollView mScrollView;
	private ListView mListView;

	private PublicWelfareAdapter adapter;
	private List<AydProjectVo> datas;
	/**
	 * Page numbers start at 1. pageCount starts at 1, so a pull-up before any successful response
	 * moves page to 2, fails the check and sends no request.
	 */
	private int page = 1;// 页码
	private int rows = 3;// 每页条数
	private int pageCount = 1;// 总页数
	/**
	 * Created only for load type 0, and every type-0 outcome in the loader dismisses it.
	 */
	private Dialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// 1、取得当前手机屏幕信息
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// 与原始屏幕尺寸的比例
		float scale_width = screenWidth / 1080f;
		// The design reference is 1080x1920. A 720x1280 screen gives 0.6667 for both scales, so no
		// offsets are set. A 1080x2340 screen gives 1.0 and 1.21875, so RATIO is 1.0.
		float scale_height = screenHeight / 1920f;
		// 等比缩放，取最小的比例即可完整的显示原始设计图
		RATIO = Math.min(scale_width, scale_height);
		// 屏幕长宽比与设计图不同时计算偏移
		if (scale_width != scale_height) {
			// Exact comparison works because Math.min returned one of the two values unchanged.
			// For 1080x2340, OFFSET_TOP = round((2340 - 1920) / 2) = 210.
			if (Float.compare(RATIO, scale_width) == 0) {// 以屏幕宽度为准，上下居中留边
				OFFSET_LEFT = 0;
				OFFSET_TOP = (int) Math
						.round((screenHeight - 1920f * RATIO) / 2f);
			} else {// 以屏幕高度为准，左右居中留边
				// For 1440x2340, RATIO = 1.21875 (the height scale), so OFFSET_LEFT = round((1440
				// - 1316.25) / 2) = round(61.875) = 62.
				OFFSET_LEFT = (int) Math
						.round((screenWidth - 1080f * RATIO) / 2f);
				OFFSET_TOP = 0;
			}
		}
		// 应用界面大小标准比例和手机实际大小比例计算
		TEXT_SIZE = Math.round(40 * RATIO);// 按比例计算的字体大小
		View myProject = inflater.inflate(R.layout.fragment_public_welfare,
				container, false);

		mScrollView = (MyScrollView) myProject
				.findViewById(R.id.msv_scroll_view);
		// 下拉刷新和上拉加载
		pRefreshView = (PullToRefreshView) myProject
				.findViewById(R.id.main_pull_refresh_view);
		// 设置刷新监听事件
		pRefreshView.setOnHeaderRefreshListener(this);
		pRefreshView.setOnFooterRefreshListener(this);
		// The banner is filled in onPostExecute, which runs after onCreateView has returned the
		// view.
		reqImage(myProject);

		// 加载项目列表相关数据
		mListView = (ListView) myProject
				.findViewById(R.id.id_lv_public_welfare_lv);
		// 适配器
		datas = new ArrayList<AydProjectVo>();
		// TEXT_SIZE must be computed before this line because the adapter receives its value.
		// RATIO 1.0 gives 40, and 0.6667 gives round(26.67) = 27.
		adapter = new PublicWelfareAdapter(getActivity(), datas, TEXT_SIZE);
		// The adapter wraps the same datas list, so the loader changes datas in place and calls
		// notifyDataSetChanged instead of replacing the adapter.
		mListView.setAdapter(adapter);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("pagination.rows", String.valueOf(rows));
		params.addQueryStringParameter("pagination.page", String.valueOf(page));
		params.addQueryStringParameter("token", app.getToken());
		// Load type 0 marks the first load, which shows a blocking loading dialog.
		loadProjectsData(
				params,
				getResources().getString(R.string.host)
						+ getResources().getString(R.string.projectListUrl), 0);

		// The list sits inside a scroll view, so its height is set from its children. It is empty
		// here because the request is asynchronous, and the loader sets the height again after
		// data arrives.
		SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
		mScrollView.smoothScrollTo(0, 0);
		return myProject;
	}

	/**
	 * 加载轮播图片
	 */
	private void reqImage(final View v) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				boolean result = true;
				try {
					// 线程睡眠，模拟请求
					Thread.sleep(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// The result is true on this path, so five banner images and five dots are built
				// on the main thread.
				if (result) {
					// 请求成功
					imageResId = new int[] {
							R.drawable.ayd_index_banner01,
							R.drawable.ayd_index_banner02,
							R.drawable.ayd_index_banner03,
							R.drawable.ayd_index_banner04,
							R.drawable.ayd_index_banner05 };
					// 广告栏
					imageViews = new ArrayList<ImageView>();
					dots = new ArrayList<View>();
					LinearLayout containerView = (LinearLayout) v
							.findViewById(R.id.id_container_view_public_welfare);
					ImageView imageView = null;
					View view = null;
					for (int i = 0; i < imageResId.length; i++) {
						imageView = new ImageView(getActivity());
						imageView.setImageResource(imageResId[i]);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageViews.add(imageView);
						view = new View(getActivity());
						// The first dot starts focused, matching the initial values of currentItem
						// and oldPosition (both 0).
						if (i == 0)
							view.setBackgroundResource(R.drawable.dot_focused);
						else
							view.setBackgroundResource(R.drawable.dot_normal);
						// Each dot is 15x15 pixels with 5-pixel side margins and is not scaled by
						// RATIO.
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								15, 15);
						layoutParams.setMargins(5, 0, 5, 0);
						containerView.addView(view, layoutParams);
						dots.add(view);
					}
					viewPager = (ViewPager) v.findViewById(R.id.id_vp_public_welfare_vp);
					viewPager.setAdapter(new MyAdapter());
					viewPager.setOnPageChangeListener(new MyPageChangeListener());
					// Any earlier executor is shut down before a new one is made, so this path
					// leaves one ScrollTask schedule running.
					if (scheduledExecutorService != null) {
						scheduledExecutorService.shutdown();
					}
					scheduledExecutorService = Executors
							.newSingleThreadScheduledExecutor();
					// The first advance comes 5 seconds after scheduling, then every 5 seconds.
					scheduledExecutorService.scheduleAtFixedRate(
							new ScrollTask(), 5, 5, TimeUnit.SECONDS);
				} else {
					Log.d("iiiiiiii", "请求数据失败");
				}
			}

		}.execute();

	}

	/**
	 * 重新开启轮播定时器
	 */
	@Override
	public void onStart() {
		// 定时器已停止时重新创建
		if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
			// This runs only after onStop has shut the executor down. On the first start the field
			// is still null, and reqImage creates the executor instead.
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5,
					5, TimeUnit.SECONDS);
		}
		super.onStart();
	}

	/**
	 * 停止轮播定时器
	 */
	@Override
	public void onStop() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		super.onStop();
	}

	/**
	 * Description：滚动子类，执行具体的滚动
	 */
	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			// This runs on the executor thread, so it only updates currentItem and posts a
			// message. The handler changes the ViewPager on the thread whose looper it was created
			// with.
			synchronized (viewPager) {
				System.out.println("currentItem: " + currentItem);
				// The index wraps around, so with five images 4 becomes 0.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * Description：滚动发送消息，ViewPager显示当前的currentItem
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// setCurrentItem fires onPageSelected, which moves the focused dot.
			viewPager.setCurrentItem(currentItem);
		};
	};

	/**
	 * Description：滚动改变监听器
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		// 上一个页面位置
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Syncing on manual swipes means the next automatic advance continues from the page
			// the user chose.
			currentItem = position;
			// oldPosition remembers which dot is focused, so only that dot is reset.
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}
	}

	/**
	 * Description：设置滚动布局的适配器
	 */
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// There is one page per banner resource id.
			return imageResId.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is the ImageView itself, which instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// The listener is attached again every time a page is instantiated. It only logs the
			// position.
			imageViews.get(position).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.i("jjjjjjjjjjjjjjj", "点击了图片" + position);
						}
					});
			((ViewPager) container).addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void startUpdate(View container) {
		}

		/**
		 * The removed view stays in imageViews and is added back by instantiateItem when the page
		 * returns.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means no pager state is saved or restored.
			return null;
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		RequestParams params = new RequestParams();
		// Pull-down goes back to page 1 with 3 rows, so the response replaces the list instead of
		// extending it.
		page = 1;// 初始化为1
		rows = 3;
		params.addQueryStringParameter("pagination.rows", String.valueOf(rows));
		params.addQueryStringParameter("pagination.page", String.valueOf(page));
		params.addQueryStringParameter("token", app.getToken());
		loadProjectsData(
				params,
				getResources().getString(R.string.host)
						+ getResources().getString(R.string.projectListUrl), 1);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// page is increased before the check. When it goes past pageCount, no request is sent, page
		// goes back and the footer is just closed.
		page += 1;
		// For example, with pageCount 4 and page 4, page becomes 5, fails the check, drops back to
		// 4, and the last-page toast is shown.
		if (page <= pageCount) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("pagination.rows", String.valueOf(rows));
			params.addQueryStringParameter("pagination.page", String.valueOf(page));
			params.addQueryStringParameter("token", app.getToken());
			loadProjectsData(
					params,
					getResources().getString(R.string.host)
							+ getResources().getString(R.string.projectListUrl), 2);
		} else {// 最后一页，不需要进行网络请求
			page--;
			pRefreshView.onFooterRefreshComplete();
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.ayd_pull_to_refresh_last_page),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 加载公益项目数据
	 */
	public void loadProjectsData(RequestParams params, String url,
			final int loadType) {
		// The load type is 0 for the first load, 1 for pull-down and 2 for pull-up.
		if (loadType == 0) {
			dialog = DialogUtil.createLoadingDialog(getActivity(),
					getResources()
							.getString(R.string.str_public_welfare_loading),
					true);
			dialog.show();
		}
		try {
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(
					R.integer.timeout_second);
			// The timeout resource is in seconds and is converted to milliseconds here.
			http.configTimeout(timeout * 1000);
			// A cache expiry of 0 keeps repeated GETs to the same URL from being answered by the
			// HTTP cache.
			http.configDefaultHttpCacheExpiry(0);
			http.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {

						// 加载成功的回调函数
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								// Any status other than 200 goes to the failure branch further
								// down.
								if (responseInfo.statusCode == 200) {
									String resultInfo = responseInfo.result;
									Log.i("json", resultInfo);
									// A null result is handled by the toast branch below. A null
									// pagination throws and lands in the catch.
									ProjectPaginationMessage projectPaginationMessage = GsonUtil
											.json2Bean(resultInfo,
													ProjectPaginationMessage.class);
									// A status of -1 is treated as a server-side failure, and the
									// server's message is shown.
									if (projectPaginationMessage != null
											&& projectPaginationMessage
													.getStatus() != -1) {
										// pageCount is refreshed on every successful load, so the
										// pull-up limit follows the server.
										pageCount = projectPaginationMessage
												.getPagination().getPageCount();
										if (loadType == 1
												|| loadType == 0) {// 首次加载或下拉刷新
											// Types 0 and 1 replace the whole list with the first
											// page.
											datas.clear();
											datas.addAll(projectPaginationMessage
													.getPagination().getDatas());
											// The listener reads adapter.getItem at click time, so
											// it always sees the current datas. Setting it again
											// replaces the previous listener.
											mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													Intent intent = new Intent();
													intent.setClass(
															getActivity(),
															PublicWelfareInfoActivity.class);
													AydProjectVo aydProjectItem = adapter
															.getItem(position);
													Bundle bundle = new Bundle();
													// These three values are the extras the detail
													// screen receives.
													bundle.putString(
															"projectId",
															aydProjectItem
																	.getId());
													bundle.putString(
															"projecttheme",
															aydProjectItem
																	.getProjecttheme());
													bundle.putString(
															"projectsummary",
															aydProjectItem
																	.getProjectsummary());
													intent.putExtras(bundle);
													startActivity(intent);
												}
											});
											adapter.notifyDataSetChanged();
											// The height is recomputed because the new rows change
											// the list's full height inside the scroll view.
											SetListViewHeight
													.setListViewHeightBasedOnChildren(mListView);
											if (loadType == 1)
												pRefreshView
														.onHeaderRefreshComplete();
											if (loadType == 0) {
												dialog.dismiss();
											}
										} else {// 上拉加载
											// 合并
											// Pull-up appends the next page after the items
											// already loaded.
											datas.addAll(projectPaginationMessage
													.getPagination().getDatas());
											// The same click behaviour applies after appending,
											// with positions covering old and new rows.
											mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													Intent intent = new Intent();
													intent.setClass(
															getActivity(),
															PublicWelfareInfoActivity.class);
													AydProjectVo aydProjectItem = adapter
															.getItem(position);
													Bundle bundle = new Bundle();
													bundle.putString(
															"projectId",
															aydProjectItem
																	.getId());
													bundle.putString(
															"projecttheme",
															aydProjectItem
																	.getProjecttheme());
													bundle.putString(
															"projectsummary",
															aydProjectItem
																	.getProjectsummary());
													intent.putExtras(bundle);
													startActivity(intent);
												}
											});
											adapter.notifyDataSetChanged();
											SetListViewHeight
													.setListViewHeightBasedOnChildren(mListView);
											if (loadType == 2) {
												pRefreshView
														.onFooterRefreshComplete();
											}
										}
									} else {
										// On each failure path, type 0 dismisses the dialog, type
										// 1 closes the header, and type 2 undoes the page
										// increment, so the next pull-up asks for the same page
										// again.
										if (loadType == 0) {
											dialog.dismiss();
										}
										if (projectPaginationMessage == null) {
											Toast.makeText(
													getActivity(),
													getResources()
															.getString(
																	R.string.str_public_welfare_loading_failuer),
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(
													getActivity(),
													projectPaginationMessage
															.getMessage(),
													Toast.LENGTH_SHORT).show();
										}
										if (loadType == 1) {
											pRefreshView
													.onHeaderRefreshComplete();
										}
										if (loadType == 2) {
											// This undoes the increment made in onFooterRefresh.
											page--;
											pRefreshView
													.onFooterRefreshComplete();
										}
									}
								} else {
									if (loadType == 0) {
										dialog.dismiss();
									}
									Toast.makeText(
											getActivity(),
											getResources()
													.getString(
															R.string.str_public_welfare_loading_failuer),
											Toast.LENGTH_SHORT).show();
									if (loadType == 1) {
										pRefreshView.onHeaderRefreshComplete();
									} else if (loadType == 2) {
										page--;
										pRefreshView.onFooterRefreshComplete();
									}
								}
							} catch (Exception e) {
								// Parse errors and exceptions thrown inside the success handling
								// get the same cleanup as a failed response.
								e.printStackTrace();
								Log.e("json error", String.valueOf(e.getMessage()));
								if (loadType == 0) {
									dialog.dismiss();
								}
								Toast.makeText(
										getActivity(),
										getResources().getString(
												R.string.str_public_welfare_loading_failuer),
										Toast.LENGTH_SHORT).show();
								if (loadType == 1) {
									pRefreshView.onHeaderRefreshComplete();
								} else if (loadType == 2) {
									page--;
									pRefreshView.onFooterRefreshComplete();
								}
							}
						}

						// 加载失败的回调函数
						@Override
						public void onFailure(HttpException error, String msg) {
							if (loadType == 0) {
								dialog.dismiss();
							}
							// The message text from the HTTP library is shown as it is.
							Toast.makeText(getActivity(), msg,
									Toast.LENGTH_SHORT).show();
							if (loadType == 1) {
								pRefreshView.onHeaderRefreshComplete();
							} else if (loadType == 2) {
								page--;
								pRefreshView.onFooterRefreshComplete();
							}
						}
					});
		} catch (Exception e) {
			// This catches exceptions thrown while building or sending the request. Here the
			// dialog is dismissed and a toast is shown.
			if (loadType == 0) {
				dialog.dismiss();
			}
			e.printStackTrace();
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	}

	// UI自适应
	private float RATIO;
	/**
	 * Both stay 0 when the screen's aspect ratio matches 1080x1920, because onCreateView sets them
	 * only when the two scales differ.
	 */
	private int OFFSET_LEFT, OFFSET_TOP;
	/**
	 * This is the font size passed to the list adapter, equal to 40 scaled by RATIO.
	 */
	public float TEXT_SIZE = 0;// 按比例计算的字体大小

}
