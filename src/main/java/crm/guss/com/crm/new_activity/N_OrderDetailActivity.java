/*
 * Shows one order, looked up by the "orderCode" intent extra. initView binds the header TextViews
 * and a non-scrolling RecyclerView over mList. initNetData then requests the order and hands the
 * bean to setDataView. setDataView fills the header from bean.getData() and picks the status text,
 * colour and money figure from the order status. It also switches the adapter's pay flags through
 * setNotPay and setOK, so mAdapter must already exist when a response arrives, and it replaces
 * mList with the order's detail lines.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import crm.guss.com.crm.Bean.OrderDetailBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.OrderDetailAdapter;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

public class N_OrderDetailActivity extends N_BaseActivity {

    private RecyclerView mRecyclerView;

    private TextView
            tv_order_number
            , tv_order_status
            , tv_order_time
            , tv_order_totalMoney
            , tv_order_postMoney
            , tv_order_money_desc
            , tv_order_shouldMoney
            , tv_order_remarks
            , tv_order_name
            , tv_order_customName
            , tv_order_customMobile
            , tv_order_address
            , tv_order_driver;


    private OrderDetailAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; it is changed in place and never reassigned, so the
     * adapter always sees the same instance.
     */
    private List<OrderDetailBean.DataEntity.OrderDetailsListEntity> mList = new ArrayList<>();

    private String mOrderCode;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_order_detail;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        setBackAndLeftTitle("订单").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);

        tv_order_totalMoney = (TextView) findViewById(R.id.tv_order_totalMoney);
        tv_order_postMoney = (TextView) findViewById(R.id.tv_order_postMoney);

        tv_order_money_desc = (TextView) findViewById(R.id.tv_order_money_desc);
        tv_order_shouldMoney = (TextView) findViewById(R.id.tv_order_shouldMoney);

        tv_order_remarks = (TextView) findViewById(R.id.tv_order_remarks);

        tv_order_name = (TextView) findViewById(R.id.tv_order_name);
        tv_order_customName = (TextView) findViewById(R.id.tv_order_customName);
        tv_order_customMobile = (TextView) findViewById(R.id.tv_order_customMobile);
        tv_order_address = (TextView) findViewById(R.id.tv_order_address);
        tv_order_driver = (TextView) findViewById(R.id.tv_order_driver);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter receives isNotPay and isOK as they are at this moment, both false; later
        // status changes reach it only through setNotPay and setOK in setDataView, not through
        // these fields.
        mAdapter = new OrderDetailAdapter(mList, isNotPay, isOK);
        mRecyclerView.setAdapter(mAdapter);
        // Vertical scrolling is refused here and nested scrolling is turned off below, so the list
        // lays out its rows without scrolling on its own and scrolling is left to whatever
        // contains it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
    }

    @Override
    protected void initNetData() {
        // The order code comes only from the launching intent; a missing extra gives null, which
        // is passed unchanged to the request.
        mOrderCode = getIntent().getStringExtra("orderCode");
        // The blocking dialog is dismissed only in onCompleted, so it stays up until the
        // subscriber reports completion.
        final ProgressDialog dialog = ProgressDialog.show(this,"","加载中...");
        NetMessageUtils
                .getInstance()
                .getOrderDetailInfo(mOrderCode, new CommonSubscriber.CommonCallback<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        setDataView(bean);
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        // A failure is only logged, with the status and message joined; the views
                        // keep whatever they showed before.
                        Log.e("N_OrderDetailActivity", status + errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void customDestroy() {

    }


    /**
     * Initial flags read once by the adapter constructor in initView; nothing in this class
     * changes them afterwards.
     */
    boolean isNotPay = false;
    boolean isOK = false;

    /**
     * Each status branch sets the status text, its colour, the money label and the money figure.
     * Statuses 1 to 3 show the should-pay amount. Status 3 also marks the adapter not-paid, and 4
     * sets it OK and shows the real-pay amount. Status -1 shows the real-pay amount too. Any other
     * status leaves these views as they were.
     */
    private void setDataView(OrderDetailBean bean) {

            int orderStatus = bean.getData().getOrderStatus();
            String status;
            String desc;
            if (orderStatus == 1) {
                status = "今日新建";
                desc = "应付金额";
                tv_order_status.setText(status);
                tv_order_status.setTextColor(getResources().getColor(R.color.n_red));

                tv_order_money_desc.setText(desc);

                tv_order_shouldMoney.setText(bean.getData().getShouldPayMoney() + "元");

            } else if (orderStatus == 2) {
                status = "待核单";
                desc = "应付金额";
                tv_order_status.setText(status);
                tv_order_status.setTextColor(getResources().getColor(R.color.n_red));

                tv_order_money_desc.setText(desc);

                tv_order_shouldMoney.setText(bean.getData().getShouldPayMoney() + "元");
            } else if (orderStatus == 3) {
                status = "待支付";
                mAdapter.setNotPay(true);
                desc = "应付金额";
                tv_order_status.setText(status);
                tv_order_status.setTextColor(getResources().getColor(R.color.n_red));

                tv_order_money_desc.setText(desc);

                tv_order_shouldMoney.setText(bean.getData().getShouldPayMoney() + "元");
            } else if (orderStatus == 4) {
                status = "已支付";
                desc = "实付金额";
                mAdapter.setOK(true);
                tv_order_status.setText(status);
                tv_order_status.setTextColor(getResources().getColor(R.color.black_444444));

                tv_order_money_desc.setText(desc);

                tv_order_shouldMoney.setText(bean.getData().getRealPayMoney() + "元");
            } else if (orderStatus == -1) {
                status = "已作废";
                desc = "应付金额";
                tv_order_status.setText(status);
                tv_order_status.setTextColor(getResources().getColor(R.color.black_444444));

                tv_order_money_desc.setText(desc);

                tv_order_shouldMoney.setText(bean.getData().getRealPayMoney() + "元");
            }



        // The remaining fields are copied whatever the status; amounts get a currency suffix by
        // string concatenation, so a value of 12.5 displays as "12.5元".
        tv_order_number.setText(bean.getData().getOrderCode());

        tv_order_time.setText(bean.getData().getCreateTime());

        tv_order_totalMoney.setText(bean.getData().getOrderMoney() + "元");

        tv_order_postMoney.setText(bean.getData().getPostCost() + "元");

        tv_order_remarks.setText(bean.getData().getCustomRequest());

        tv_order_name.setText(bean.getData().getShopEntityName());

        tv_order_customName.setText(bean.getData().getCustomName());

        tv_order_customMobile.setText(bean.getData().getCustomMobile());

        tv_order_address.setText(bean.getData().getReceiveAddress());

        tv_order_driver.setText(bean.getData().getPostManName());


        // Clearing before addAll replaces the rows rather than appending, so loading again does
        // not duplicate lines.
        mList.clear();
        mList.addAll(bean.getData().getOrderDetailsList());
        mAdapter.notifyDataSetChanged();
    }

}
