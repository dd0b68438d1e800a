/*
 * Shows a paged, filterable list of orders for the staff member stored in shared preferences,
 * fetched from the order-list API page by page. Lifecycle starts in initView, which wires the
 * pull-to-refresh, the scroll listener and the filter tabs, then builds the adapter; onResume then
 * requests page 1. Every request goes through initNetData, which sends the current filter fields
 * and page number. The response flows into setDataView, which replaces or appends rows in mList.
 * The fields currentPageNo, isLoading and isLast are shared state: the scroll listener, the
 * refresh handler, the tab clicks and the network callbacks all read and change them.
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.order.prepayment.OrderDetailToPreActivity;
import crm.guss.com.crm.adapter.OrderAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.NetworkUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.MyNestedScrollView;
import crm.guss.com.netcenter.Bean.OrderListBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself so that one onClick can handle all twelve filter and sort
 * tabs.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adapter built on mList, so any change to mList must be followed by a notifyDataSetChanged
     * call on it.
     */
    private OrderAdapter mAdapter;
    /**
     * Backing list for the adapter; it is never reassigned, so the adapter always sees this one
     * instance.
     */
    private List<OrderListBean> mList = new ArrayList<>();
    /**
     * Set by the scroll listener before a page request and cleared in Complete, so one scroll
     * burst cannot start several next-page requests.
     */
    private boolean isLoading = false;
    /**
     * True when the latest response returned an empty page; the scroll listener then shows a toast
     * instead of incrementing the page.
     */
    private boolean isLast = false;
    /**
     * 1-based page index sent with each request; refresh, tab clicks and onResume reset it to 1,
     * and scrolling increments it.
     */
    private int currentPageNo = 1;
    /**
     * Page size sent to the server as a string; it is not compared with the returned count, so the
     * end of the list is detected only by an empty page.
     */
    private int currentPageSize = 10;
    private RecyclerView recyclerview;
    private LinearLayout ll_empty;
    private MyNestedScrollView sv_content;
    private SwipeRefreshLayout fresh;
    private LinearLayout ll_tips;

    private TextView tv_all_orders;
    private TextView tv_new_order;
    private TextView tv_waiting_order;
    private TextView tv_nopay_order;
    private TextView tv_cash_pay;
    private TextView tv_haspay_orders;
    private TextView tv_hasobsolete_order;
    private TextView tv_today_first_order;
    private TextView tv_before_first_order;
    private TextView tv_all_types;
    private TextView tv_types_asc;
    private TextView tv_type_desc;

    /**
     * Filter values sent verbatim as request parameters; an empty string means the filter is not
     * applied. Each status tab sets all three, so at most one of these three is non-empty at a
     * time.
     */
    private String mCurrentOrderStatus = "";
    private String mCashAlipayStatus = "";
    private String mFirstOrder = "";
    /**
     * Sort parameter, changed only by the three sort tabs and kept when a status tab is clicked,
     * so sort and status filters combine.
     */
    private String mSort = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        setTitle("订单");
        // The left title button just finishes the activity, returning to whatever started it.
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fresh = findViewById(R.id.fresh);
        fresh.setColorSchemeResources(R.color.main_color);
        // Pull-to-refresh empties the list first so stale rows are not shown while page 1 loads;
        // the spinner is stopped in Complete once page 1 finishes.
        fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearAdapter();
                currentPageNo = 1;
                initNetData();
            }
        });

        sv_content = findViewById(R.id.sv_content);
        // Infinite scroll: the listener fires on every scroll change, and the checks below decide
        // whether to request the next page.
        sv_content.setOnScrollistener(new MyNestedScrollView.OnScrollistener() {
            @Override
            public void onScroll(MyNestedScrollView scrollView, int x, int y) {
                // The block runs only when the second coordinate passed in exceeds the first.
                if (x < y) {
                    // Bottom edge of the visible window, in content coordinates: viewport height
                    // plus the scroll offset.
                    int scrollY = scrollView.getMeasuredHeight() + y;
                    View view = scrollView.getChildAt(0);
                    int contentHeight = view.getMeasuredHeight();
                    // load the next page once the content end comes within one screen
                    if (!isLoading && contentHeight - scrollY <= scrollView.getMeasuredHeight()) {
                        // Set before the branch, so even the toast path blocks further triggers
                        // until some request completes.
                        isLoading = true;
                        if (isLast) {
                            showToast("当前已经没有更多数据了");
                        } else {
                            // The page is advanced before the request; if the request fails, Fail
                            // steps it back so the same page is retried on the next scroll.
                            currentPageNo++;
                            initNetData();
                        }
                    }
                }
            }
        });

        tv_all_orders = findViewById(R.id.tv_all_orders);
        tv_new_order = findViewById(R.id.tv_new_order);
        tv_waiting_order = findViewById(R.id.tv_waiting_order);
        tv_nopay_order = findViewById(R.id.tv_nopay_order);
        tv_cash_pay = findViewById(R.id.tv_cash_pay);
        tv_haspay_orders = findViewById(R.id.tv_haspay_orders);
        tv_hasobsolete_order = findViewById(R.id.tv_hasobsolete_order);
        tv_before_first_order = findViewById(R.id.tv_before_first_order);
        tv_today_first_order = findViewById(R.id.tv_today_first_order);
        tv_all_types = findViewById(R.id.tv_all_types);
        tv_types_asc = findViewById(R.id.tv_types_asc);
        tv_type_desc = findViewById(R.id.tv_type_desc);

        tv_all_orders.setOnClickListener(this);
        tv_new_order.setOnClickListener(this);
        tv_waiting_order.setOnClickListener(this);
        tv_nopay_order.setOnClickListener(this);
        tv_cash_pay.setOnClickListener(this);
        tv_haspay_orders.setOnClickListener(this);
        tv_hasobsolete_order.setOnClickListener(this);
        tv_before_first_order.setOnClickListener(this);
        tv_today_first_order.setOnClickListener(this);
        tv_all_types.setOnClickListener(this);
        tv_types_asc.setOnClickListener(this);
        tv_type_desc.setOnClickListener(this);
        // Must run before any request: setDataView and showEmpty use the views and adapter created
        // in initAdapter.
        initAdapter();

    }

    private void initAdapter() {
        // Empty-state and tips views are looked up here rather than in initView, alongside the
        // RecyclerView they toggle with.
        ll_empty = findViewById(R.id.ll_empty);
        ll_tips = findViewById(R.id.ll_tips);
        recyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter shares mList by reference; rows are added or cleared on mList, then
        // notifyDataSetChanged is called.
        mAdapter = new OrderAdapter(this, R.layout.item_order, mList);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes mList directly, which holds because the adapter renders exactly
                // that list.
                OrderListBean bean = mList.get(position);
                Intent intent;
                // Order type 3 opens a separate detail screen; every other type goes to the
                // standard order detail screen.
                if (bean.getOrderType() == 3) {
                    intent = new Intent(OrderActivity.this, OrderDetailToPreActivity.class);
                } else {
                    intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                }

                // Both detail screens receive the order under the "orderCode" extra key.
                intent.putExtra("orderCode", bean.getOrderCode());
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
        Log.e("订单列表查询", "order_list2");
        Log.e("订单列表查询", "mCurrentOrderStatus:" + mCurrentOrderStatus);
        Log.e("订单列表查询", "mFirstOrder:" + mFirstOrder);
        Log.e("订单列表查询", "mCashAlipayStatus:" + mCashAlipayStatus);
        Log.e("订单列表查询", "mSort:" + mSort);
        // When offline, the method returns right after the toast; no callback runs, so Complete
        // does not clear isLoading or stop the refresh spinner here.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络不给力啊");
            return;
        }
        // Passes the action name, staff id, the three filter fields, sort, page number and size as
        // strings, plus token, source, sign and app version; the response is delivered through the
        // Response callbacks below.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetOrderList("order_list2",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                mCurrentOrderStatus,
                mFirstOrder,
                mCashAlipayStatus,
                mSort,
                currentPageNo + "",
                currentPageSize + "",
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(OrderActivity.this)
        ), new Response() {
            @Override
            public void OK(Object data) {
                // Unchecked cast: the callback receives Object, and this code assumes the API
                // returns a paginated list of OrderListBean.
                ResultsListToPagination<OrderListBean> orderListBean = (ResultsListToPagination<OrderListBean>) data;
                // Only this exact status code string counts as success; any other code shows the
                // server's status text and leaves the list untouched.
                if (orderListBean.getStatusCode().equals("100000")) {
                    setDataView(orderListBean);
                } else {
                    showToast(orderListBean.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                // On failure past page 1, the page counter is rolled back so the failed page is
                // requested again later; a failure on page 1 shows the empty view instead.
                if (currentPageNo > 1) {
                    currentPageNo--;
                } else {
                    showEmpty();
                }
            }

            @Override
            public void Complete() {
                // Runs after a response or a failure, so the scroll guard is released either way;
                // the spinner is stopped only for page-1 loads, which come from refresh, tab
                // clicks or onResume.
                isLoading = false;
                if (currentPageNo == 1) {
                    fresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen becomes visible, for example after returning from a
        // detail screen; setDataView clears mList for page 1, so rows are replaced, not
        // duplicated.
        currentPageNo = 1;
        initNetData();
    }

    @Override
    public void onClick(View v) {
        // Each status tab follows the same sequence: highlight the tab, clear the list, reset to
        // page 1, set the filter fields, then request. Clearing before the request keeps old rows
        // from showing under the new filter.
        switch (v.getId()) {
            case R.id.tv_all_orders:
                // All-orders tab: every filter field is emptied, so the server applies no status,
                // payment or first-order filter.
                switchOrder(1);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "";
                mCashAlipayStatus = "";
                mFirstOrder = "";
                initNetData();
                break;
            case R.id.tv_new_order:
                switchOrder(2);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "1";
                mCashAlipayStatus = "";
                mFirstOrder = "";
                initNetData();
                break;
            case R.id.tv_waiting_order:
                switchOrder(3);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "2";
                mCashAlipayStatus = "";
                mFirstOrder = "";
                initNetData();
                break;
            case R.id.tv_nopay_order:
                switchOrder(4);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "3";
                mCashAlipayStatus = "";
                mFirstOrder = "";
                initNetData();
                break;
            case R.id.tv_cash_pay:
                switchOrder(5);
                clearAdapter();
                currentPageNo = 1;
                // This tab filters by the cash/Alipay field only, with the status filter cleared.
                mCurrentOrderStatus = "";
                mCashAlipayStatus = "1";
                mFirstOrder = "";
                initNetData();
                break;
            case R.id.tv_haspay_orders:
                switchOrder(6);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "4";
                mCashAlipayStatus = "";
                mFirstOrder = "";
                initNetData();
                break;
            case R.id.tv_hasobsolete_order:
                switchOrder(7);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "-1";
                mCashAlipayStatus = "";
                mFirstOrder = "";
                initNetData();
                break;
            case R.id.tv_before_first_order:
                // These two tabs use the first-order field, with values 1 and 2, instead of the
                // status field.
                switchOrder(8);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "";
                mCashAlipayStatus = "";
                mFirstOrder = "1";
                initNetData();
                break;
            case R.id.tv_today_first_order:
                switchOrder(9);
                clearAdapter();
                currentPageNo = 1;
                mCurrentOrderStatus = "";
                mCashAlipayStatus = "";
                mFirstOrder = "2";
                initNetData();
                break;
            case R.id.tv_all_types:
                // Sort tabs change only mSort and highlight only the sort row, leaving the current
                // status filter and its highlight in place.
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
     * Highlights one tab and resets its siblings in the same group: values 1 to 9 cover the nine
     * filter tabs, and 11 to 13 cover the three sort tabs. Any other value changes nothing. The
     * highlight is the main color plus the rounded background; the others get the gray text color
     * and no background.
     */
    private void switchOrder(int i) {
        switch (i) {
            case 1:
                tv_all_orders.setTextColor(getResources().getColor(R.color.main_color));
                tv_all_orders.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 2:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.main_color));
                tv_new_order.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 3:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.main_color));
                tv_waiting_order.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 4:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.main_color));
                tv_nopay_order.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 5:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.main_color));
                tv_cash_pay.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 6:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.main_color));
                tv_haspay_orders.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 7:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.main_color));
                tv_hasobsolete_order.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 8:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.main_color));
                tv_before_first_order.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_today_first_order.setBackground(null);
                break;
            case 9:
                tv_all_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_orders.setBackground(null);
                tv_new_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_new_order.setBackground(null);
                tv_waiting_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_waiting_order.setBackground(null);
                tv_nopay_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_nopay_order.setBackground(null);
                tv_cash_pay.setTextColor(getResources().getColor(R.color.black_444444));
                tv_cash_pay.setBackground(null);
                tv_haspay_orders.setTextColor(getResources().getColor(R.color.black_444444));
                tv_haspay_orders.setBackground(null);
                tv_hasobsolete_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_hasobsolete_order.setBackground(null);
                tv_before_first_order.setTextColor(getResources().getColor(R.color.black_444444));
                tv_before_first_order.setBackground(null);
                tv_today_first_order.setTextColor(getResources().getColor(R.color.main_color));
                tv_today_first_order.setBackgroundResource(R.drawable.shape_arc_blue_little);
                break;
            // The sort group is handled separately, so picking a sort leaves the status-tab
            // highlight untouched, and the reverse also holds.
            case 11:
                tv_all_types.setTextColor(getResources().getColor(R.color.main_color));
                tv_all_types.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_types_asc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_types_asc.setBackground(null);
                tv_type_desc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_desc.setBackground(null);
                break;
            case 12:
                tv_all_types.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_types.setBackground(null);
                tv_types_asc.setTextColor(getResources().getColor(R.color.main_color));
                tv_types_asc.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_type_desc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_desc.setBackground(null);
                break;
            case 13:
                tv_all_types.setTextColor(getResources().getColor(R.color.black_444444));
                tv_all_types.setBackground(null);
                tv_types_asc.setTextColor(getResources().getColor(R.color.black_444444));
                tv_types_asc.setBackground(null);
                tv_type_desc.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_desc.setBackgroundResource(R.drawable.shape_arc_blue_little);
                break;
        }
    }

    /**
     * Lifecycle hook from BaseActivity; nothing is released here.
     */
    @Override
    protected void customDestroy() {

    }

    /**
     * Empties the shared list and notifies the adapter right away, so the RecyclerView never shows
     * positions that are no longer in mList.
     */
    private void clearAdapter() {
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list for the empty-state view; setDataView undoes this when a non-empty first page
     * arrives.
     */
    private void showEmpty() {
        recyclerview.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Merges one page of results into the list. Page 1 replaces the contents, and later pages are
     * appended. An empty page marks the end and may show the tips view.
     */
    private void setDataView(ResultsListToPagination<OrderListBean> orderListBean) {
        List<OrderListBean> data = orderListBean.getData().getObjects();
        // An empty page sets isLast, which turns the next scroll-to-bottom into a toast; a
        // non-empty page clears it, so a refresh re-enables paging.
        if (data.size() == 0) {
            isLast = true;
        } else {
            isLast = false;
        }

        // The tips view appears only when a later page comes back empty, meaning the user scrolled
        // past the last result; an empty first page uses the empty-state view instead.
        if (currentPageNo == 1 && data.size() == 0) {
            ll_tips.setVisibility(View.GONE);
        } else if (currentPageNo > 1 && data.size() == 0) {
            ll_tips.setVisibility(View.VISIBLE);
        } else {
            ll_tips.setVisibility(View.GONE);
        }

        // For page 1, an empty result hides the list and returns before mList is touched.
        if (currentPageNo == 1) {
            if (data == null || data.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }

            // Clearing here, not just in clearAdapter, makes onResume reloads replace rows instead
            // of appending duplicates.
            mList.clear();
            recyclerview.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        // Rows are appended for every page; on page 1 mList was just cleared, so this amounts to a
        // replace.
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
