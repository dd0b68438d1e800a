/*
 * Shows one firm's orders as a paged, pull-to-refresh list and opens an order's detail screen on
 * tap. initView reads the firm id and sets up the XRecyclerView. initData then binds the adapter
 * and requests the first page. mList, the adapter, the list view and the empty-state layout are
 * all handed to NetMessageUtils on every fetch. The only difference between fetches is the page
 * number and the two boolean flags. initData needs mRecyclerView, so it must run after initView.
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

import crm.guss.com.crm.Bean.FirmOrderListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.FirmOrderListAdapter;
import crm.guss.com.crm.new_activity.N_OrderDetailActivity;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Fragment
 */

public class OrderRecordFragment extends BaseFragment {

    private String firmId;
    private Activity mActivity;

    XRecyclerView mRecyclerView;
    private LinearLayout data_less_layout;
    private FirmOrderListAdapter mAdapter;

    /**
     * Backs the adapter and is passed to every fetch; click positions index straight into it.
     */
    private List<FirmOrderListBean.DataEntity.ObjectsEntity> mList = new ArrayList<>();
    /**
     * Page number for the next fetch; refresh resets it and load-more advances it.
     */
    private int mCurrentPageNo = 1;

    public OrderRecordFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrderRecordFragment(String firmId) {
        this.firmId = firmId;
        // The id also goes into the arguments so initView can read it back from there.
        Bundle bundle = new Bundle();
        bundle.putString("firmId", firmId);
        setArguments(bundle);
    }

    @Override
    protected View initView() {
        // Assumes arguments hold "firmId"; created with the no-arg constructor and no arguments,
        // getArguments() returns null here.
        firmId = getArguments().getString("firmId");
        mActivity = getActivity();

        View view = View.inflate(getActivity(), R.layout.fragment_order_record, null);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        data_less_layout = (LinearLayout) view.findViewById(R.id.data_less_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);//设置样式
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // The callbacks read mAdapter when they fire, after initData has assigned it.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The flags true,false mark a refresh fetch of page 1.
                mCurrentPageNo = 1;
                NetMessageUtils.getInstance().getOrderListInSend(firmId, mCurrentPageNo,
                        mList, mRecyclerView, mAdapter, true, false, data_less_layout);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request, so from page 1 this asks for page 2 with the flags
                // false,true.
                mCurrentPageNo++;

                NetMessageUtils.getInstance().getOrderListInSend(firmId, mCurrentPageNo,
                        mList, mRecyclerView, mAdapter, false, true, data_less_layout);

            }
        });
        return view;
    }

    @Override
    protected void initData() {
        mAdapter = new FirmOrderListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener( new FirmOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, N_OrderDetailActivity.class);
                intent.putExtra("orderCode", mList.get(position).getOrderCode());
                mActivity.startActivity(intent);
            }
        });
        // The initial load uses both flags false and whatever page mCurrentPageNo holds, 1 on a
        // fresh fragment.
        NetMessageUtils.getInstance().getOrderListInSend(firmId, mCurrentPageNo,
                mList, mRecyclerView, mAdapter, false, false, data_less_layout);
    }

}
