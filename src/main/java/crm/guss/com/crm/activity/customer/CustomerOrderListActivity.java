/*
 * Lets the user pick one of the staff member's orders from a searchable, paged list and returns
 * the chosen order's details to the caller. initNetData requests page currentPageNo of
 * currentPageSize orders for the stored staff id and searchStr. setDataView then shows the empty
 * view, replaces the list on page 1 or appends on later pages, and records whether the server
 * marked the last page. Pull-to-refresh and search restart at page 1, and load-more advances the
 * page unless isLast is set. Complete ends the refresh or load-more animation through hideRefresh,
 * and a row tap returns the order's code, shop name, creation time, paid amount and pay method
 * with result code 200.
 */
package crm.guss.com.crm.activity.customer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.CustomerOrderListBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderListActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView recyclerview;
    private CommonAdapter containAdapter;

    /**
     * Overwritten from every successful response in setDataView and read by onLoadMore to decide
     * whether another page is requested.
     */
    private boolean isLast = false;
    /**
     * Set to true by the loading listener and read by hideRefresh to choose which XRecyclerView
     * animation to end when a request completes.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page numbers start at 1; setDataView treats page 1 as a fresh list and every higher page as
     * an append.
     */
    private int currentPageNo = 1;
    /**
     * Each request asks for 10 orders, so after pages 1 and 2 the list holds up to 20 rows.
     */
    private int currentPageSize = 10;
    /**
     * Sent as the search parameter of every request; it stays empty until the search button stores
     * the trimmed input.
     */
    private String searchStr = "";

    private List<CustomerOrderListBean> containListData = new ArrayList<>();

    private ProgressDialog dialog;
    private EditText et_input;
    private TextView tv_search;
    private TextView tv_cancel;
    private LinearLayout ll_empty;
    /**
     * Read from the launching intent and compared with each row's order code to choose the check
     * icon.
     */
    private String chooseOrderCode;

    @Override
    protected void customDestroy() {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_odrer_list;
    }


    @Override
    protected void initView() {
        setTitle("选择订单");
        setBackAndLeftTitle("取消").setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
        Intent intent = getIntent();
        chooseOrderCode = intent.getStringExtra("chooseOrderCode");
        et_input = findViewById(R.id.et_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_search = findViewById(R.id.tv_search);
        ll_empty = findViewById(R.id.ll_empty);
        recyclerview = findViewById(R.id.recyclerview);
        tv_cancel.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        setAdapter();
    }

    @Override
    protected void initNetData() {


        // Page number and page size are sent as strings together with the fixed method name
        // "bring_back_order" and the stored staff id.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetBringBackOrder("bring_back_order",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                searchStr, currentPageNo + "", currentPageSize + "",
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(this)), new Response() {

            @Override
            public void OK(Object data) {
                // The cast assumes this request delivers a paginated result whose data holds the
                // last-page flag and the order objects.
                ResultsListToPagination<CustomerOrderListBean> resultsListToPagination = (ResultsListToPagination<CustomerOrderListBean>) data;
                if (resultsListToPagination.getStatusCode().equals("100000")) {
                    setDataView(resultsListToPagination);
                } else {
                    showToast(resultsListToPagination.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                // Every completed request ends the pending pull or load animation; Fail does
                // nothing, so the list keeps whatever it already shows.
                hideRefresh();
            }

            @Override
            public void Fail(Throwable e) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Clearing the search only resets the text and searchStr; no request is made, so
                // the shown rows stay until the next search or refresh.
                et_input.setText("");
                searchStr = "";
                break;
            case R.id.tv_search:
                // Old rows are removed and redrawn before the new query so results of the previous
                // search never mix with the new page 1.
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                searchStr = et_input.getText().toString().trim();
                // Resetting to page 1 makes setDataView replace the list or show the empty view
                // for the new search.
                currentPageNo = 1;
                initNetData();
                break;
            default:
                break;
        }
    }

    private void setAdapter() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {


            @Override
            public void onRefresh() {
                // Clears and redraws before reloading, then requests page 1 with the current
                // searchStr.
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // isLast comes from the previous response; when set, the footer is closed at once
                // and no request is sent.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    // The page is advanced before the request so setDataView sees a page above 1
                    // and appends the results.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });


        containAdapter = new CommonAdapter<CustomerOrderListBean>(CustomerOrderListActivity.this, R.layout.item_customer_order, containListData) {
            @Override
            protected void convert(ViewHolder holder, CustomerOrderListBean customerOrderListBean, int position) {

                // Only an exact match with chooseOrderCode gets the blue icon; every other row is
                // set to gray.
                if (chooseOrderCode.equals(customerOrderListBean.getOrderCode())) {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_blue);
                } else {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_gray);
                }

                holder.setText(R.id.tv_order_number, customerOrderListBean.getOrderCode());
                holder.setText(R.id.tv_order_name, customerOrderListBean.getShopEntityName());
                holder.setText(R.id.tv_order_time, customerOrderListBean.getCreateTime());
                holder.setText(R.id.tv_custom_name, customerOrderListBean.getCustomName());
                holder.setText(R.id.tv_receive_address, customerOrderListBean.getReceiveAddress());
            }
        };

        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // XRecyclerView's refresh header shifts item positions by one
                CustomerOrderListBean orderListBean = containListData.get(position - 1);

                Intent intent = new Intent(CustomerOrderListActivity.this, CustomerComplaintAddActivity.class);

                // Only these five fields of the order travel back to the caller, not the bean
                // itself.
                intent.putExtra("orderCode", orderListBean.getOrderCode());
                intent.putExtra("shopEntityName", orderListBean.getShopEntityName());
                intent.putExtra("createTime", orderListBean.getCreateTime());
                intent.putExtra("realPayMoney", orderListBean.getRealPayMoney());
                intent.putExtra("payMethod", orderListBean.getPayMethod());

                // Result code 200 with these extras is what the opening screen receives before
                // this one closes.
                setResult(200, intent);
                finish();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                           int position) {
                return false;
            }
        });

        recyclerview.setAdapter(containAdapter);
    }
    

    private void setDataView(ResultsListToPagination<CustomerOrderListBean> resultsListToPagination) {
        // The last-page flag is stored before the list is checked, so even an empty response
        // updates it.
        isLast = resultsListToPagination.getData().isIsLast();
        List<CustomerOrderListBean> lists = resultsListToPagination.getData().getObjects();
        // For page 1 with 3 orders the list is cleared, the recycler shown, the empty view hidden
        // and the 3 orders added; for page 2 with 10 orders, 10 rows are appended.
        if (currentPageNo == 1) {
            // A null or empty first page shows the empty view and leaves the list as the caller
            // cleared it; later empty pages skip this check.
            if (lists == null || lists.size() == 0) {
                showEmpty();
                return;
            }
            // Clearing again here also covers the first load, where no caller cleared the list.
            containListData.clear();
            recyclerview.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        containListData.addAll(lists);
        containAdapter.notifyDataSetChanged();
    }


    /**
     * Swaps the recycler for the empty-state layout; setDataView swaps them back when a first page
     * brings orders.
     */
    private void showEmpty() {
        recyclerview.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    private void hideRefresh() {
        // Both animations may be ended in one call if both flags have been set.
        if (isRefresh) {
            recyclerview.refreshComplete();
        }
        if (isLoadMore) {
            recyclerview.loadMoreComplete();
        }
    }
}
