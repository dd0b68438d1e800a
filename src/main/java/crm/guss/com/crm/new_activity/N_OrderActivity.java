/*
 * Shows a paged, filterable list of orders: filter and sort button taps, pull-to-refresh and
 * load-more all reset or advance currentPageNo and then call initNetData, which asks
 * NetMessageUtils for one page using the three filter strings. The network callback updates no
 * views itself; it posts a message to mHandler, with what 200 carrying the JSON text or 400 for
 * any failure. The handler, bound to the thread that built the activity, dismisses the loading
 * dialog, ends any pull gesture, and either appends the parsed page to mList or rolls the page
 * number back. mList is the list the adapter is built with, so each change to it is followed by
 * notifyDataSetChanged, and a tapped row opens the detail screen by its order code.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.Bean.N_OrderListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.order.OrderDetailActivity;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.new_adapter.N_OrderAdapter;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单页面
 */

public class N_OrderActivity extends N_BaseActivity implements View.OnClickListener {
    //全部订单, 新订单 ，等待付款+审批中,待付款,已付款，作废订单 预售首单 当日首单
    private TextView tv_all_orders, tv_new_order, tv_waiting_order, tv_nopay_order, tv_haspay_orders,
            tv_hasobsolete_order, tv_before_first_order, tv_today_first_order, tv_types_asc, tv_type_desc, tv_all_types;
    /**
     * Placeholder shown instead of the list when the first page comes back empty or its request
     * fails; recyclerview and ll_empty are always toggled together as a pair.
     */
    private LinearLayout ll_empty;
    private XRecyclerView recyclerview;
    private ProgressDialog dialog;
    private N_OrderAdapter mAdapter;
    /**
     * Rows currently displayed, in server order across all loaded pages; it is passed to
     * N_OrderAdapter at construction and item clicks read from it, so every clear or addAll in
     * this class is followed by notifyDataSetChanged to keep the adapter in step.
     */
    private List<N_OrderListBean.DataEntity.ObjectsEntity> mList = new ArrayList<>();
    /**
     * Copied from the isLast flag of the most recent successful reply; while true, load-more shows
     * a toast instead of requesting another page.
     */
    private boolean isLast = false;
    /**
     * Set after a pull-to-refresh request is sent; hideRefresh reads it to know whether the
     * refresh indicator needs refreshComplete.
     */
    private boolean isRefresh = false;
    /**
     * Same role for the load-more footer: set after a later page is requested, so hideRefresh also
     * calls loadMoreComplete.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page index sent with each request; reset to 1 by refresh and by every button tap,
     * increased by load-more and decreased again when that page fails, so it tracks the last page
     * the list should contain.
     */
    private int currentPageNo = 1;
    /**
     * Rows requested per page, passed unchanged on every request.
     */
    private int pageSize = 10;
    /**
     * Status filter sent with each request: the status buttons set it to "1", "2", "3", "4" or
     * "-1", and the all-orders and both first-order buttons set it back to empty.
     */
    private String mCurrentOrderStatus = "";
    /**
     * First-order filter: "1" or "2" from the two first-order buttons, empty otherwise; after any
     * filter tap it and the status filter are never both non-empty, because each filter button
     * clears the other one.
     */
    private String mFirstOrder = "";
    /**
     * Sort choice: empty, "1" or "-1" from the three sort buttons; filter buttons leave it
     * unchanged, so a chosen sort carries over to new filters and a chosen filter carries over to
     * new sorts.
     */
    private String mSort = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_order;
    }

    @Override
    protected void initView() {
        setTitle("订单");
        // The back control labelled with the home title simply finishes this activity.
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_all_orders = (TextView) findViewById(R.id.tv_all_orders);
        tv_new_order = (TextView) findViewById(R.id.tv_new_order);
        tv_waiting_order = (TextView) findViewById(R.id.tv_waiting_order);
        tv_nopay_order = (TextView) findViewById(R.id.tv_nopay_order);
        tv_haspay_orders = (TextView) findViewById(R.id.tv_haspay_orders);
        tv_hasobsolete_order = (TextView) findViewById(R.id.tv_hasobsolete_order);
        tv_before_first_order = (TextView) findViewById(R.id.tv_before_first_order);
        tv_today_first_order = (TextView) findViewById(R.id.tv_today_first_order);
        tv_all_types = (TextView) findViewById(R.id.tv_all_types);
        tv_types_asc = (TextView) findViewById(R.id.tv_types_asc);
        tv_type_desc = (TextView) findViewById(R.id.tv_type_desc);
        // All eleven filter and sort buttons share this activity as listener; onClick tells them
        // apart by view id.
        tv_all_orders.setOnClickListener(this);
        tv_new_order.setOnClickListener(this);
        tv_waiting_order.setOnClickListener(this);
        tv_nopay_order.setOnClickListener(this);
        tv_haspay_orders.setOnClickListener(this);
        tv_hasobsolete_order.setOnClickListener(this);
        tv_before_first_order.setOnClickListener(this);
        tv_today_first_order.setOnClickListener(this);
        tv_all_types.setOnClickListener(this);
        tv_types_asc.setOnClickListener(this);
        tv_type_desc.setOnClickListener(this);
        // The list and adapter are wired before the loading dialog appears; the dialog then stays
        // up until mHandler receives a 200 or 400 message.
        initAdapter();
        showLoading();
    }

    private void initAdapter() {
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        // XRecyclerView gestures drive paging: refresh restarts at page 1, and load-more advances
        // one page unless the last reply said there is no more.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                //下拉刷新：清空列表并从第一页重新请求
                clearAdapter();
                // The page must be 1 before initNetData reads it, because setDataView only decides
                // between placeholder and list when handling page 1.
                currentPageNo = 1;
                initNetData();
                // Setting the flag after starting the request still works: mHandler handles
                // replies later from the message queue, after this method has returned.
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // When the previous reply was the last page, no request is made and no reply will
                // reach hideRefresh, so the footer is closed here directly.
                if (isLast) {
                    Toast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    // Advance before requesting; if the reply is a 400, mHandler steps the page
                    // back, e.g. a failed page 3 returns to 2 so the next load-more asks for page
                    // 3 again.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });

        // Built over mList; each row is inflated from n_item_order.
        mAdapter = new N_OrderAdapter(UIUtils.getContext(), R.layout.n_item_order, mList);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(N_OrderActivity.this, OrderDetailActivity.class);
                // The reported position is one higher than the index in mList, so position 1 opens
                // mList.get(0); the order code is the only data passed to OrderDetailActivity.
                intent.putExtra("orderCode", mList.get(position - 1).getOrderCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        recyclerview.setAdapter(mAdapter);
    }


    @Override
    protected void initNetData() {
        // Sends the current status, first-order and sort filters with the page number and size;
        // the callbacks only forward the outcome to mHandler, so all view updates happen on the
        // handler's thread.
        NetMessageUtils.getInstance().getOrderList(mCurrentOrderStatus,mFirstOrder,mSort, currentPageNo, pageSize, new NetMessageUtils.CallBack() {
            @Override
            public void success(Call call, Response response) {
                // Non-success HTTP codes are handled the same way as a connection failure, with a
                // 400 message.
                if (response.isSuccessful()) {
                    try {
                        // Reading the body can throw; that is caught below and turned into a 400,
                        // so the dialog and pull indicators are still closed.
                        String json = response.body().string();
                        // The JSON text travels as obj, and 200 marks a readable reply.
                        Message message = Message.obtain();
                        message.what = 200;
                        message.obj = json;
                        mHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(400);
                    }
                } else {
                    mHandler.sendEmptyMessage(400);
                }

            }

            @Override
            public void failed(Call call, Exception e) {
                // Connection errors and timeouts end here; only the log records the cause, and the
                // handler sees a plain 400.
                Log.e("failed", "网络连接超时");
                Message message = Message.obtain();
                message.what = 400;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Created during activity construction, so handleMessage runs on that thread's looper, where
     * the view updates below belong.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, success or failure, dismisses the loading dialog first.
            hideLoading();
            switch (msg.what) {
                case 200:
                    // The page is parsed and appended before the pull indicators are closed.
                    setDataView((String) msg.obj);
                    hideRefresh();
                    break;
                case 400:
                    hideRefresh();
                    // A failed later page is undone so the next load-more retries it; a failed
                    // first page leaves nothing to show, so the placeholder replaces the list.
                    // Rows already loaded from earlier pages stay in mList in both cases.
                    if (currentPageNo > 1) {
                        currentPageNo--;
                    } else {
                        showEmpty();
                    }
                    break;
            }
        }
    };

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        // The loading dialog is shown for every tap and dismissed when the resulting reply reaches
        // mHandler.
        showLoading();
        switch (v.getId()) {
            // Each button follows the same order: highlight it, clear the shown rows, return to
            // page 1, set the filter fields, then request, since initNetData reads those fields at
            // call time.
            case R.id.tv_all_orders:
                switchOrder(1);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "";
                mFirstOrder= "";
                initNetData();
                break;
            case R.id.tv_new_order:
                switchOrder(2);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "1";
                mFirstOrder= "";
                initNetData();
                break;
            case R.id.tv_waiting_order:
                switchOrder(3);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "2";
                mFirstOrder= "";
                initNetData();
                break;
            case R.id.tv_nopay_order:
                switchOrder(4);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "3";
                mFirstOrder= "";
                initNetData();
                break;
            case R.id.tv_haspay_orders:
                switchOrder(5);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "4";
                mFirstOrder= "";
                initNetData();
                break;
            case R.id.tv_hasobsolete_order:
                switchOrder(6);
                clearAdapter();
                currentPageNo = 1;
                // Void orders use the negative code "-1", unlike the positive codes of the other
                // status buttons.
                mCurrentOrderStatus = "-1";
                mFirstOrder= "";
                initNetData();
                break;
            case R.id.tv_before_first_order:
                switchOrder(7);
                clearAdapter();
                currentPageNo = 1;
                // The first-order buttons clear the status filter, so only mFirstOrder narrows the
                // list.
                mCurrentOrderStatus = "";
                mFirstOrder= "1";
                initNetData();
                break;
            case R.id.tv_today_first_order:
                switchOrder(8);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "";
                mFirstOrder= "2";
                initNetData();
                break;
            case R.id.tv_all_types:
                // Sort buttons use codes 11 to 13 in switchOrder, so their highlight group stays
                // separate from the eight filter buttons; they change mSort but keep the current
                // filters.
                switchOrder(11);
                clearAdapter();
                currentPageNo = 1;
                mSort = "";
                initNetData();
                break;
            case R.id.tv_types_asc:
                switchOrder(12);
                clearAdapter();
                currentPageNo = 1;
                mSort = "1";
                initNetData();
                break;
            case R.id.tv_type_desc:
                switchOrder(13);
                clearAdapter();
                currentPageNo = 1;
                mSort = "-1";
                initNetData();
                break;
        }
    }


    /**
     * Highlights one button and resets the others in its group: codes 1 to 8 cover the eight
     * filter buttons, 11 to 13 the three sort buttons, and any other code changes nothing.
     * Highlighting means main-color text on the rounded blue background, and resetting means the
     * dark text color with no background. Each group touches only its own buttons, so choosing a
     * filter keeps the sort highlight.
     */
    private void switchOrder(int showPosition) {
        switch (showPosition) {
            case 1://1所有订单
                tv_all_orders.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_all_orders.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);

                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 2://2新订单
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_new_order.setBackgroundResource(R.drawable.shape_arc_blue_little_4);

                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 3://3等待付款+审批中
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);

                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_waiting_order.setBackgroundResource(R.drawable.shape_arc_blue_little_4);

                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 4://4待付款
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);

                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_nopay_order.setBackgroundResource(R.drawable.shape_arc_blue_little_4);

                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 5://5已付款
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);

                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_haspay_orders.setBackgroundResource(R.drawable.shape_arc_blue_little_4);

                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 6://6作废订单
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);

                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);

                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_hasobsolete_order.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 7://7预售首单
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);

                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);

                tv_before_first_order.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_before_first_order.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 8://8当日首单
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);

                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);

                tv_today_first_order.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_today_first_order.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                break;

            // The sort group: 11 is the default order, 12 ascending, 13 descending, matching the
            // mSort values empty, "1" and "-1" set in onClick.
            case 11://默认
                tv_all_types.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_all_types.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_types_asc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_types_asc.setBackground(null);
                tv_type_desc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_desc.setBackground(null);
                break;
            case 12://升序
                tv_all_types.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_types.setBackground(null);
                tv_types_asc.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_types_asc.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_type_desc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_desc.setBackground(null);
                break;
            case 13://降序
                tv_all_types.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_types.setBackground(null);
                tv_types_asc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_types_asc.setBackground(null);
                tv_type_desc.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_desc.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                break;
        }
    }

    /**
     * Empties the shown rows at once, so results from the old filter disappear before the new
     * request answers; mList is created non-null, so the check only matters if that changes.
     */
    private void clearAdapter() {
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes whichever XRecyclerView indicators have been used; the flags are set only by the
     * gesture listeners, so a button tap with no earlier gesture calls neither method.
     */
    private void hideRefresh() {
        if (isRefresh) {
            recyclerview.refreshComplete();
        }
        if (isLoadMore) {
            recyclerview.loadMoreComplete();
        }
    }

    /**
     * Called when the first page fails; setDataView is the only place that shows the list again,
     * when a first page arrives with rows.
     */
    private void showEmpty() {
        recyclerview.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the dialog on first use and shows the same instance again afterwards.
     */
    private void showLoading() {
        if (dialog == null) {
            dialog = ProgressDialog.show(this, "", "loading...");
        } else {
            dialog.show();
        }
    }

    /**
     * Dismissing only while showing means a reply that arrives after the dialog is already closed
     * does nothing here.
     */
    private void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Parses one page reply and applies it: isLast is updated from every reply, page 1 decides
     * between placeholder and list, and rows of any page are appended to mList.
     */
    private void setDataView(String result) {
        Log.e("TAG", result);
        Gson gson = new Gson();
        N_OrderListBean orderListBean = gson.fromJson(result, N_OrderListBean.class);
        // Updated before the row check, so even an empty first page records whether more pages
        // exist.
        isLast = orderListBean.getData().isIsLast();
        List<N_OrderListBean.DataEntity.ObjectsEntity> datas = orderListBean.getData().getObjects();
        // Visibility is decided only on page 1: for example, page 1 with 10 rows shows the list,
        // while page 1 with 0 rows shows the placeholder and returns without touching mList; later
        // pages just append.
        if (currentPageNo == 1) {
            if (datas == null || datas.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        mList.addAll(datas);
        // The whole adapter is redrawn after the append.
        mAdapter.notifyDataSetChanged();
    }
}
