/*
 * Lists a staff member's visited stores page by page, with store and order counts at the top, and
 * offers search and a filter panel. initView takes the titles, staff and filter values from the
 * launching intent and wires the list callbacks to startRefresh and startLoadMore. Those two
 * methods set the page number before calling initNetData. The filter fragment writes new filter
 * values back into the fields and restarts from page 1. setDataView appends each page to mList and
 * passes it to the adapter.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.VisitOrderAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.store.FiltrateTimeNewcustomerVisitFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.VisitOrderBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class VisitOrderActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_close;
    private TextView tv_close_title;
    private TextView tv_center_title;
    private TextView tv_staff_name;
    private TextView tv_store_count, tv_order_count;
    private LinearLayout ll_empty;
    private XRecyclerView cacherv;
    private VisitOrderAdapter storeAdapter;
    private ImageView iv_filtrate,iv_search;

    /**
     * Set from each page response; startLoadMore sends no request once it is true.
     */
    private boolean isLast = false;//是否是末页
    private boolean isRefresh = false;//是否正在刷新
    private boolean isLoadMore = false;//是否正在加载更多
    /**
     * One-based page number; Fail steps it back after a failed load-more.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;

    /**
     * All come from the launching intent; visitTime is also replaced by the filter panel.
     */
    private String title,backTitle,lookStaffId,lookStaffName,visitTime;
    private List<VisitOrderBean.PageBean.ObjectsBean> mList = new ArrayList<>();
    /**
     * Filter values sent with every request. The intent extras in initView overwrite these
     * defaults, and the filter callback overwrites them again.
     */
    private String currentOrder = "";
    private String currentVisit = "";
    private String currentNew = "";
    /**
     * Non-null only while the filter panel is showing; the null check in onClick stops a second
     * panel from being added.
     */
    private FiltrateTimeNewcustomerVisitFragment filtrateFragment = null;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit_order;
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initView() {
        setShowTitle(false);

        title = getIntent().getStringExtra("title");
        backTitle = getIntent().getStringExtra("backTitle");
        lookStaffId = getIntent().getStringExtra("lookStaffId");
        lookStaffName = getIntent().getStringExtra("lookStaffName");
        visitTime = getIntent().getStringExtra("visitTime");
        // getStringExtra returns null for a missing extra, so these filters can be null, not
        // empty.
        currentOrder = getIntent().getStringExtra("currentOrder");
        currentVisit = getIntent().getStringExtra("currentVisit");
        currentNew = getIntent().getStringExtra("currentNew");

        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);
        iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
        iv_filtrate.setOnClickListener(this);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        tv_close_title = (TextView) findViewById(R.id.tv_close_title);
        tv_center_title = (TextView) findViewById(R.id.tv_center_title);
        tv_staff_name = (TextView) findViewById(R.id.tv_staff_name);
        tv_store_count = (TextView) findViewById(R.id.tv_store_count);
        tv_order_count = (TextView) findViewById(R.id.tv_order_count);

        tv_close_title.setText(backTitle);
        tv_center_title.setText(title);
        tv_staff_name.setText(lookStaffName);


        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        cacherv = (XRecyclerView) findViewById(R.id.xcv_data);
        // A staggered grid with a single span lays rows out as a vertical list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayout.VERTICAL));// 设置recyclerview布局方式为线性布局，VERTICAL表示为纵向布局
        cacherv.setRefreshProgressStyle(22);// 设置下拉刷新样式
        cacherv.setLoadingMoreProgressStyle(7);// 设置上拉加载样式
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);// 设置进度图标
        storeAdapter = new VisitOrderAdapter(this);
        storeAdapter.setOnItemClickLitener(new VisitOrderAdapter.OnItemClickLitener() {
            @Override
            public void callClick(View view, int position) {
                // The position indexes mList, which is the list the adapter was given in setData.
                DisplayUtils.callPhone(mList.get(position).getLinkTel(),VisitOrderActivity.this);
            }
            @Override
            public void onCopyClick(View view, String firmId, String firmName) {
                initPopWindowCopy(view,-1,firmId,firmName);
            }
        });
        cacherv.setAdapter(storeAdapter);
        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
            @Override
            public void onLoadMore() {
                startLoadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.iv_search:
                // Search opens a separate screen for the same viewed staff member, passed as
                // "staffId".
                Intent intent = new Intent(this, SearchVisitOrderActivity.class);
                intent.putExtra("staffId", lookStaffId);
                startActivity(intent);
                break;
            case R.id.iv_filtrate:
                if (filtrateFragment == null) {
                    filtrateFragment = new FiltrateTimeNewcustomerVisitFragment();
                    filtrateFragment.setClickCallBack(new FiltrateTimeNewcustomerVisitFragment.ClickCallBack() {
                        @Override
                        public void sure(String time, String order, String visit, String isNewCustomer) {
                            getSupportFragmentManager().beginTransaction().hide(filtrateFragment).commit();
                            filtrateFragment = null;

                            visitTime = time;
                            currentOrder = order;
                            currentVisit = visit;
                            currentNew = isNewCustomer;
                            //请求门店列表
                            startRefresh();
                        }

                        @Override
                        public void hindFrag() {
                            getSupportFragmentManager().beginTransaction().hide(filtrateFragment).commit();
                            filtrateFragment = null;
                        }
                    });
                    // Passes the current filters so the panel opens with them selected; isSearch
                    // false marks it as opened from the list.
                    Bundle bundle = new Bundle();
                    bundle.putString("currentTime", visitTime);
                    bundle.putString("currentOrder", currentOrder);
                    bundle.putString("currentVisit", currentVisit);
                    bundle.putString("currentNew", currentNew);
                    bundle.putBoolean("isSearch", false);
                    filtrateFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate, filtrateFragment).show(filtrateFragment).commit();
                }
                break;
        }
    }


    @Override
    protected void initNetData() {
        // Sends the action name, the logged-in staff id, the viewed staff id, page number and
        // size, visitTime, an empty string, and the order, visit and new-customer filters,
        // followed by the session values and app version.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).visitOrder2("firm_visit_order2",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                lookStaffId,
                currentPageNo + "", currentPageSize + "",
                visitTime,
                "",
                currentOrder,
                currentVisit,
                currentNew,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData<VisitOrderBean> data = (ResultsData<VisitOrderBean>) result;
                if (data.getStatusCode().equals("100000")) {
                    setDataView(data);
                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                // A failed page is stepped back so the next load-more asks for the same page
                // again. Page 1 is never reduced below 1.
                Log.e("Fail",String.valueOf(e.getMessage()));
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
                // Complete is called here so the spinners stop after a failure as well.
                Complete();
            }

            @Override
            public void Complete() {
                if (isRefresh) {
                    cacherv.refreshComplete();
                }
                if (isLoadMore) {
                    cacherv.loadMoreComplete();
                }
            }
        });
    }

    private void setDataView(ResultsData<VisitOrderBean> data) {
        VisitOrderBean bean = data.getData();
        // Both counts come from the response's summary and are independent of how many rows are
        // loaded.
        tv_store_count.setText(bean.getFirmInfoCount());
        tv_order_count.setText(bean.getOrderCount());
        VisitOrderBean.PageBean pageBean = bean.getPage();
        isLast = pageBean.isIsLast();
        List<VisitOrderBean.PageBean.ObjectsBean> pageData = pageBean.getObjects();
        // As in the first page rule, only page 1 switches between the list and the empty view; an
        // empty page 1 returns before anything is appended.
        if (currentPageNo == 1) {
            if (pageData == null || pageData.size() == 0) {
                cacherv.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                cacherv.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        // The null check lets a later page with no objects leave mList unchanged.
        if (pageData != null) {
            mList.addAll(pageData);
        }
        storeAdapter.setData(mList);
    }

    private void startRefresh() {
        // Clears the rows and resets to page 1 before the request, so the response is not appended
        // to old results.
        mList.clear();
        storeAdapter.setData(mList);
        currentPageNo = 1;
        initNetData();
        // Tells Complete to stop the pull-to-refresh spinner once the request ends.
        isRefresh = true;
    }

    private void startLoadMore() {
        // On the last page the load-more spinner is stopped right away and no request is sent.
        if (isLast) {
            showToast("当前已经没有更多数据了");
            cacherv.loadMoreComplete();
        } else {
            // The page number is raised before the request, so initNetData fetches the next page;
            // Fail undoes this if the request fails.
            currentPageNo++;
            initNetData();
            isLoadMore = true;
        }
    }
}
