/*
 * Shows the details of one order, chosen by the order code in the launching intent. initView must
 * run before initData, because the request callback fills views and the adapter that initView
 * creates. When the request succeeds, setData2View fills in the header fields and switches the
 * adapter into pending-payment or completed mode based on the status. After that, the order lines
 * replace the contents of mList and the adapter is notified.
 */
package crm.guss.com.crm.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.Bean.OrderDetailBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.OrderDetailAdapter;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面
 */

public class OrderDetailActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    private OrderDetailAdapter mAdapter;
    private List<OrderDetailBean.DataEntity.OrderDetailsListEntity> mList = new ArrayList<>();
    ImageView iv_back;
    private String mOrderCode;
    private String mCurrentOrderStatusItemPosition;
    /**
     * These two flags are only given to the adapter's constructor. Later changes go straight to
     * the adapter through setNotPay and setOK.
     */
    boolean isNotPay = false;   // 传给适配器的待支付标记
    boolean isOK = false;       // 传给适配器的已完成标记
    TextView tv_shopName;
    TextView tv_createTime;
    TextView tv_orderStatus;
    TextView tv_totalMoney;
    TextView tv_contact;
    TextView tv_remark;
    private LinearLayout ll_realContainer;
    TextView tv_realPayMoney;
    TextView tv_shopNameAdress;
    TextView pay_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mOrderCode = getIntent().getStringExtra("orderCode");
        // Read as a String to match how OrderActivity puts it into the intent.
        mCurrentOrderStatusItemPosition = getIntent().getStringExtra("mCurrentOrderStatusItemPosition");

        NetMessageUtils.getInstance().getOrderDetailInfo(mOrderCode, new CommonSubscriber.CommonCallback<OrderDetailBean>() {

            @Override
            public void onSuccess(OrderDetailBean bean) {
                /**
                 * 成功执行的方法,bean为返回的数据
                 */

                setData2View(bean);
                // setData2View has already run by this point, so the adapter's pending-payment or
                // completed flag is set before the new rows are drawn.
                mList.clear();
                // The order lines replace the whole list instead of being added to it, so a
                // repeated success does not show the lines twice.
                mList.addAll(bean.getData().getOrderDetailsList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                /**
                 * 请求失败时执行的方法
                 */
                Log.e("OrderDetailActivity", status + errorMsg);
            }

            @Override
            public void onCompleted() {
                /**
                 * 执行完毕后都执行的方法
                 */
            }
        });
    }

    private void initView() {
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        tv_shopNameAdress = (TextView) findViewById(R.id.tv_address);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        tv_orderStatus = (TextView) findViewById(R.id.tv_orderStatus);
        tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
        tv_realPayMoney = (TextView) findViewById(R.id.tv_realPayMoney);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        pay_text = (TextView) findViewById(R.id.pay_text);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ll_realContainer = (LinearLayout) findViewById(R.id.ll_realPayContainer);
        iv_back = (ImageView) findViewById(R.id.back);
        LinearLayoutManager manager = new LinearLayoutManager(OrderDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new OrderDetailAdapter(mList, isNotPay, isOK);
        mRecyclerView.setAdapter(mAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setData2View(OrderDetailBean bean) {

        tv_shopName.setText(bean.getData().getShopEntityName());
        tv_createTime.setText(bean.getData().getCreateTime());
        tv_remark.setText(bean.getData().getCustomRequest());
        tv_shopNameAdress.setText(bean.getData().getReceiveAddress()); // 门店地址

        // Each known status code gets its own label: 1, 2, 3, 4 and -1. Any other code leaves the
        // label empty and the adapter in its default mode.
        int orderStatus = bean.getData().getOrderStatus();
        String status = "";
        // Only codes 3 and 4 make the real-payment row visible. For code 3 the label above the
        // amount is also changed to "应付金额".
        if (orderStatus == 3) {
            status = "待支付";
            mAdapter.setNotPay(true);
            pay_text.setText("应付金额");
            ll_realContainer.setVisibility(View.VISIBLE);
            // The amount is shown as the value plus "元". For example, 12.5 is displayed as
            // "12.5元".
            tv_realPayMoney.setText(bean.getData().getRealPayMoney() + "元");
        } else if (orderStatus == 1) {
            status = "待发货";
        } else if (orderStatus == 2) {
            status = "已配货";
        } else if (orderStatus == 4) {
            status = "已完成";
            mAdapter.setOK(true);
            ll_realContainer.setVisibility(View.VISIBLE);
            tv_realPayMoney.setText(bean.getData().getRealPayMoney() + "元");
        } else if (orderStatus == -1) {
            status = "已作废";
        }
        tv_orderStatus.setText(status);

        tv_totalMoney.setText(bean.getData().getOrderMoney() + "元");
        // The contact is shown as the name followed by the mobile number in brackets, for example
        // "name(mobile)".
        tv_contact.setText(bean.getData().getCustomName() + "(" + bean.getData().getCustomMobile() + ")");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
