/*
 * Shows a paged, pull-to-refresh list of delivery orders for the staff id stored in shared
 * preferences, filtered by a fixed status value. initView builds the list view and an adapter over
 * the shared mList. initData requests the page named by currentPageNo, and setDataView appends
 * each successful page to mList and refreshes the adapter. onRefresh clears mList and restarts at
 * page 1, while onLoadMore advances the page unless the last response was marked as the final
 * page. Tapping a row opens the store detail screen; tapping its icons dials one of three numbers
 * or opens a map for the order's coordinates.
 */
package crm.guss.com.crm.fragment.delivery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.store.FirmDetailActivity;
import crm.guss.com.crm.adapter.SendListAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.SendBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class DeliveringFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private TextView top;
    private XRecyclerView cacheRv;
    private LinearLayout       ll_no_data;
    /**
     * Backing list given to the adapter; it is changed in place (clear, addAll) so the adapter
     * keeps reading the same instance.
     */
    private   List<SendBean>      mList;
    private SendListAdapter       mAdapter;
    private AlertDialog           myDialog;
    /**
     * Taken from the server's last-page flag on each successful response; onLoadMore checks it
     * before asking for another page.
     */
    private boolean isLast      = false;
    /**
     * Complete reads this flag and isLoadMore to decide which loading indicator to stop.
     */
    private boolean isRefresh   = false;
    private boolean isLoadMore  = false;
    /**
     * 1-based page index sent with each request; onLoadMore increments it, onRefresh resets it to
     * 1, and Fail steps it back.
     */
    private int     currentPageNo   = 1;
    private int     currentPageSize = 10;
    /**
     * Fixed filter value passed as the request's search argument.
     */
    private String  mSearchContent = "3";

    @Override
    protected void customDestroy() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_delivery;
    }

    @Override
    protected void initView(View mRoot) {
        myDialog = new AlertDialog(getActivity()).builder();
        top = mRoot.findViewById(R.id.top);
        cacheRv =  mRoot.findViewById(R.id.cacheRv);
        ll_no_data =  mRoot.findViewById(R.id.ll_no_data);
        // A single-column vertical staggered grid, so rows lay out as a plain vertical list.
        cacheRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacheRv.setRefreshProgressStyle(22);
        cacheRv.setLoadingMoreProgressStyle(7);
        cacheRv.setArrowImageView(R.drawable.iconfont_downgrey);
        mList = new ArrayList<>();
        mAdapter = new SendListAdapter(mList);
        cacheRv.setAdapter(mAdapter);
        cacheRv.setLoadingListener(this);//加载和刷新时请求
        initListerner();
    }

    @Override
    protected void initData() {
        // Page number and size are sent as strings, along with the token, source, sign and app
        // version; the callback sends results to setDataView or to a toast.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).SearchSendOrderList("dispatch_today", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                ""+currentPageNo,""+currentPageSize,mSearchContent,MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(),DeviceUtils.getVersionName(getActivity()))
                , new Response<ResultsListToPagination<SendBean>>() {
                    @Override
                    public void OK(ResultsListToPagination<SendBean> data) {
                        // Only a status code equal to this literal counts as success; any other
                        // code shows the server's status text and leaves the list unchanged.
                        if (data.getStatusCode().equals("100000")){
                            setDataView(data);
                        }else {
                            showToast(data.getStatusStr());
                        }

                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Undoes the advance made by onLoadMore, so the next load-more retries the
                        // same page. For example, a failed request for page 3 leaves currentPageNo
                        // at 2. Page 1 is never decremented.
                        if (currentPageNo > 1) {
                            currentPageNo--;
                        }
                        Complete();
                    }

                    @Override
                    public void Complete() {
                        // Both flags can be true at once, and then both indicators are stopped.
                        if (isRefresh) {
                            cacheRv.refreshComplete();
                        }
                        if (isLoadMore) {
                            cacheRv.loadMoreComplete();

                        }
                    }
                });


    }

    @Override
    public void onRefresh() {
        // Clearing first means the page-1 results are appended to an empty list instead of to
        // stale rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        currentPageNo = 1;
        initData();
        // Complete reads this flag to stop the refresh indicator.
        isRefresh = true;
    }

    @Override
    public void onLoadMore() {

        // When the previous response was the last page, no request is sent and the load-more
        // indicator is stopped here.
        if (isLast){
            showToast("当前已经没有更多数据了");
            cacheRv.loadMoreComplete();
        }else {
            // Advancing before the request makes initData send the next page number.
            currentPageNo++;
            initData();
            isLoadMore = true;
        }

    }

    private void initListerner() {
        mAdapter.setOnItemClickListener(new SendListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList directly; this matches the adapter's rows because the
                // adapter was built on the same list.
                Intent intent = new Intent(getActivity(), FirmDetailActivity.class);
                intent.putExtra("firmId", mList.get(position).getShopEntity());//门店唯一id
                intent.putExtra("delivery", "1");//是否可以配送
                startActivity(intent);
            }
        });

        mAdapter.setOnMultiClickListener(new SendListAdapter.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view, int i) {
                // Dispatches on the tapped icon's view id; i is the row index in mList.
                switch (view.getId()) {
                    case R.id.iv_callToReceiver:
                        // Each call icon dials a different field: receiver uses the customer
                        // mobile, custom uses the link phone, and driver uses the postman mobile.
                        DisplayUtils.callPhone(mList.get(i).getCustomMobile(), getActivity());
                        break;
                    case R.id.iv_callToCustom:
                        DisplayUtils.callPhone(mList.get(i).getLinkTel(), getActivity());
                        break;
                    case R.id.iv_callToDriver:
                        DisplayUtils.callPhone(mList.get(i).getPostManMobile(), getActivity());
                        break;
                    case R.id.iv_location:
                        String longitude = mList.get(i).getLongitude();
                        String latitude= mList.get(i).getLatitude();
                        // Both coordinates must be non-empty, and TextUtils.isEmpty treats null
                        // and "" alike; either one missing shows the same toast.
                        if (TextUtils.isEmpty(longitude)){
                            showToast("经纬度不完善");
                        }else if (TextUtils.isEmpty(latitude)){
                            showToast("经纬度不完善");
                        }else {
                            // The map screen gets the coordinates as strings, plus the postman id,
                            // receive address and store name.
                            Intent intent = new Intent(getActivity(), DisplayMapActivity.class);
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("postManId", mList.get(i).getPostManId());
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("shopAddress", mList.get(i).getReceiveAddress());
                            intent.putExtra("firmName", mList.get(i).getShopEntityName());
                            startActivity(intent);
                        }

                        break;
                    default:

                }
            }
        });
    }

    private void setDataView(ResultsListToPagination<SendBean> data) {
        // The header shows the server's total count, not the number of rows loaded so far.
        top.setText("今日门店配送数量： "+data.getData().getTotal()+"");
        isLast = data.getData().isIsLast();
        // This local list hides the field of the same name; this.mList below is the adapter's
        // list.
        List<SendBean> mList = data.getData().getObjects();
        // The empty-state switch is applied only for page 1. An empty first page returns early, so
        // nothing is appended.
        if (currentPageNo==1){
            if ((mList==null)||(mList.size()==0)){
                cacheRv.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                return;
            }else {
                cacheRv.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
        // Later pages are appended after the rows already shown, and then the whole adapter is
        // redrawn.
        this.mList.addAll(mList);
        mAdapter.notifyDataSetChanged();
    }
}
