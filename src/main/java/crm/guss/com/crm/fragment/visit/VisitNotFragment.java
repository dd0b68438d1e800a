/*
 * Lists visit plans with status "0" for the staff id stored in shared preferences, one page at a
 * time, in a pull-to-refresh list whose items open a plan screen carrying the plan id. initData
 * requests page currentPageNo of size currentPageSize. On the success code it hands the page to
 * setDataView, which appends the rows to mList, or shows the no-data view when page one is empty.
 * onRefresh restarts at page one, and onLoadMore moves to the next page unless the server marked
 * the last page. getStatus and openPlan are protected, so a subclass can list another status or
 * open plans differently.
 */
package crm.guss.com.crm.fragment.visit;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.visit.VisitPlanAddActivity;
import crm.guss.com.crm.adapter.VisitNotAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.VisitPlanBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访计划：未拜访（status 0），点击进入拜访（定位校验后填写拜访记录）
 */
public class VisitNotFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerview;
    private LinearLayout ll_no_data;
    /**
     * The adapter shares this list. Refresh clears it and each page appends to it, so an index in
     * it matches an adapter row.
     */
    private List<VisitPlanBean> mList = new ArrayList<>();
    private VisitNotAdapter mAdapter;
    /**
     * Set from every page's last-page flag; once it is true, onLoadMore sends no more requests.
     */
    private boolean isLast = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * 1-based page number. onLoadMore raises it before the request, and a failed request lowers it
     * again, so a failed page 3 goes back to 2.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 15;

    /**
     * 拜访状态：0 未拜访，1 已拜访
     */
    protected String getStatus() {
        return "0";
    }

    /**
     * 点击计划
     */
    protected void openPlan(VisitPlanBean bean) {
        Intent intent = new Intent(getActivity(), VisitPlanAddActivity.class);
        intent.putExtra("planId", bean.getId());
        startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_visit_not;
    }

    @Override
    protected void initView(View view) {
        ll_no_data = view.findViewById(R.id.ll_no_data);
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(this);
        mAdapter = new VisitNotAdapter(getActivity(), R.layout.item_visit_plan, mList);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // XRecyclerView counts its refresh header as position 0, so the first plan arrives
                // as position 1 and maps to mList index 0.
                openPlan(mList.get(position - 1));//要减去一个header
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The page number and size go as strings, along with the token, source, sign and app
        // version name.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetVisitPlanList("visit_plan_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId), getStatus(), "" + currentPageNo, "" + currentPageSize,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())),
                new Response<ResultsListToPagination<VisitPlanBean>>() {
                    @Override
                    public void OK(ResultsListToPagination<VisitPlanBean> data) {
                        // Only this status code counts as success; any other shows the server's
                        // status text and leaves the list as it is.
                        if (data.getStatusCode().equals("100000")) {
                            setDataView(data);
                        } else {
                            showToast(data.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; page 1 is never lowered.
                        if (currentPageNo > 1) {
                            currentPageNo--;
                        }
                        // Stops whichever loading indicator is running even though the request
                        // failed.
                        Complete();
                    }

                    @Override
                    public void Complete() {
                        if (isRefresh) {
                            recyclerview.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerview.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Clears the old rows and goes back to page 1 before the request, so the new first page
        // replaces them instead of being appended.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        currentPageNo = 1;
        initData();
        isRefresh = true;
    }

    @Override
    public void onLoadMore() {
        // With no pages left, only the load-more indicator is stopped and no request goes out.
        if (isLast) {
            showToast("当前已经没有更多数据了");
            recyclerview.loadMoreComplete();
        } else {
            currentPageNo++;
            initData();
            isLoadMore = true;
        }
    }

    private void setDataView(ResultsListToPagination<VisitPlanBean> data) {
        // The last-page flag is read from every page, so any page can end the paging.
        isLast = data.getData().isIsLast();
        List<VisitPlanBean> objects = data.getData().getObjects();
        // Only page 1 decides between the list and the no-data view; an empty later page just adds
        // nothing.
        if (currentPageNo == 1) {
            if (objects == null || objects.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
        mList.addAll(objects);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Has nothing to release.
     */
    @Override
    protected void customDestroy() {
    }
}
