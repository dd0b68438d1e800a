/*
 * Shows a paged, pull-to-refresh list of store-closure requests to be checked by the current staff
 * member, and lets the user open a review screen for one of them. initView wires the list widget
 * and adapter. Each refresh or load-more adjusts currentPageNo and calls initNetData, whose
 * success path hands the page to setDataView, which appends it to mList, the list the adapter
 * renders. The staff grade stored in preferences decides, per row, whether the review area is
 * shown and which review screen opens. When that screen returns result 200 for request 100, the
 * reviewed row is dropped from mList.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.ReviewClosedStoreBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店-审核关闭门店
 */
public class StoreReviewToClosedActivity extends BaseActivity {

    private XRecyclerView recyclerview;
    private CommonAdapter<ReviewClosedStoreBean> mAdapter;
    private List<ReviewClosedStoreBean> mList = new ArrayList<>();
    private String staffId;
    /**
     * Set from the last response; once true, load-more makes no request and only shows a toast.
     */
    private boolean isLast = false;
    private LinearLayout ll_empty;
    /**
     * Set by the loading listener so that Complete knows which indicator, refresh or load-more, to
     * stop.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more adds 1,
     * so the third pull sends page "3" with size "10".
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_review_closed;
    }

    @Override
    protected void initView() {
        setTitle("审核关闭门店");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here; every request in initNetData sends this id.
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);
        ll_empty = findViewById(R.id.ll_empty);
        recyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing first means a refresh starts from an empty list, since setDataView only
                // appends.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // After the last page no request is made, but loadMoreComplete is still called so
                // the footer stops its loading state.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                    return;
                }
                currentPageNo++;
                initNetData();
                isLoadMore = true;
            }
        });
        mAdapter = new CommonAdapter<ReviewClosedStoreBean>(this, R.layout.item_review_2, mList) {
            @Override
            protected void convert(ViewHolder holder, final ReviewClosedStoreBean model, int position) {
                holder.setText(R.id.tv_firm_name, model.getFirmName());
                holder.setText(R.id.tv_staff_name, model.getStaffName());
                holder.setText(R.id.tv_close_reason, model.getReason());
                // Maps the request's review status to a stage label; a status outside -2 to 4
                // matches no case and leaves the label as it was.
                switch (model.getStatus()) {
                    case -2:
                        holder.setText(R.id.tv_business_manager_pass, "业务经理审核不通过");
                        break;
                    case -1:
                        holder.setText(R.id.tv_business_manager_pass, "市场部门审核不通过");
                        break;
                    case 0:
                        holder.setText(R.id.tv_business_manager_pass, "已撤销");
                        break;
                    case 1:
                        holder.setText(R.id.tv_business_manager_pass, "业务经理审核中");
                        break;
                    case 2:
                        holder.setText(R.id.tv_business_manager_pass, "市场部门审核中");
                        break;
                    case 3:
                        holder.setText(R.id.tv_business_manager_pass, "等待运营处理");
                        break;
                    case 4:
                        holder.setText(R.id.tv_business_manager_pass, "已处理");
                        break;
                }
                // An empty note is shown as the placeholder "无" so the field is never blank; the
                // note must be non-null because isEmpty is called on it.
                holder.setText(R.id.tv_business_manager_remark, model.getCityManagerNote().isEmpty() ? "无" : model.getCityManagerNote());
                // Read for each bound row: grade "2" hides the review section and grade "1" shows
                // it.
                final String staffGrade = SharedPreferencesUtils.getStringValue(SpCode.staffGrade);
                if (staffGrade.equals("2")) {
                    holder.setVisible(R.id.ll_review, false);
                } else if (staffGrade.equals("1")) {
                    holder.setVisible(R.id.ll_review, true);
                }
                holder.setOnLongClickListener(R.id.tv_firm_name, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long press unconsumed, so other long-click
                        // handling on the view can still run.
                        initPopWindowCopy(v, -1, model.getFirmId(), model.getFirmName());
                        return false;
                    }
                });
                // Opens the review screen with the request's id and details; the same staff grade
                // picks which screen is the target.
                holder.setOnClickListener(R.id.tv_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("closeId", model.getId());
                        bundle.putString("firmName", model.getFirmName());
                        bundle.putString("staffName", model.getStaffName());
                        bundle.putString("closeReason", model.getReason());
                        Intent intent = null;
                        if (staffGrade.equals("2")) {
                            intent = new Intent(getActivity(), ReviewClosedStoreAddActivity1.class);
                        } else if (staffGrade.equals("1")) {
                            intent = new Intent(getActivity(), ReviewClosedStoreAddActivity2.class);
                            // Grade "1" also passes the status label and remark exactly as
                            // currently displayed, so "无" is sent when the note was empty.
                            bundle.putString("cityStatus", ((TextView) holder.getView(R.id.tv_business_manager_pass)).getText().toString().trim());
                            bundle.putString("cityReason", ((TextView) holder.getView(R.id.tv_business_manager_remark)).getText().toString().trim());
                        }
                        intent.putExtras(bundle);
                        // Request code 100 is matched in onActivityResult to remove this row once
                        // the review screen reports success.
                        startActivityForResult(intent, 100);
                    }
                });
            }
        };
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initNetData() {
        // Requests one page of closure requests for this staff member, using the current page
        // number and size plus the session token, source, signature and app version.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreReviewClose("firm_list_to_check", staffId
                , currentPageNo + ""
                , currentPageSize + ""
                , MyApplication.getTokenId()
                , MyApplication.getSource()
                , MyApplication.getSign()
                , DeviceUtils.getVersionName(this))
                , new Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsListToPagination response = (ResultsListToPagination) o;
                        // Only status code "100000" counts as success; any other code shows the
                        // server's message and leaves the list unchanged.
                        if (response.getStatusCode().equals("100000")) {
                            setDataView(response);
                        } else {
                            showToast(response.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable t) {

                    }

                    @Override
                    public void Complete() {
                        // Finishes whichever pull indicators the listener marked as active.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // Removes only the first row whose id equals the returned closeId; if none matches,
            // the list stays as it is.
            String closeId = data.getStringExtra("closeId");
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(closeId)) {
                    mList.remove(i);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void setDataView(ResultsListToPagination<ReviewClosedStoreBean> response) {
        // isLast is taken from every page, including an empty first page, so load-more stops as
        // soon as the server marks the end.
        isLast = response.getData().isIsLast();
        List<ReviewClosedStoreBean> temp = response.getData().getObjects();
        // On the first page, a null or empty result swaps the list for the empty-state layout and
        // returns before addAll; later pages skip this check and are appended as given.
        if (currentPageNo == 1) {
            if (temp == null || temp.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        // Appending keeps earlier pages: after pages 1 and 2 of 10 rows each, mList holds 20 rows
        // in the order received.
        mList.addAll(temp);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void customDestroy() {

    }
}
