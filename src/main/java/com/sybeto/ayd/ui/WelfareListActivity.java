/*
 * Shows a paged list of welfare items fetched by HTTP GET, where pulling down reloads the first
 * page and pulling up appends the next page. onCreate, onHeaderRefresh and onFooterRefresh each
 * build the same query (rows, page, token) and pass it to loadWelfaresData with load type 0, 1 or
 * 2. The request callback then either replaces or appends to the shared datas list behind the
 * adapter, resizes the list view, and ends the spinner or refresh state that this load type
 * started. The page and pageCount fields carry paging state between calls: pageCount is refreshed
 * from each successful reply, and page is rolled back when an append does not succeed.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.talbevia.aiyidian.api.message.WelfarePaginationMessage;
import com.talbevia.aiyidian.welfare.vo.AydWelfareVo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sybeto.ayd.MyApplication;
import com.sybeto.ayd.R;
import com.sybeto.ayd.adapter.WelfareInfoAdapter;
import com.sybeto.ayd.util.DialogUtil;
import com.sybeto.ayd.util.GsonUtil;
import com.sybeto.ayd.util.SetListViewHeight;
import com.sybeto.ayd.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 福利列表
 */
public class WelfareListActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
    /**
     * 上拉刷新下拉加载view
     */
    public PullToRefreshView pRefreshView;
    /**
     * 当前用户信息及其他数据共享区
     */
    private MyApplication app = MyApplication.getInstance();
    /**
     * Last page number requested. It starts at 1 for the first load, is reset to 1 on pull-down,
     * and goes up by one on pull-up. It drops back by one when that append fails or runs past
     * pageCount.
     */
    private int page = 1;
    /**
     * Page size sent as pagination.rows. It is set to 10 here and again on every pull-down, and
     * append requests reuse it unchanged.
     */
    private int rows = 10;
    /**
     * Total page count from the last successful response. Starting at 1 means a pull-up before any
     * reply asks for page 2, fails the page <= pageCount check and is refused locally.
     */
    private int pageCount = 1;
    /**
     * 数据集合
     */
    private List<AydWelfareVo> datas;
    /**
     * 福利信息列表
     */
    private ListView lv_welfare_list;
    /**
     * 福利信息集合适配器
     */
    private WelfareInfoAdapter adapter;
    /**
     * 返回按钮
     */
    private ImageView pbulic_welfare_info_back;
    /**
     * 等待dialog
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.welfare_list);
        this.pRefreshView = (PullToRefreshView) findViewById(R.id.pp_pull_refresh_view);// 获取上拉下拉刷新页面
        this.lv_welfare_list = (ListView) findViewById(R.id.lv_welfare_list);
        this.pbulic_welfare_info_back = (ImageView) findViewById(R.id.pbulic_welfare_info_back);
        // Both listeners are this activity, so pull gestures on the refresh view arrive at
        // onHeaderRefresh and onFooterRefresh below.
        this.pRefreshView.setOnFooterRefreshListener(this);
        this.pRefreshView.setOnHeaderRefreshListener(this);
        // The adapter is given this list. The callback only changes it in place with clear and
        // addAll, then notifies the adapter, and never assigns a new list to datas.
        this.datas = new ArrayList<AydWelfareVo>();
        this.adapter = new WelfareInfoAdapter(this, datas);
        this.lv_welfare_list.setAdapter(adapter);
        RequestParams params = new RequestParams();
        // 设置查询参数
        params.addQueryStringParameter("pagination.rows", rows + "");
        params.addQueryStringParameter("pagination.page", page + "");
        params.addQueryStringParameter("token", app.getToken());
        // The request URL is the host string resource followed by the list path resource. Both
        // refresh handlers build it the same way.
        String url = getResources().getString(R.string.host) + getResources().getString(R.string.welfareListUrl);
        // Load type 0 marks the first load, which is the only one that shows the blocking loading
        // dialog.
        loadWelfaresData(params, url, 0);
        // 点击返回
        this.pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 停止运行当前页面
                finish();
            }
        });
    }

    /**
     * 后退
     */
    private void back() {
        finish();
    }

    /**
     * 加载数据
     * 
     * @param params
     *            请求参数
     * @param url
     *            资源链接地址
     * @param loadType
     *            加载类型 0第一次加载，显示等待dialog;1下拉加载，刷新数据;2上拉加载，添加数据在底部
     */
    private void loadWelfaresData(RequestParams params, String url, final int loadType) {
        // Only type 0 creates the dialog, and every result branch dismisses it only when loadType
        // is 0, so the dialog is always paired with this load.
        if (loadType == 0) {
            this.dialog = DialogUtil.createLoadingDialog(WelfareListActivity.this, getResources().getString(R.string.str_public_welfare_loading), true);// 创建等待dialog
            this.dialog.show();
        }
        try {
            HttpUtils http = new HttpUtils();
            // The timeout resource is read as seconds and multiplied by 1000 for milliseconds, so
            // a value of 15 becomes 15000.
            http.configTimeout(getResources().getInteger(R.integer.timeout_second) * 1000);
            // A cache expiry of 0 keeps a repeated GET, such as a second pull-down, from being
            // answered with an earlier cached reply.
            http.configDefaultHttpCacheExpiry(0);
            HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;// 设置获取方式,采用get方式
            http.send(method, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        int statusCode = responseInfo.statusCode;// 获取请求状态
                        // Only HTTP 200 is parsed. Any other status code falls through to the
                        // generic failure toast and the same cleanup.
                        if (statusCode == 200) {// 成功
                            String resultInfo = responseInfo.result;
                            WelfarePaginationMessage welfarePaginationMessage = GsonUtil.json2Bean(resultInfo, WelfarePaginationMessage.class);
                            // A body that parses to null, or that carries status -1, is treated as
                            // a failure even though the HTTP call succeeded.
                            boolean isSuccess = welfarePaginationMessage != null && welfarePaginationMessage.getStatus() != -1;
                            if (isSuccess) {// 获取成功
                                // pageCount is taken from every successful reply, appends
                                // included, so the bound in onFooterRefresh follows the latest
                                // count from the server.
                                pageCount = welfarePaginationMessage.getPagination().getPageCount();
                                if (loadType == 1 || loadType == 0) {// 表明是初始加载和下拉加载刷新
                                    // Types 0 and 1 replace the contents. A pull-down after
                                    // several appends therefore leaves only the first page in the
                                    // list.
                                    datas.clear();// 清空
                                    datas.addAll(welfarePaginationMessage.getPagination().getDatas());// 加载进入
                                    adapter.notifyDataSetChanged();
                                    // The list view's height is recalculated from its children
                                    // after each data change, so its size follows the new row
                                    // count.
                                    SetListViewHeight.setListViewHeightBasedOnChildren(lv_welfare_list);

                                    // 加载完成
                                    if (loadType == 1) {
                                        // Ending the header refresh here lets the refresh view
                                        // accept the next pull.
                                        pRefreshView.onHeaderRefreshComplete();
                                    }
                                    if(loadType == 0){
                                        dialog.dismiss();
                                    }
                                } else {
                                    // 上拉加载，更多数据加入
                                    datas.addAll(welfarePaginationMessage.getPagination().getDatas());// 加载进入
                                    adapter.notifyDataSetChanged();
                                    SetListViewHeight.setListViewHeightBasedOnChildren(lv_welfare_list);
                                    // 加载完成
                                    if (loadType == 2) {
                                        pRefreshView.onFooterRefreshComplete();
                                    }
                                }
                            } else {
                                //加载失败
                                if (loadType == 0) {
                                    dialog.dismiss();
                                }
                                //同时显示错误提示
                                if(welfarePaginationMessage == null){
                                    Toast.makeText(WelfareListActivity.this,getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT)
                                    .show();
                                }else{
                                    // When the body parsed but its status is -1, the server's own
                                    // message is shown instead of the generic failure text.
                                    Toast.makeText(WelfareListActivity.this, welfarePaginationMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                // 加载完成
                                if (loadType == 1) {
                                    pRefreshView.onHeaderRefreshComplete();
                                }
                                // 加载完成
                                if (loadType == 2) {
                                    // This undoes the page++ done in onFooterRefresh so the next
                                    // pull-up asks for the same page again. For example, a failed
                                    // request for page 3 leaves page at 2.
                                    page--;
                                    pRefreshView.onFooterRefreshComplete();
                                }
                            }
                        } else {
                            // 加载失败，显示加载失败
                            if (loadType == 0) {
                                // A non-200 status gets the same cleanup as a failed status in the
                                // body: dismiss the dialog, show a toast, end the refresh and roll
                                // back the page.
                                dialog.dismiss();
                            }
                            Toast.makeText(WelfareListActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
                            // 加载完成
                            if (loadType == 1) {
                                pRefreshView.onHeaderRefreshComplete();
                            } else if (loadType == 2) {
                                page--;
                                pRefreshView.onFooterRefreshComplete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // String.valueOf turns a null exception message into the text "null"
                        // before it is logged.
                        Log.e("json error", String.valueOf(e.getMessage()));
                        // json转换错误，显示加载出错
                        if (loadType == 0) {
                            dialog.dismiss();
                        }
                        Toast.makeText(WelfareListActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
                        // 加载完成
                        if (loadType == 1) {
                            pRefreshView.onHeaderRefreshComplete();
                        } else if (loadType == 2) {
                            page--;
                            pRefreshView.onFooterRefreshComplete();
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // 请求失败，显示失败
                    if (loadType == 0) {
                        dialog.dismiss();
                    }
                    // The failure text comes from the HTTP library and is shown unchanged.
                    Toast.makeText(WelfareListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if (loadType == 1) {
                        pRefreshView.onHeaderRefreshComplete();
                    } else if (loadType == 2) {
                        // The page is rolled back on transport failure too, so a retried pull-up
                        // requests the page that failed.
                        page--;
                        pRefreshView.onFooterRefreshComplete();
                    }
                }
            });
        } catch (Exception exception) {
            // This catches errors thrown while building or sending the request, before either
            // callback can run.
            if(loadType == 0){
                dialog.dismiss();
            }
            exception.printStackTrace();
            Toast.makeText(WelfareListActivity.this, getResources().getString(R.string.str_public_welfare_loading_failuer), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // 下拉刷新
        RequestParams params = new RequestParams();
        // 设置查询参数
        page = 1;// 下拉加载都是显示第一页
        rows = 10;
        params.addQueryStringParameter("pagination.rows", rows + "");
        params.addQueryStringParameter("pagination.page", page + "");
        params.addQueryStringParameter("token", app.getToken());
        String url = getResources().getString(R.string.host) + getResources().getString(R.string.welfareListUrl);
        // Type 1 ends the header refresh in every callback branch, whether the load succeeds or
        // fails.
        loadWelfaresData(params, url, 1);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page number is advanced before it is checked, so pageCount from the last successful
        // response decides whether another request goes out. Example: with pageCount 3, pulls from
        // page 3 give page 4, which fails the check, only shows the last-page toast and goes back to 3.
        page++;// 加载更多
        if (page <= pageCount) {
            RequestParams params = new RequestParams();
            // 设置查询参数
            params.addQueryStringParameter("pagination.rows", rows + "");
            params.addQueryStringParameter("pagination.page", page + "");
            params.addQueryStringParameter("token", app.getToken());
            String url = getResources().getString(R.string.host) + getResources().getString(R.string.welfareListUrl);
            // Type 2 appends the reply to the list. If it fails, the callback lowers page again
            // and ends the footer refresh.
            loadWelfaresData(params, url, 2);
        } else {
            page--;
            pRefreshView.onFooterRefreshComplete();
            // The footer refresh is ended before this toast, so the view is not left in its
            // loading state when no request is sent.
            Toast.makeText(this, getResources().getString(R.string.ayd_pull_to_refresh_last_page), Toast.LENGTH_SHORT).show();
        }
    }
}
