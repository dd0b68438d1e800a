/*
 * Shows one firm's visit records in a paged list with pull-to-refresh and load-more, and opens a
 * record's detail screen when an item is tapped. The firm id comes through the fragment arguments.
 * initView builds the list and its loading listeners, and initData then attaches the adapter and
 * requests the first page. Every fetch gets the same mList, adapter, list view and empty-state
 * layout, so the adapter and click handler see whatever the fetch puts into mList.
 */
package crm.guss.com.crm.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.VisitPlanRecordListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.VisitPlanRecordListAdapter;
import crm.guss.com.crm.new_activity.N_VisitRecordDetailActivity;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordFragment extends BaseFragment {

    /**
     * Shared with the adapter and passed into each fetch call, so it is the single source of rows.
     */
    private List<VisitPlanRecordListBean.DataEntity.ObjectsEntity> mList = new ArrayList<>();

    XRecyclerView mRecyclerView;
    private VisitPlanRecordListAdapter mAdapter;
    private int mCurrentPageNo= 1;

    private Activity mActivity;
    private LinearLayout data_less_layout;

    private String firmId;

    public  VisitRecordFragment(){}
    @SuppressLint("ValidFragment")
    public  VisitRecordFragment(String firmId){
        this.firmId=firmId;
        Bundle bundle = new Bundle();
        bundle.putString("firmId", firmId);
        setArguments(bundle);
    }

    @Override
    protected View initView() {
        // Requires arguments holding "firmId", because getArguments() is read without a check; the
        // no-arg constructor alone sets none.
        firmId = getArguments().getString("firmId");
        View view = View.inflate(getActivity(), R.layout.fragment_visit_record, null);
        mActivity=getActivity();

        mRecyclerView=view.findViewById(R.id.recyclerview);
        data_less_layout=view.findViewById(R.id.data_less_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // These callbacks read mAdapter when they fire, and it is only assigned in initData.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh passes the flags true, false and restarts at page 1.
                mCurrentPageNo = 1;
                NetMessageUtils.getInstance().getFirmVisitRecordList(firmId,mCurrentPageNo,mList,mRecyclerView,mAdapter,true,false,data_less_layout);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, so the first load-more after the initial
                // page asks for page 2; it passes the flags false, true.
                mCurrentPageNo++;
                NetMessageUtils.getInstance().getFirmVisitRecordList(firmId,mCurrentPageNo,mList,mRecyclerView,mAdapter,false,true,data_less_layout);
            }
        });

        return view;
    }



    @Override
    protected void initData() {
        mAdapter = new VisitPlanRecordListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VisitPlanRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, N_VisitRecordDetailActivity.class);
                // position indexes mList directly, so the adapter must show rows in mList order.
                intent.putExtra("planId",mList.get(position).getVisitPlanId());
                mActivity.startActivity(intent);
            }
        });
        // Initial load of page 1 with both flags false.
        NetMessageUtils.getInstance().getFirmVisitRecordList(firmId,mCurrentPageNo,mList,mRecyclerView,mAdapter,false,false,data_less_layout);

    }


}
