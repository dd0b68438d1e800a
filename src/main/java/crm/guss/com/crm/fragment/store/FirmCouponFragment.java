/*
 * Shows a paged, pull-to-refresh list of coupons for one firm and opens a detail screen when an
 * item is tapped. initView sets up the list, its adapter and the refresh and load-more listener.
 * initData requests the page held in currentPageNo and passes a successful response to
 * setDataView, which replaces or extends the shared mList. The isRefresh and isLoadMore flags tell
 * the response callbacks which loading indicator to close.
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
import crm.guss.com.crm.activity.store.FirmCouponDetailActivity;
import crm.guss.com.crm.adapter.FirmCouponListAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.FirmCouponBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class FirmCouponFragment extends BaseFragment {

    private LinearLayout ll_near30, ll_no_data;
    private XRecyclerView xrv_coupon;
    private FirmCouponListAdapter mAdapter;
    private List<FirmCouponBean> mList = new ArrayList<>();
    private int currentPageNo = 1, currentPageSize = 15;
    private boolean isLast = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private String firmId;

    public FirmCouponFragment() {

    }

    /**
     * The id goes into the arguments bundle as well as the field, because initView reads it back
     * from the arguments and overwrites the field.
     */
    public FirmCouponFragment(String firmId) {
        this.firmId=firmId;
        Bundle bundle = new Bundle();
        bundle.putString("firmId", firmId);
        setArguments(bundle);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_firm_coupon;
    }

    @Override
    protected void initView(View view) {
        firmId = getArguments().getString("firmId");
        xrv_coupon = (XRecyclerView) view.findViewById(R.id.xrv_coupon);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        ll_near30 = (LinearLayout) view.findViewById(R.id.ll_near30);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_coupon.setLayoutManager(mLayoutManager);
        xrv_coupon.setRefreshProgressStyle(22);
        xrv_coupon.setLoadingMoreProgressStyle(7);
        xrv_coupon.setArrowImageView(R.drawable.iconfont_downgrey);
        xrv_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the page reset to 1 before the request, so setDataView
                // treats the reply as a first page and rebuilds the empty-state views.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initData();
                // Nothing resets this flag, so once a refresh has happened, Complete closes the
                // refresh indicator after every later response too.
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // isLast holds the last-page marker from the most recent successful response.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    xrv_coupon.loadMoreComplete();
                } else {
                    // The page advances before the request, for example from 2 to 3. If the
                    // request fails, Fail steps it back to 2, so the next load-more asks for page
                    // 3 again.
                    ++currentPageNo;
                    initData();
                    isLoadMore = true;
                }
            }
        });
        mAdapter = new FirmCouponListAdapter(mList);
        xrv_coupon.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FirmCouponListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), FirmCouponDetailActivity.class);
                // The position indexes mList directly, so it relies on the adapter showing exactly
                // the rows in mList.
                intent.putExtra("couponId", mList.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Page number and size are sent as strings, "1" and "15" on a first load, together with
        // the staff id from preferences and this fragment's firmId.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetFirmCouponList("firm_coupon_list", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                firmId, currentPageNo + "", currentPageSize + "",
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())),
                new Response() {
                    @Override
                    public void OK(Object body) {
                        ResultsListToPagination2<FirmCouponBean> bean = (ResultsListToPagination2<FirmCouponBean>) body;
                        // Only status "100000" counts as success. Any other code shows the server
                        // message and leaves the list as it was.
                        if (bean.getStatusCode().equals("100000")) {
                            setDataView(bean);
                        } else {
                            showToast(bean.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Page 1 is never decremented, so a failed first load or refresh retries
                        // page 1.
                        if (currentPageNo > 1) {
                            currentPageNo--;
                        }
                        Complete();
                    }

                    @Override
                    public void Complete() {
                        if (isRefresh) {
                            xrv_coupon.refreshComplete();
                        }
                        if(isLoadMore){
                            xrv_coupon.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected void customDestroy() {

    }

    private void setDataView(ResultsListToPagination2<FirmCouponBean> bean) {
        // This overwrites isLast on every successful page, so onLoadMore stops asking once the
        // server reports the last page.
        isLast = bean.getData().isLastPage();
        List<FirmCouponBean> list = bean.getData().getList();
        // Only a first page clears the list and switches between the list and the no-data view. An
        // empty first page returns before appending, while later pages are appended without
        // changing visibility.
        if (currentPageNo ==1) {
            mList.clear();
            if (list == null || list.size() == 0) {
                xrv_coupon.setVisibility(View.GONE);
                ll_near30.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                return;
            } else {
                xrv_coupon.setVisibility(View.VISIBLE);
                ll_near30.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

}
