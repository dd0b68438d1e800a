/*
 * Shows a paged list of the current staff member's visit records with pull-to-refresh and
 * load-more, and opens a record's detail screen when a row is tapped. initView wires the
 * XRecyclerView listeners and the adapter, initNetData requests the page held in currentPageNo,
 * and setDataView appends the returned rows to mList, which the adapter renders. The loading
 * listener and the response callbacks share currentPageNo, isLast and the two loading flags, and
 * those flags decide which spinner Complete stops.
 */
package crm.guss.com.crm.activity.visit;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.VisitRecordAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.VisitPlanRecordListBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordListActivity extends BaseActivity {

    private XRecyclerView recyclerview;
    /**
     * One-based page number sent with each request; refresh resets it to 1, load-more raises it,
     * and a failed request lowers it again.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 15;
    private VisitRecordAdapter mAdapter;
    private LinearLayout ll_no_data;
    /**
     * Set from the server's last-page flag in setDataView; while true, load-more only shows a
     * toast and stops its spinner without requesting anything.
     */
    private boolean isLast = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private List<VisitPlanRecordListBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_visit_not;
    }

    @Override
    protected void initView() {
        setTitle("拜访记录");
        setBackAndLeftTitle("拜访").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The old rows are cleared and the adapter notified before the request, so no
                // stale rows stay on screen while page 1 reloads.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });
        mAdapter = new VisitRecordAdapter(this, R.layout.item_visit_plan, mList);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position counts the XRecyclerView refresh header at index 0, so
                // position 2 maps to mList index 1.
                VisitPlanRecordListBean listBean = mList.get(position - 1);
                Intent intent = new Intent(VisitRecordListActivity.this, VisitRecordDetailActivity.class);
                intent.putExtra("planId", "" + listBean.getVisitPlanId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initNetData() {
        // Requests page currentPageNo, sized currentPageSize, for the staff id kept in shared
        // preferences, along with the app's token, source, sign and version name.
        getNetCenter().GetNetCenter(VisitRecordListActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetVisitPlanRecordList("visit_record_list", SharedPreferencesUtils.getStringValue(SpCode.staffId), currentPageNo + "", currentPageSize + "", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsListToPagination resultsData = (ResultsListToPagination) object;
                // Only status code "100000" leads to rows being shown; any other code shows the
                // server's status text and leaves the list as it was.
                if (resultsData.getStatusCode().equals("100000")) {
                    setDataView(resultsData);
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                // Undoing the increment from onLoadMore makes the next load-more ask for the same
                // page again: a failure on page 3 sets it back to 2, and the next pull asks for 3
                // again. Page 1 is never lowered to 0.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
                // Called directly here so the refresh or load-more spinner also stops after a
                // failure.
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

    private void setDataView(ResultsListToPagination<VisitPlanRecordListBean> resultsData) {
        isLast = resultsData.getData().isIsLast();
        List<VisitPlanRecordListBean> objects = resultsData.getData().getObjects();
        // Only the first page decides between the list and the empty view; later pages that come
        // back empty just leave the existing rows in place.
        if (currentPageNo == 1) {
            if (objects == null || objects.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                // Returns without notifying, since on page 1 mList has just been cleared or was
                // never filled, so there is nothing to redraw.
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
        if (objects != null) {
            mList.addAll(objects);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void customDestroy() {

    }
}
