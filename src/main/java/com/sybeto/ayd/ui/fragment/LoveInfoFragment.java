/*
 * Shows an auto-rotating image banner above a paged list of items fetched over HTTP. onCreateView
 * builds the banner through reqImage and requests page 1. A pull-down reloads page 1 and a pull-up
 * appends the next page; both go through loadInformationsData, whose loadType 0, 1 or 2 decides
 * the dialog handling, whether items are replaced or appended, and which refresh indicator to
 * complete. ScrollTask runs on a scheduled executor thread, advances the shared currentItem and
 * posts to handler, which moves the ViewPager on the main thread. onStop shuts that executor down
 * and onStart replaces it; tapping a list item records a view through growViews and opens
 * InfoDetailActivity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.InformationPaginationMessage;
import com.talbevia.aiyidian.po.AydInformation;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.InfoAdapter;
import com.sybeto.ayd.ui.InfoDetailActivity;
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

public class LoveInfoFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	
	private ViewPager viewPager;
	private List<ImageView> imageViews;

	/**
	 * Banner drawables; its length is MyAdapter's page count. It stays null until reqImage's
	 * onPostExecute fills it.
	 */
	private int[] imageResId; 

	/**
	 * One indicator view per banner image, at the same index as in imageViews.
	 */
	private List<View> dots; 

	/**
	 * Index of the banner page to show. ScrollTask writes it on the executor thread and
	 * MyPageChangeListener writes it on the main thread.
	 */
	private int currentItem = 0;
	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the fragment.
	 * handleMessage ignores the message content and only applies currentItem, so ScrollTask can
	 * send an empty message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);

		};
	};
	//定义刷新view
	public PullToRefreshView pRefreshView;
	//滚动view
	private MyScrollView mScrollView;
	
	private MyApplication app = MyApplication.getInstance(); 
	/**
	 * Only created for loadType 0, the first load.
	 */
	private Dialog dialog;
	
	private InfoAdapter adapter;
	private List<AydInformation> datas;
	
	/**
	 * page is the last page requested and rows the page size. pageCount comes from the last
	 * successful response; starting at 1 means a pull-up before any response only shows the
	 * last-page message.
	 */
	private int page = 1;
	private int rows = 4;
	private int pageCount = 1;

	private ListView mListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//设置Fragment的视图
		View view = inflater.inflate(R.layout.fragment_info, container, false);
		mScrollView = (MyScrollView) view.findViewById(R.id.msv_scroll_view);
		pRefreshView = (PullToRefreshView)view.findViewById(R.id.pp_pull_refresh_view);
		pRefreshView.setOnHeaderRefreshListener(this);
		pRefreshView.setOnFooterRefreshListener(this);
		// Builds the banner asynchronously, so the banner fields are still null when this method
		// returns.
		reqImage(view);
		mListView = (ListView) view.findViewById(R.id.id_lv_info_lv);
		datas = new ArrayList<AydInformation>();
		adapter = new InfoAdapter(getActivity(), datas);
		mListView.setAdapter(adapter);
		// First request: page 1 with 4 rows, sent as loadType 0 so that a loading dialog is shown.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("pagination.rows", rows+"");
		params.addQueryStringParameter("pagination.page", page+"");
		params.addQueryStringParameter("token", app.getToken());
		String url = getResources().getString(R.string.host)+getResources().getString(R.string.informationListUrl);
		loadInformationsData(params, url, 0);
		SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
		mScrollView.smoothScrollTo(0, 0);
		
		return view;
	}
	

	/**
	 * 加载资讯数据
	 */
	private void loadInformationsData(RequestParams params,final String url,final int loadType) {
		// Only loadType 0 shows the dialog, so each branch below dismisses it only when loadType
		// is 0.
		if(loadType ==0){
			dialog = DialogUtil.createLoadingDialog(getActivity(), getResources().getString(R.string.str_public_welfare_loading),true);
			dialog.show();
		}
		try {
			HttpUtils http = new HttpUtils();
			// The resource holds seconds and configTimeout takes milliseconds, so a value of 10
			// becomes 10000.
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			//禁止缓存
			http.configDefaultHttpCacheExpiry(0); //设置过期时间为 0
			http.send(HttpRequest.HttpMethod.GET, url,
					params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// 请求成功
							try {
								// Any status other than 200 goes to the else branch further down
								// and is treated as a failure.
								if(responseInfo.statusCode == 200){
									String resultInfo = responseInfo.result;
									InformationPaginationMessage informationPaginationMessage = GsonUtil
											.json2Bean(resultInfo,
													InformationPaginationMessage.class);
									// A body that does not parse, or a status of -1, counts as
									// rejected; the server's message is shown when a body exists.
									if (informationPaginationMessage != null && informationPaginationMessage.getStatus()!=-1) {
										// Refreshed on every successful load so that
										// onFooterRefresh checks against the latest page total.
										pageCount = informationPaginationMessage.getPagination().getPageCount();
										// Header refresh and first load replace the list, because
										// both request page 1.
										if(loadType == 1 || loadType == 0){
											datas.clear();
											datas.addAll(informationPaginationMessage.getPagination().getDatas());
											// The click listener reads adapter.getItem at click
											// time, so it always sees the current contents of
											// datas, which the adapter shares.
											mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													Intent intent = new Intent();
													intent.setClass(getActivity(), InfoDetailActivity.class);
													AydInformation aydInformation = adapter.getItem(position);
													Bundle bundle = new Bundle();
													bundle.putString("informationId", aydInformation.getId());
													bundle.putString("informationtheme", aydInformation.getInformationtheme());
													bundle.putString("informationsummary", aydInformation.getInformationsummary());
													// Sent without waiting for its reply, so the detail
													// screen opens whether or not the count is recorded.
													growViews(aydInformation.getId());
													intent.putExtras(bundle);
													startActivity(intent);
												}});
											adapter.notifyDataSetChanged();
											SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
											if (loadType == 1) {
												pRefreshView.onHeaderRefreshComplete();
											}
											if (loadType == 0) {
												dialog.dismiss();
											}	
										}else{
											// loadType 2 (pull-up) appends the new page after the
											// items already shown.
											datas.addAll(informationPaginationMessage.getPagination().getDatas());
											mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view, int position,
														long id) {
													Intent intent = new Intent();
													intent.setClass(getActivity(), InfoDetailActivity.class);
													AydInformation aydInformation = adapter.getItem(position);
													Bundle bundle = new Bundle();
													bundle.putString("informationId", aydInformation.getId());
													bundle.putString("informationtheme", aydInformation.getInformationtheme());
													bundle.putString("informationsummary", aydInformation.getInformationsummary());
													growViews(aydInformation.getId());
													intent.putExtras(bundle);
													startActivity(intent);
												}});
											adapter.notifyDataSetChanged();
											SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
											if (loadType == 2) {
												pRefreshView.onFooterRefreshComplete();
											}
										}
									} else {
										if (loadType == 0) {
											dialog.dismiss();
										}
										if (informationPaginationMessage == null) {
											Toast.makeText(getActivity(),
													getResources().getString(R.string.str_public_welfare_loading_failuer),
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(getActivity(),
													informationPaginationMessage.getMessage(),
													Toast.LENGTH_SHORT).show();
										}
										if (loadType == 1) {
											pRefreshView.onHeaderRefreshComplete();
										}else if(loadType == 2){
											// Undoes the increment made in onFooterRefresh, so the
											// next pull-up asks for the same page again: page 2
											// becomes 3, the request is rejected, and page returns
											// to 2.
											page--;
											pRefreshView.onFooterRefreshComplete();
										}
									}
								}else{
									if (loadType == 0) {
										dialog.dismiss();
									}
									Toast.makeText(getActivity(), getResources().getString(R.string.str_public_welfare_loading_failuer),Toast.LENGTH_SHORT).show();
									if (loadType == 1) {
										pRefreshView.onHeaderRefreshComplete();
									}else if(loadType == 2){
										// Same rollback as above, here for a non-200 status.
										page--;
										pRefreshView.onFooterRefreshComplete();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								Log.e("json error",String.valueOf(e.getMessage()));
								dialog.dismiss();
								Toast.makeText(
										getActivity(),
										getResources().getString(R.string.str_public_welfare_loading_failuer),
										Toast.LENGTH_SHORT).show();
								if (loadType == 1) {
									pRefreshView.onHeaderRefreshComplete();
								}else if(loadType == 2){
									// Same rollback for a parse or handling exception.
									page--;
									pRefreshView.onFooterRefreshComplete();
								}
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							if (loadType == 0) {
								dialog.dismiss();
							}
							Toast.makeText(getActivity(),
									msg, Toast.LENGTH_SHORT).show();
							if (loadType == 1) {
								pRefreshView.onHeaderRefreshComplete();
							}else if(loadType == 2){
								page--;
								pRefreshView.onFooterRefreshComplete();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(),
					getResources().getString(R.string.str_public_welfare_loading_failuer),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 请求图片数据
	 */
	private void reqImage(final View v){
		// doInBackground always returns true after a zero-length sleep, so onPostExecute always
		// builds the banner on the main thread.
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... params) {
				boolean flag = true;
				try {
					Thread.sleep(0000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return flag;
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
			protected void onPostExecute(Boolean flag) {
				if(flag){
					// Five entries, all the same drawable; the count sets the number of pages and
					// dots.
					imageResId = new int[] { R.drawable.ayd_index_banner01,R.drawable.ayd_index_banner01,
							R.drawable.ayd_index_banner01,R.drawable.ayd_index_banner01,R.drawable.ayd_index_banner01};
					
					imageViews = new ArrayList<ImageView>();

					dots = new ArrayList<View>();

					LinearLayout containerView = (LinearLayout) v.findViewById(R.id.container_view);
					// Each pass builds one page image and one dot. Only the first dot starts
					// focused, matching page 0.
					for (int i = 0; i < imageResId.length; i++) {
						ImageView imageView = new ImageView(LoveInfoFragment.this.getActivity());
						imageView.setImageResource(imageResId[i]);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageViews.add(imageView);

						View view = new View(LoveInfoFragment.this.getActivity());
						if (i == 0) {
							view.setBackgroundResource(R.drawable.dot_focused);
						} else {
							view.setBackgroundResource(R.drawable.dot_normal);
						}

						// LinearLayout.LayoutParams sizes are in pixels: a 15x15 dot with 5 on
						// each side.
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
						layoutParams.setMargins(5, 0, 5, 0);
						containerView.addView(view, layoutParams);
						dots.add(view);
					}
					viewPager=(ViewPager) v.findViewById(R.id.vp);
					viewPager.setAdapter(new MyAdapter());
					viewPager.setOnPageChangeListener(new MyPageChangeListener());
					
					// The executor is only created once the banner views exist. Until then
					// scheduledExecutorService is null, which onStart and onStop both allow for.
					// When the view is rebuilt, onStart may already have made one: it is stopped
					// before it is replaced.
					if (scheduledExecutorService != null) {
						scheduledExecutorService.shutdownNow();
					}
					scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
					// First advance after 5 seconds, then every 5 seconds.
					scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
				}else{
					Log.d("iiiiiiii", "请求数据失败");
				}
			}
		};
		task.execute();
	}
	
	@Override
	public void onStart() {
		// Only replaces an executor that onStop shut down. On the first start it is still null,
		// and onPostExecute creates it.
		if (scheduledExecutorService!=null && scheduledExecutorService.isShutdown()) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		// the banner task may not have created the executor yet
		if (scheduledExecutorService != null) {
			// shutdownNow also cancels the repeating ScrollTask, so the banner stops advancing
			// while the fragment is stopped.
			scheduledExecutorService.shutdownNow();
		}
		super.onStop();
	}
	
	/**
	 * Runs on the executor thread, so it only changes currentItem and leaves moving the ViewPager
	 * to handler on the main thread.
	 */
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (viewPager) {
				System.out.println("currentItem: " + currentItem);
				// Wraps around: with 5 images, currentItem 4 becomes (4+1)%5 = 0.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * oldPosition starts at 0 to match the dot focused when the banner was built.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;
		@Override
		public void onPageSelected(int position) {
			// Keeps the auto-scroll in step with a manual swipe, so the next tick continues from
			// the page the user chose.
			currentItem = position;
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
	}
	
	/**
	 * Serves the pre-built ImageViews from imageViews instead of creating new ones.
	 */
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageResId.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so identity comparison is
			// enough.
			return view == object;
		}

		/**
		 * Removing the view is needed because the same ImageView is added again when the page is
		 * recreated.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Sets a click listener that reports the page index, then attaches the cached view for
		 * that position.
		 */
		@Override
		public Object instantiateItem(View container, final int position) {
			ImageView imageView = imageViews.get(position);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("jjjjjjjjjjjjjjj", "点击了图片"+position);
					Toast.makeText(LoveInfoFragment.this.getActivity(), "点击了图片"+position, Toast.LENGTH_SHORT).show();
				}
			});
			((ViewPager) container).addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * No state is saved, so page positions are not restored by the adapter.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {

		}
	}

	/**
	 * Resets page to 1 so that later pull-ups count from the start again. loadType 1 then replaces
	 * the list.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		RequestParams params = new RequestParams();
		page=1;
		rows=4;
		params.addQueryStringParameter("pagination.rows", rows+"");
		params.addQueryStringParameter("pagination.page", page+"");
		params.addQueryStringParameter("token", app.getToken());
		String url = getResources().getString(R.string.host)+getResources().getString(R.string.informationListUrl);
		loadInformationsData(params, url, 1);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// page is incremented before the check. With pageCount 3 and page 3, page becomes 4 and
		// the last-page message is shown, then page goes back to 3.
		page++;
		if(page <= pageCount){
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("pagination.rows", rows+"");
			params.addQueryStringParameter("pagination.page", page+"");
			params.addQueryStringParameter("token", app.getToken());
			String url = getResources().getString(R.string.host)+getResources().getString(R.string.informationListUrl);
			loadInformationsData(params, url, 2);
		}else{
			page--;
			pRefreshView.onFooterRefreshComplete();
			Toast.makeText(getActivity(), getResources().getString(R.string.ayd_pull_to_refresh_last_page), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 增加浏览量
	 */
	protected void growViews(String informationId){
		try {
			HttpUtils http = new HttpUtils();
			Integer timeout = getResources().getInteger(R.integer.timeout_second);
			http.configTimeout(timeout * 1000);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("informationId", informationId);
			http.send(HttpRequest.HttpMethod.GET, getResources().getString(R.string.host)
					+getResources().getString(R.string.informationViewAdd), 
							params, new RequestCallBack<String>() {
								
								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									
								}
								
								@Override
								public void onFailure(HttpException error, String msg) {
								}
							});
			
		} catch (Exception e) {
			// Only the message is logged; the user is not told when recording the view fails.
			Log.e("增加浏览量异常", String.valueOf(e.getMessage()));
		}
	}
}
