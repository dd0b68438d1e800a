/*
 * Shows a paged, searchable list of orders loaded through getBringBackOrder and hands the tapped
 * order back to the screen that opened it. initView reads the currently chosen order code and
 * wires the views. setAdapter sets up the list's pull-to-refresh and load-more listeners. Each
 * fetch goes through initNetData: on success setDataView appends the page, and on completion
 * hideRefresh and hideLoading close the indicators. The page number, search text, isLast flag and
 * containListData list are state shared by all these calls. A tap on an item packs its fields into
 * an Intent, sets result code 200 and finishes.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.N_OrderListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 选择投诉订单
 */

public class N_CustomerOrderListActivity extends N_BaseActivity implements View.OnClickListener {

    private EditText et_input;
    private TextView tv_cancel;
    private TextView tv_search;
    private LinearLayout ll_empty;
    private XRecyclerView recyclerview;
    private CommonAdapter containAdapter;
    private ProgressDialog dialog;
    /**
     * Sent with every request; the search button refreshes it from the input box, and the cancel
     * button resets it to an empty string.
     */
    private String searchStr = "";//查询的值
    /**
     * Taken from every response; while true, a load-more gesture only shows a toast and sends no
     * request.
     */
    private boolean isLast = false;//是否最后一页
    /**
     * Set by the first pull-to-refresh; hideRefresh checks it after each fetch to decide whether
     * to call refreshComplete.
     */
    private boolean isRefresh = false;
    /**
     * Set by the first load-more that sends a request; hideRefresh checks it to decide whether to
     * call loadMoreComplete.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page number; setDataView treats page 1 as a fresh list and only then switches
     * between the list and the empty view.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    /**
     * Compared with each row's order code in convert to choose the blue or the gray check icon.
     */
    private String chooseOrderCode;//选中的订单编码
    /**
     * The adapter is built on this same list object, so the code clears and appends to it in place
     * and then calls notifyDataSetChanged.
     */
    private List<N_OrderListBean.DataEntity.ObjectsEntity> containListData = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_customer_odrer_list;
    }

    @Override
    protected void initView() {
        //设置标题
        setTitle("选择订单");
        //设置返回
        setBackAndLeftTitle("取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //接值
        chooseOrderCode = getIntent().getStringExtra("chooseOrderCode");
        et_input = (EditText) findViewById(R.id.et_input);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        tv_cancel.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        setAdapter();
    }

    @Override
    protected void initNetData() {
        // The dialog stays up until onCompleted calls hideLoading.
        showLoading();
        NetMessageUtils.getInstance().getBringBackOrder(searchStr, currentPageNo, pageSize, new CommonSubscriber.CommonCallback<N_OrderListBean>() {
            @Override
            public void onSuccess(N_OrderListBean s) {
                setDataView(s);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                
            }

            @Override
            public void onCompleted() {
                hideRefresh();
                hideLoading();
            }
        });
    }


    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //点击取消
                et_input.setText("");
                searchStr = "";
                break;
            case R.id.tv_search:
                //点击查询
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                searchStr = et_input.getText().toString().trim();
                currentPageNo = 1;
                initNetData();
                break;
            default:
                break;
        }

    }

    //设置适配器
    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 with the current search text, dropping the
                // rows that are loaded.
                containListData.clear();
                containAdapter.notifyDataSetChanged();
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
                    // The page number is advanced before the request; for example, after page 1 is
                    // shown, this asks for page 2, and setDataView appends its rows below.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });

        containAdapter = new CommonAdapter<N_OrderListBean.DataEntity.ObjectsEntity>(this, R.layout.n_item_customer_order, containListData) {
            @Override
            protected void convert(ViewHolder holder, N_OrderListBean.DataEntity.ObjectsEntity orderBean, int i) {

                // Rows whose code equals the code passed in by the caller show the blue icon;
                // every other row shows the gray one.
                if (chooseOrderCode.equals(orderBean.getOrderCode())) {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_blue);
                } else {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_gray);
                }

                holder.setText(R.id.tv_order_number, orderBean.getOrderCode());
                holder.setText(R.id.tv_order_name, orderBean.getShopEntityName());
                holder.setText(R.id.tv_order_time, orderBean.getCreateTime());

            }
        };
        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // The index is shifted by one because the position given here counts the refresh
                // header that XRecyclerView places above the items; tapping the first order gives
                // i = 1, which is index 0.
                N_OrderListBean.DataEntity.ObjectsEntity orderBean = containListData.get(i - 1);
                Intent intent = new Intent(N_CustomerOrderListActivity.this, N_CustomerComplaintAddActivity.class);
                intent.putExtra("orderCode", orderBean.getOrderCode());
                intent.putExtra("shopEntityName", orderBean.getShopEntityName());
                intent.putExtra("createTime", orderBean.getCreateTime());
                intent.putExtra("realPayMoney", orderBean.getRealPayMoney());
                // The caller gets the order code, store name, creation time and paid amount under
                // these extra keys, with result code 200.
                setResult(200, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        recyclerview.setAdapter(containAdapter);

    }

    //数据显示
    private void setDataView(N_OrderListBean s) {
        // The last-page flag is updated from every page, not only the first.
        isLast = s.getData().isIsLast();
        List<N_OrderListBean.DataEntity.ObjectsEntity> datas = s.getData().getObjects();
        // Only the first page decides between the list and the empty view; on later pages the rows
        // are just appended.
        if (currentPageNo == 1) {
            if (datas == null || datas.size() == 0) {
                showEmpty();
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        containListData.addAll(s.getData().getObjects());
        containAdapter.notifyDataSetChanged();
    }
    //空页面显示
    private void showEmpty() {
        recyclerview.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    //隐藏刷新
    private void hideRefresh() {
        // Each flag closes its own XRecyclerView indicator; both can be set, so after a refresh
        // and a load-more both complete calls run.
        if (isRefresh) {
            recyclerview.refreshComplete();
        }
        if (isLoadMore) {
            recyclerview.loadMoreComplete();
        }
    }


    //加载progress效果
    private void showLoading() {
        // The dialog is created on first use and reused for later loads.
        if (dialog == null) {
            dialog = ProgressDialog.show(N_CustomerOrderListActivity.this, "", "loading...");
        } else {
            dialog.show();
        }
    }

    private void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


}
