/*
 * Shows the sales order list, filtered or sorted by one of three drop-down spinners (order status,
 * store, or order amount), with pull-to-refresh and page-by-page loading. Views are bound first,
 * then the spinner options are filled and the first page is requested, and only then are listeners
 * attached, because each step uses fields set by the step before it. The field mCurrentType
 * records which spinner was used last, so that refresh and load-more repeat that same kind of
 * query with that spinner's saved position. All queries go through NetMessageUtils, which gets the
 * same mList that backs the adapter, together with the view and the adapter.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.OrderListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.order.OrderDetailActivity;
import crm.guss.com.crm.adapter.OrderListAdapter;
import crm.guss.com.crm.ui.IosSpinner;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表主页面
 */

public class OrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private IosSpinner is_orderStatus, is_orderStore, is_orderNum;
    private List<String> orderStatusList, orderStoreList, orderNumList;
    private XRecyclerView mRecyclerView;
    private OrderListAdapter mAdapter;
    /**
     * These positions index the option lists built in initData, so position 1 of the status list
     * is "待发货订单" and position 1 of the store list is "今日拜访门店".
     */
    private int mCurrentOrderStatusItemPosition = 1;    // 订单状态筛选的选中位置(默认1：待发货订单)
    private int mCurrentOrderStoreItemPosition = 1;     // 门店筛选的选中位置(默认1：今日拜访门店)
    private int mCurrentOrderNumItemPosition = 1;       // 下单额排序筛选的选中位置
    /**
     * This list is shared with OrderListAdapter and is handed to every NetMessageUtils query, so
     * clearing it here also empties what the list view shows.
     */
    private List<OrderListBean.DataEntity.ObjectsEntity> mList = new ArrayList<>();
    /**
     * Starts at 1. A spinner choice or a refresh sets it back to 1, and each load-more adds one to
     * it.
     */
    private int mCurrentPageNo = 1;
    /**
     * Only 1, 2 and 3 are handled by the refresh and load-more branches. Any other value would
     * make those callbacks send no request.
     */
    private int mCurrentType = 1;   // 当前所使用的查询方式  1:订单状态查询;2：门店查询；3：金额排序查询(默认1)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    private void initListener() {

        is_orderNum.setOnClickListener(this);
        is_orderStore.setOnClickListener(this);
        is_orderStatus.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        is_orderNum.setOnSpinnerItemClickListener(new IosSpinner.OnSpinnerItemClickListener() {
            @Override
            public void OnSpinnerItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is cleared and the adapter notified before the request starts, so the
                // old rows disappear at once instead of staying until the new page comes back.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // Switching to the amount query means later refreshes and load-mores will call
                // getOrderListByMoneyType with this spinner's position.
                mCurrentType = 3;
                mCurrentPageNo = 1;
                // The position is read back from the spinner instead of using the callback's
                // position argument. It is also stored, so that paging can reuse it.
                mCurrentOrderNumItemPosition = is_orderNum.getSelectedItemPosition();
                // Spinner changes and refreshes pass true,false for the last two flags, load-more
                // passes false,true, and the first load in initData passes false,false.
                NetMessageUtils.getInstance().getOrderListByMoneyType(mCurrentOrderNumItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, true, false);
            }
        });

        is_orderStore.setOnSpinnerItemClickListener(new IosSpinner.OnSpinnerItemClickListener() {
            @Override
            public void OnSpinnerItemClick(AdapterView<?> parent, View view, int position, long id) {

                mList.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentType = 2;
                mCurrentPageNo = 1;
                mCurrentOrderStoreItemPosition = is_orderStore.getSelectedItemPosition();
                NetMessageUtils.getInstance().getOrderListByFirmType(mCurrentOrderStoreItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, true, false);
            }
        });

        is_orderStatus.setOnSpinnerItemClickListener(new IosSpinner.OnSpinnerItemClickListener() {
            @Override
            public void OnSpinnerItemClick(AdapterView<?> parent, View view, int position, long id) {

                mList.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentType = 1;
                mCurrentPageNo = 1;
                mCurrentOrderStatusItemPosition = is_orderStatus.getSelectedItemPosition();
                NetMessageUtils.getInstance().getOrderListByOrderStatus(mCurrentOrderStatusItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, true, false);

            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mList.clear();
                mCurrentPageNo = 1;
                // Repeats whichever query was chosen last. For example, after picking status
                // position 3, a refresh asks for status 3, page 1.
                if (mCurrentType == 1) {
                    NetMessageUtils.getInstance().getOrderListByOrderStatus(mCurrentOrderStatusItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, true, false);
                } else if (mCurrentType == 2) {
                    NetMessageUtils.getInstance().getOrderListByFirmType(mCurrentOrderStoreItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, true, false);
                } else if (mCurrentType == 3) {
                    NetMessageUtils.getInstance().getOrderListByMoneyType(mCurrentOrderNumItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, true, false);
                }
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request. Continuing the example above, the
                // second load-more after that refresh asks for status 3, page 3.
                mCurrentPageNo += 1;
                if (mCurrentType == 1) {
                    NetMessageUtils.getInstance().getOrderListByOrderStatus(mCurrentOrderStatusItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, false, true);
                } else if (mCurrentType == 2) {
                    NetMessageUtils.getInstance().getOrderListByFirmType(mCurrentOrderStoreItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, false, true);
                } else if (mCurrentType == 3) {
                    NetMessageUtils.getInstance().getOrderListByMoneyType(mCurrentOrderNumItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, false, true);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                // The position is used to index mList directly, so it must match the list that the
                // adapter is showing.
                intent.putExtra("orderCode", mList.get(position).getOrderCode());
                // The status is turned into a String by concatenation because OrderDetailActivity
                // reads this extra with getStringExtra. If it were stored as an int, that read
                // would not return it.
                intent.putExtra("mCurrentOrderStatusItemPosition", "" + mList.get(position).getOrderStatus());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        orderStatusList = new ArrayList<>();
        orderStatusList.add("全部订单");
        orderStatusList.add("待发货订单");
        orderStatusList.add("已配货订单");
        orderStatusList.add("待支付订单");
        orderStatusList.add("已完成订单");
        orderStatusList.add("已作废订单");

        orderStoreList = new ArrayList<>();
        orderStoreList.add("全部门店");
        orderStoreList.add("今日拜访门店");
        orderStoreList.add("新门店");

        orderNumList = new ArrayList<>();
        orderNumList.add("今日下单额(升序)");
        orderNumList.add("今日下单额(降序)");
        orderNumList.add("今日下单额(ID排序(降序))");

        is_orderNum.init(OrderActivity.this, orderNumList);
        is_orderStore.init(OrderActivity.this, orderStoreList);
        is_orderStatus.init(OrderActivity.this, orderStatusList);

        // The first load uses the default status position 1 and page 1, with mCurrentType still 1.
        // It passes false,false for the last two flags.
        NetMessageUtils.getInstance().getOrderListByOrderStatus(mCurrentOrderStatusItemPosition, mCurrentPageNo, mList, mRecyclerView, mAdapter, false, false);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.back);

        is_orderNum = (IosSpinner) findViewById(R.id.is_orderNum);
        is_orderStore = (IosSpinner) findViewById(R.id.is_orderStore);
        is_orderStatus = (IosSpinner) findViewById(R.id.is_orderStatus);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The adapter is built on mList itself, so any change to mList followed by a notify shows
        // up in the list without handing the adapter a new list.
        mAdapter = new OrderListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onClick(View v) {
        // Tapping a spinner only opens its popup. The new selection then arrives through that
        // spinner's OnSpinnerItemClick handler set in initListener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.is_orderStatus:
                is_orderStatus.showWindow();
                break;
            case R.id.is_orderStore:
                is_orderStore.showWindow();
                break;
            case R.id.is_orderNum:
                is_orderNum.showWindow();
                break;
        }
    }
}
