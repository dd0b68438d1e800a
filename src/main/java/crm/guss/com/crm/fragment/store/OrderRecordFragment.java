/*
 * Shows a store's orders as a paged list with pull-to-refresh and load-more. initData requests
 * page currentPageNo of firm_details_orders with 15 rows per page. setDataView replaces the list
 * for page 1, appends for later pages, and reads isLast to stop further paging. The loading
 * listener moves currentPageNo before each request, Fail moves it back, and Complete stops
 * whichever spinner its flag marks. Tapping a row opens the order detail screen for that row's
 * order code.
 */
package crm.guss.com.crm.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.order.OrderDetailActivity;
import crm.guss.com.crm.adapter.FirmOrderListAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.FirmOrderListBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordFragment extends BaseFragment {

    /**
     * Rows for the adapter, which receives this list at construction. Each change here is followed
     * by notifyDataSetChanged, and item clicks index into it by position.
     */
    private List<FirmOrderListBean> mList = new ArrayList<>();

    private XRecyclerView mRecyclerView;
    private LinearLayout ll_no_data;
    private FirmOrderListAdapter mAdapter;

    /**
     * One-based page number sent with each request.
     */
    private int currentPageNo = 1;//当前页
    private int currentPageSize = 15;//每页显示条目数量

    /**
     * Set from every successful response; while it is true, load-more only shows a toast.
     */
    private boolean isLast = false;//是否最后一页，true:没有更多数据，false:有更多数据
    /**
     * These flags tell Complete which spinner to stop.
     */
    private boolean isRefresh = false;//刷新操作
    private boolean isLoadMore =  false;//加载更多操作
    
    private String firmId;

    /**
     * Stores the firm id in the arguments too, so initView can restore it after recreation.
     */
    public OrderRecordFragment(String firmId){
        this.firmId = firmId;
        Bundle bundle = new Bundle();
        bundle.putString("firmId", firmId);
        setArguments(bundle);
    }

    public OrderRecordFragment(){

    }
    @Override
    protected void initView(View view) {
        firmId = getArguments().getString("firmId");
        mRecyclerView = view.findViewById(R.id.recyclerview);
        ll_no_data = view.findViewById(R.id.ll_no_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新样式风格
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Refresh empties the list and restarts at page 1; load-more asks for the next page unless
        // the last page was reached.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //要执行的刷新动作
                mList.clear();//清空列表，重新加入
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;//重置page值
                initData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // At the last page no request is sent, so the load-more spinner is stopped here
                // directly.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    mRecyclerView.loadMoreComplete();
                } else {
                    //加载更多数据
                    currentPageNo += 1;
                    initData();
                    isLoadMore = true;
                }

            }
        });

        mAdapter = new FirmOrderListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new FirmOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderCode", mList.get(position).getOrderCode());
                getActivity().startActivity(intent);
            }
        });


    }

    /**
     * Fetches one page for firmId, sending the current page number and size as strings; the
     * response reaches setDataView only on status 100000.
     */
    @Override
    protected void initData() {

        getNetCenter().GetNetCenter(
                RetrofitBuilder.CreateApi(MyApplication.isHttps).GetOrderListInSend(
                        "firm_details_orders",
                        firmId,
                        currentPageNo + "",
                        currentPageSize + "",
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(getActivity())),
                new Response() {
                    @Override
                    public void OK(Object object) {
                        ResultsListToPagination resultsListToPagination = (ResultsListToPagination) object;
                        if (resultsListToPagination.getStatusCode().equals("100000")) {
                            setDataView(resultsListToPagination);
                        } else {
                            showToast(resultsListToPagination.getStatusStr());
                        }
                    }

                    @Override
                    public void Complete() {
                        if (isRefresh) {
                            mRecyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Undoes the page increment from load-more, so the next attempt asks for
                        // the same page again; page 1 is never lowered.
                        if (currentPageNo > 1) {
                            currentPageNo--;
                        }
                        // Stops any spinner still running for the failed request.
                        Complete();
                    }
                });
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_order_record;
    }


    /**
     * Example: page 1 with 15 orders fills the list with 15 rows; page 2 with 15 more grows it to
     * 30; an empty page 1 hides the list and shows the no-data view.
     */
    private void setDataView(ResultsListToPagination<FirmOrderListBean> resultsListToPagination){
        //是否最后一页
        isLast = resultsListToPagination.getData().isIsLast();

        List<FirmOrderListBean> mDataPage = (List<FirmOrderListBean>) resultsListToPagination.getData().getObjects();

        // Only page 1 clears the list and chooses between the list and the empty view; later pages
        // just append.
        if (currentPageNo == 1) {
            mList.clear();//清空列表，重新加入
            if (mDataPage == null || mDataPage.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                return;
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
        //加入数据
        mList.addAll(mDataPage);
        mAdapter.notifyDataSetChanged();
    }

}
