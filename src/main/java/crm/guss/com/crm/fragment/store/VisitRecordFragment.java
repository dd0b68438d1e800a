/*
 * Shows a paged list of visit records for one firm, fetched from a network API, with
 * pull-to-refresh and pull-up load-more. initView wires the list, its loading listener and item
 * clicks. initData requests page currentPageNo of size currentPageSize, and setDataView merges the
 * returned page into mList, which the adapter shares. The page counter, isLast and the
 * refresh/load-more flags are shared between the listener callbacks and the response handler. The
 * firm id travels through the fragment arguments, so it is still available after the framework
 * re-creates the fragment.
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
import crm.guss.com.crm.activity.visit.VisitRecordDetailActivity;
import crm.guss.com.crm.adapter.VisitPlanRecordListAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.VisitPlanRecordListBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordFragment extends BaseFragment {

    private XRecyclerView mRecyclerView;
    private VisitPlanRecordListAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, never replaced,
     * so the adapter keeps seeing the same instance.
     */
    private List<VisitPlanRecordListBean> mList = new ArrayList<>();
    /**
     * One-based page index sent to the server: load-more increments it, refresh resets it to 1,
     * and a failed load-more rolls it back.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 15;
    /**
     * Set from each successful response; when true, load-more does not request another page.
     */
    private boolean isLast = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private String firmId;
    private LinearLayout ll_no_data;

    public VisitRecordFragment() {

    }

    /**
     * Stores the id in the arguments bundle as well, because initView reads it from there.
     */
    public VisitRecordFragment(String firmId) {
        this.firmId = firmId;
        Bundle bundle = new Bundle();
        bundle.putString("firmId", firmId);
        setArguments(bundle);
    }

    @Override
    protected void initView(View view) {
        // Reads the id from the arguments rather than the field, so a fragment rebuilt through the
        // no-argument constructor still gets its firm id.
        firmId = getArguments().getString("firmId");
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        //使用线性布局
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutmanager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the list and notifies the adapter before reloading page 1, so old rows
                // disappear while the request is in flight.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // Example: after page 3 reported last, a pull-up only shows a toast and stops the
                // footer spinner, and currentPageNo stays 3.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                currentPageNo += 1;
                initData();
                isLoadMore = true;
            }
        });
        //设置Adapter
        mAdapter = new VisitPlanRecordListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VisitPlanRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VisitRecordDetailActivity.class);
                // Passes the clicked record's plan id to the detail screen under the "planId" key.
                intent.putExtra("planId", mList.get(position).getVisitPlanId());
                getActivity().startActivity(intent);
            }

        });
    }

    @Override
    protected void initData() {
        // Sends the staff id from shared preferences, firmId, the page number and page size as
        // strings, plus token, source, sign and the app version name.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).
                GetVisitRecordListInSend("firm_details_visit_records", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                        firmId, currentPageNo + "", currentPageSize + "", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())),
                new Response<ResultsListToPagination<VisitPlanRecordListBean>>() {
                    @Override
                    public void Complete() {
                        // Stops whichever spinner the flags mark as active; Fail also calls this
                        // method directly.
                        if (isRefresh) {
                            mRecyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void OK(ResultsListToPagination<VisitPlanRecordListBean> model) {
                        // Only this status code is treated as success; any other shows the
                        // server's status text and leaves the list unchanged.
                        if (model.getStatusCode().equals("100000")) {
                            setDataView(model);
                        } else {
                            showToast(model.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable Error) {
                        // Undoes the increment from onLoadMore so the next pull-up retries the
                        // same page; e.g. a failure on page 4 sets it back to 3, and the next
                        // load-more asks for 4 again.
                        if (isLoadMore && currentPageNo > 1) {
                            currentPageNo -= 1;
                        }
                        Complete();
                    }
                });
    }

    private void setDataView(ResultsListToPagination<VisitPlanRecordListBean> model) {
        isLast = model.getData().isIsLast();
        List<VisitPlanRecordListBean> tempModel = model.getData().getObjects();
        // On page 1 the list is cleared again, and a null or empty result swaps the list for the
        // no-data view and returns before appending.
        if (currentPageNo == 1) {
            mList.clear();
            if (tempModel == null || tempModel.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                return;
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
        // Later pages are appended after earlier ones; e.g. with a page size of 15, page 2 fills
        // rows 16 to 30.
        mList.addAll(tempModel);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayoutRes() {
        // This layout supplies the recyclerview and ll_no_data views that initView looks up.
        return R.layout.fragment_visit_record;
    }

    @Override
    protected void customDestroy() {

    }

}
