/*
 * Shows one invoice application, found by the "code" extra of the launching Intent, and lets the
 * user withdraw it while it is still under review. initView binds the views, and initNetData reads
 * the code and requests the details. A successful reply goes to setDatatilsData, which sets which
 * widgets are visible by status and then fills the amounts, contact fields and order list. The
 * revoke button opens a confirm dialog whose positive button calls setCancel. A successful cancel
 * calls getDetails again, so the page redraws with the new status. Both requests use the same code
 * field.
 */
package crm.guss.com.crm.activity.invoice;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.InvoiceDetailsOrderAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.InvoiceDetailBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票详情
 */

public class InvoiceDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in initNetData by the Intent extra, which may be null. setCancel sends whatever
     * value it holds.
     */
    private String code="";
    private TextView tv_statusDesc,tv_tips,tv_cancel_reason,tv_invoice_money_value,tv_order_money_value,tv_tax_rate_value,
            tv_rate_value,tv_apple_time_value,tv_result_time,tv_result_time_value,tv_store_name,tv_link_name,tv_link_tel;
    private LinearLayout ll_revoke;
    private Button btn_revoke;
    /**
     * Replaced by the list from each details reply, so the initial empty list is never shown.
     */
    private List<InvoiceDetailBean.DetailsListBean> orderList = new ArrayList<>();
    private RecyclerView rv_orders;
    /**
     * Rebuilt on every details load, including the reload after a cancel.
     */
    private InvoiceDetailsOrderAdapter orderAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected void initView() {
        setTitle("开票详情");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_statusDesc = (TextView)findViewById(R.id.tv_statusDesc);
        tv_tips = (TextView)findViewById(R.id.tv_tips);
        tv_cancel_reason = (TextView)findViewById(R.id.tv_cancel_reason);
        ll_revoke = (LinearLayout)findViewById(R.id.ll_revoke);
        btn_revoke = (Button)findViewById(R.id.btn_revoke);
        // The activity is the listener, and onClick dispatches on the view id.
        btn_revoke.setOnClickListener(this);
        tv_invoice_money_value = (TextView)findViewById(R.id.tv_invoice_money_value);
        tv_order_money_value = (TextView)findViewById(R.id.tv_order_money_value);
        tv_tax_rate_value = (TextView)findViewById(R.id.tv_tax_rate_value);
        tv_rate_value = (TextView)findViewById(R.id.tv_rate_value);
        tv_apple_time_value = (TextView)findViewById(R.id.tv_apple_time_value);
        tv_result_time = (TextView)findViewById(R.id.tv_result_time);
        tv_result_time_value = (TextView)findViewById(R.id.tv_result_time_value);
        tv_store_name = (TextView)findViewById(R.id.tv_store_name);
        tv_link_name = (TextView)findViewById(R.id.tv_link_name);
        tv_link_tel = (TextView)findViewById(R.id.tv_link_tel);
        rv_orders = (RecyclerView)findViewById(R.id.rv_orders);
        rv_orders.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void initNetData() {
        // TextUtils.isEmpty is true for both null and "", so a missing extra sends no request and
        // the layout's default contents stay.
        code = getIntent().getStringExtra("code");
        if(!TextUtils.isEmpty(code)) {
            getDetails();
        }
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_revoke://撤销
                // Outside touches are ignored, so only a button closes the dialog. The negative
                // button has a null listener and only dismisses; the positive one sends the cancel
                // request.
                new AlertDialog(InvoiceDetailsActivity.this).builder().setCanceledOnTouchOutside(false)
                        .setMsg("确定撤销申请？")
                        .setNegativeButton("取消", R.color.gray, null)
                        .setPositiveButton("确定", R.color.main_color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setCancel();
                            }
                        }).show();
                break;
        }
    }

    /**
     *  status状态(-1 已作废，0审核中，1审核完成)
     *  note作废原因
     *  invoicedMoney开票金额
     *  realPayMoney总价
     *  rate税率
     *  taxMoney税费
     *  linkMan联系人，
     *  linkTel联系人电话
     **/
    private void setDatatilsData(InvoiceDetailBean data) {
        // Only -1, 0 and 1 have branches. Any other status leaves visibility as it was, but the
        // fields below are still filled.
        int status = data.getStatus();
        if(status==-1){//已作废
            tv_statusDesc.setText("已作废，作废原因：");
            tv_tips.setVisibility(View.GONE);
            tv_cancel_reason.setVisibility(View.VISIBLE);
            tv_cancel_reason.setText(data.getNote());
            ll_revoke.setVisibility(View.GONE);
            // The result-time row is shared: it is labelled as the cancel time here and as the
            // completion time for status 1.
            tv_result_time.setVisibility(View.VISIBLE);
            tv_result_time.setText("作废时间");
            tv_result_time_value.setVisibility(View.VISIBLE);
            tv_result_time_value.setText(data.getCancelTime());
        }else if(status==0){//审核中
            tv_statusDesc.setText("已申请，处理中");
            tv_tips.setVisibility(View.VISIBLE);
            tv_cancel_reason.setVisibility(View.GONE);
            // The revoke row is shown only in this branch, so cancelling is offered only while the
            // status is 0.
            ll_revoke.setVisibility(View.VISIBLE);
            tv_result_time.setVisibility(View.GONE);
            tv_result_time_value.setVisibility(View.GONE);
        }else if(status==1){//审核完成
            tv_statusDesc.setText("已完成");
            tv_tips.setVisibility(View.GONE);
            tv_cancel_reason.setVisibility(View.GONE);
            ll_revoke.setVisibility(View.GONE);
            tv_result_time.setVisibility(View.VISIBLE);
            tv_result_time.setText("完成时间");
            tv_result_time_value.setVisibility(View.VISIBLE);
            tv_result_time_value.setText(data.getInvoicedTime());
        }
        // Values are joined to a unit by string concatenation, e.g. an invoiced amount of 100
        // shows "100元" and a rate of 6 shows "6%".
        tv_invoice_money_value.setText(data.getInvoicedMoney()+"元");
        tv_order_money_value.setText(data.getRealPayMoney()+"元");
        tv_tax_rate_value.setText(data.getRate()+"%");
        // tv_rate_value receives the tax amount, not the rate, which goes to tv_tax_rate_value
        // above.
        tv_rate_value.setText(data.getTaxMoney()+"元");
        tv_apple_time_value.setText(data.getCreateTime());
        tv_store_name.setText(data.getFirmName());
        tv_link_name.setText(data.getLinkMan());
        tv_link_tel.setText(data.getLinkTel());
        orderList = data.getDetailsList();
        // A new adapter is built over the new list reference, because the old adapter would still
        // point at the previous list.
        orderAdapter = new InvoiceDetailsOrderAdapter(orderList);
        rv_orders.setAdapter(orderAdapter);
    }

    /**
     * 获取开票详情
     */
    private void getDetails() {
        // The API call sends the method name "invoice_detail", the invoice code, the session
        // token, the source, the signature and the app version name.
        getNetCenter().GetNetCenter(getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps).invoice_detail("invoice_detail",
                        code,MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new crm.guss.com.netcenter.Event.Response() {

                    @Override
                    public void OK(Object result) {
                        ResultsData data = (ResultsData)result;
                        // Only status code "100000" takes the success path. Any other code shows
                        // the server's status text as a toast and leaves the views unchanged.
                        if(data.getStatusCode().equals("100000")){
                            InvoiceDetailBean resultBean=(InvoiceDetailBean)data.getData();
                            setDatatilsData(resultBean);
                        }
                        else{
                            showToast(data.getStatusStr());
                        }
                    }

                    @Override
                    public void Complete() {

                    }

                    // Complete and Fail are empty, so only OK changes the screen.
                    @Override
                    public void Fail(Throwable msg) {

                    }
                });
    }

    /**
     * 取消申请
     */
    private void setCancel() {
        // Unlike the details call, this one also sends the staff id stored in shared preferences.
        getNetCenter().GetNetCenter(getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps).invoice_cancel("invoice_cancel",
                        SharedPreferencesUtils.getStringValue(SpCode.staffId),code,MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new crm.guss.com.netcenter.Event.Response() {

                    @Override
                    public void OK(Object result) {
                        ResultsData data = (ResultsData)result;
                        if(data.getStatusCode().equals("100000")){
                            //撤销成功后刷新详情
                            getDetails();
                        }
                        else{
                            showToast(data.getStatusStr());
                        }
                    }

                    @Override
                    public void Complete() {

                    }

                    @Override
                    public void Fail(Throwable msg) {

                    }
                });
    }
}
