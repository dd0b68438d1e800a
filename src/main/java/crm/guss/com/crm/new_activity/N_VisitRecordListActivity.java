/*
 * Lists visit records page by page with pull-to-refresh and load-more, and opens a record's detail
 * screen when a row is tapped. initNetData requests page currentPageNo with pageSize rows.
 * setDataView appends the returned objects to mList, which the adapter displays directly, and on
 * page 1 chooses between the list and the empty view. The loading listener resets or advances
 * currentPageNo before each request, and the isRefresh and isLoadMore flags tell onCompleted which
 * loading indicator to stop. isLast, taken from each response, stops further load-more requests.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.Bean.VisitPlanRecordListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.new_adapter.N_VisitRecordAdapter;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：拜访记录列表
 */

public class N_VisitRecordListActivity extends N_BaseActivity {



    private XRecyclerView recyclerview;
    private LinearLayout ll_empty;

    private N_VisitRecordAdapter mAdapter;
    /**
     * Fifteen rows per request; this value and currentPageNo are passed unchanged to
     * getVisitPlanRecordList.
     */
    private int pageSize = 15;
    private int currentPageNo = 1;
    /**
     * Copied from each response in setDataView; while true, load-more shows a toast instead of
     * sending a request.
     */
    private boolean isLast = false;
    /**
     * This flag and isLoadMore are read in onCompleted to decide which XRecyclerView indicator to
     * stop.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * The adapter is built on this same list, so additions here appear after notifyDataSetChanged.
     */
    private List<VisitPlanRecordListBean.DataEntity.ObjectsEntity> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_fragment_visit_not;

    }

    @Override
    protected void initView() {
        setTitle("拜访记录");
        setBackAndLeftTitle("拜访").setOnClickListener(new View.OnClickListener() {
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
                // Old rows are cleared and the adapter notified before the request, so the list is
                // empty while page 1 reloads and the new page is not appended to stale rows.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // No request runs on the last page, so the load-more spinner is stopped here
                // directly.
                if (isLast) {
                    Toast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    // The page advances before the request; the first load-more moves it from 1 to
                    // 2.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });
        //设置adapter
        mAdapter = new N_VisitRecordAdapter(UIUtils.getContext(), R.layout.item_visit_plan, mList);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is shifted down by one before indexing mList, so position 1 opens
                // mList.get(0); the plan id goes to the detail screen as a string.
                VisitPlanRecordListBean.DataEntity.ObjectsEntity recordEntity = mList.get(position - 1);
                Intent intent = new Intent(N_VisitRecordListActivity.this, N_VisitRecordDetailActivity.class);
                intent.putExtra("planId", recordEntity.getVisitPlanId() + "");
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
        NetMessageUtils.getInstance().getVisitPlanRecordList(currentPageNo, pageSize, new CommonSubscriber.CommonCallback<VisitPlanRecordListBean>() {
            @Override
            public void onSuccess(VisitPlanRecordListBean recordListBean) {
                setDataView(recordListBean);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                // Failure is only logged and mList is left unchanged.
                Log.e("TAG", status + "--" + errorMsg);
            }

            @Override
            public void onCompleted() {
                // On the first load neither flag is set yet, so no indicator is touched.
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

    private void setDataView(VisitPlanRecordListBean recordListBean) {
        isLast = recordListBean.getData().isIsLast();
        List<VisitPlanRecordListBean.DataEntity.ObjectsEntity> datas = recordListBean.getData().getObjects();
        // Only the first page switches between list and empty view; an empty later page just adds
        // nothing.
        if (currentPageNo == 1) {
            if (datas == null || datas.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                // Returns before addAll, so an empty first page leaves mList empty and the empty
                // view showing.
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        mList.addAll(recordListBean.getData().getObjects());
        mAdapter.notifyDataSetChanged();
    }
}
