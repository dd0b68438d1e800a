/*
 * Pages through store-closure requests awaiting review and opens one for review. Pull-to-refresh
 * clears mList and resets currentPageNo to 1. Load-more increments it unless the last response set
 * isLast. Both call initNetData, whose result goes through setDataView into the shared mList. Each
 * row's apply button opens a first- or second-level review screen, chosen by staff grade, with
 * request code 100. When that screen returns result code 200 with a closeId, onActivityResult
 * removes the matching row locally instead of reloading.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.ReviewClosedStoreBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.ArrayList;
import java.util.List;

public class N_ReviewClosedStoreActivity extends N_BaseActivity {


    /**
     * Copied from every response in setDataView; while true, onLoadMore only shows a message and
     * closes the loading footer.
     */
    private boolean isLast = false;
    /**
     * isRefresh and isLoadMore tell onCompleted which XRecyclerView indicator to stop; neither is
     * reset in this class, so once set, every later completion stops that indicator.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page number starting at 1, sent as a string together with pageSize, 15 rows per request;
     * only page 1 decides between the list and the empty view.
     */
    private int currentPageNo = 1;
    private int pageSize = 15;
    private LinearLayout ll_empty;
    private XRecyclerView recyclerview;
    private List<ReviewClosedStoreBean.DataBean.ObjectsBean> mList = new ArrayList<>();
    private CommonAdapter<ReviewClosedStoreBean.DataBean.ObjectsBean> mAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_review_closed_store;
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
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared first so the page-1 response replaces them instead of being
                // appended.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                if (isLast) {
                    Toast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    // For example, after page 1 arrives with isLast false, this requests page 2,
                    // and its rows are appended after the first 15 in mList.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });

        mAdapter = new CommonAdapter<ReviewClosedStoreBean.DataBean.ObjectsBean>(this, R.layout.n_item_review_2, mList) {

            @Override
            protected void convert(ViewHolder holder, final ReviewClosedStoreBean.DataBean.ObjectsBean bean, int pos) {

                holder.setText(R.id.tv_firm_name, bean.getFirmName());
                holder.setText(R.id.tv_staff_name, bean.getStaffName());
                holder.setText(R.id.tv_close_reason, bean.getReason());

                // Maps the request status to its review-state label; a status outside -2 to 4
                // leaves whatever text the recycled row view already held.
                switch (bean.getStatus()) {
                    case -2:
                        // 业务经理审核不通过
                        holder.setText(R.id.tv_business_manager_pass, "业务经理审核不通过");
                        break;
                    case -1:
                        // 市场部门审核不通过
                        holder.setText(R.id.tv_business_manager_pass, "市场部门审核不通过");
                        break;
                    case 0:
                        // 已撤销
                        holder.setText(R.id.tv_business_manager_pass, "已撤销");
                        break;
                    case 1:
                        //业务经理审核中
                        holder.setText(R.id.tv_business_manager_pass, "业务经理审核中");
                        break;
                    case 2:
                        //市场部门审核中
                        holder.setText(R.id.tv_business_manager_pass, "市场部门审核中");
                        break;
                    case 3:
                        holder.setText(R.id.tv_business_manager_pass, "等待运营处理");
                        break;
                    case 4:
                        holder.setText(R.id.tv_business_manager_pass, "已处理");
                        break;
                }
                // An empty city-manager note is shown as a placeholder; isEmpty is called
                // directly, so the note is expected to be non-null.
                holder.setText(R.id.tv_business_manager_remark, bean.getCityManagerNote().isEmpty() ? "无" : bean.getCityManagerNote());

                // Grade 2 hides the review section and grade 1 shows it; any other grade leaves
                // the recycled row's visibility unchanged.
                if (SharePrefrenceUtil.getStaffGrade() == 2) {
                    holder.setVisible(R.id.ll_review, false);
                } else if (SharePrefrenceUtil.getStaffGrade() == 1) {
                    holder.setVisible(R.id.ll_review, true);
                }


                holder.setOnClickListener(R.id.tv_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The extras carry the closure id and the row's text fields. Grade 2 opens
                        // the first-level screen; grade 1 opens the second-level one.
                        Intent intent = null;
                        Bundle bundle = new Bundle();
                        bundle.putString("closeId", bean.getId());
                        bundle.putString("firmName", bean.getFirmName());
                        bundle.putString("staffName", bean.getStaffName());
                        bundle.putString("closeReason", bean.getReason());

                        if (SharePrefrenceUtil.getStaffGrade() == 2) {
                            intent = new Intent(N_BaseActivity.getActivity(), N_ReviewClosedStoreAddActivity1.class);
                        } else if (SharePrefrenceUtil.getStaffGrade() == 1) {
                            // 第二级审核页需要看到第一级的审核结果和备注
                            intent = new Intent(N_BaseActivity.getActivity(), N_ReviewClosedStoreAddActivity2.class);
                            // These values are read back from the row's TextViews, so they are the
                            // display labels set in convert, including the placeholder for an
                            // empty note.
                            bundle.putString("cityStatus", ((TextView) holder.getView(R.id.tv_business_manager_pass)).getText().toString().trim());

                            bundle.putString("cityReason", ((TextView) holder.getView(R.id.tv_business_manager_remark)).getText().toString().trim());

                        }
                        intent.putExtras(bundle);

                        // Request code 100 is matched in onActivityResult, where the review
                        // screen's result code 200 marks a successful submission.
                        startActivityForResult(intent, 100);

                    }
                });

            }
        };
        recyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initNetData() {

        NetMessageUtils
                .getInstance()
                .getReviewCloseStore(currentPageNo + ""
                        , pageSize + ""
                        , new CommonSubscriber.CommonCallback<ReviewClosedStoreBean>() {

                    @Override
                    public void onSuccess(ReviewClosedStoreBean reviewClosedStoreBean) {
                        setDataView(reviewClosedStoreBean);
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                    }

                    @Override
                    public void onCompleted() {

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
    protected void customDestroy() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the 100/200 pair is handled, and data is then expected to carry closeId. The first
        // row whose id equals it is removed and the method returns, so later duplicates stay; no
        // match leaves the list unchanged.
        if (resultCode == 200 && requestCode == 100) {

            // 审核已提交的门店从列表中移除
            String id = data.getStringExtra("closeId");
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(id)) {
                    int position = i;
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }

        }
    }

    private void setDataView(ReviewClosedStoreBean reviewClosedStoreBean) {


        // isLast is recorded before the empty check, so an empty first page still stops further
        // load-more.
        isLast = reviewClosedStoreBean.getData().isIsLast();

        List<ReviewClosedStoreBean.DataBean.ObjectsBean> datas = reviewClosedStoreBean.getData().getObjects();
        // Only page 1 switches between the list and ll_empty; an empty page 1 adds nothing and
        // shows the empty view. Later pages keep the current visibility and append their rows.
        if (currentPageNo == 1) {
            if (datas == null || datas.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            recyclerview.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }

        mList.addAll(reviewClosedStoreBean.getData().getObjects());
        mAdapter.notifyDataSetChanged();
    }

}
