/*
 * Lists the user's visit plans page by page, with pull-to-refresh and loading of more pages.
 * Tapping a plan opens ManageVisitPlanActivity with the plan's id so that it can be edited. The
 * page counter and mList are shared by the first load, refresh and load-more, and every request
 * goes through NetMessageUtils.getVisitPlanList with this same list, view and adapter.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.VisitPlanBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.VisitPlanAdapter;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访计划页面，提供计划查看，且点击可以编辑
 */

public class VisitPlanListActivity extends BaseActivity {

    private XRecyclerView mRecyclerView;
    private VisitPlanAdapter mAdapter;
    private ImageView iv_back;
    /**
     * Starts at 1. A refresh sets it back to 1, and each load-more adds one to it.
     */
    private int currentPageNo = 1;
    private List<VisitPlanBean.DataEntity.ObjectsEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        iv_back = (ImageView) findViewById(R.id.back);
        LinearLayoutManager layoutManager = new LinearLayoutManager(VisitPlanListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The loading listener is attached before mAdapter is created. This works because the
        // callbacks read the mAdapter field only when they run, which is after initView has
        // finished.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mList.clear();
                // The adapter is notified straight after clearing the list, so no old rows stay
                // visible while the first page is being fetched.
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                NetMessageUtils.getInstance().getVisitPlanList(currentPageNo, mList, mRecyclerView, mAdapter, true, false);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request. For example, after a refresh, the
                // first load-more asks for page 2.
                currentPageNo++;
                NetMessageUtils.getInstance().getVisitPlanList(currentPageNo, mList, mRecyclerView, mAdapter, false, true);
            }
        });
        mAdapter = new VisitPlanAdapter(mList);
        mAdapter.setOnItemClickListener(new VisitPlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VisitPlanBean.DataEntity.ObjectsEntity objectsEntity = mList.get(position);
                // ------------------------------  跳转到修改拜访计划页面进行修改  ------------------------------  //
                Intent intent = new Intent(VisitPlanListActivity.this, ManageVisitPlanActivity.class);
                Bundle bundle = new Bundle();
                // Only the plan's id is passed on, under the key "planId". The edit screen gets
                // nothing else about the plan.
                bundle.putString("planId", objectsEntity.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitPlanListActivity.this.finish();
            }
        });
    }

    private void initData() {
        // The first load asks for page 1 and passes false,false for the last two flags, while
        // refresh passes true,false and load-more passes false,true.
        NetMessageUtils.getInstance().getVisitPlanList(currentPageNo, mList, mRecyclerView, mAdapter, false, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan;
    }
}
