/*
 * Shows the details of one coupon record. initNetData reads the coupon id from the intent and
 * requests that coupon. On the success code, setDataView copies each text field into its view and
 * puts "--" wherever a value is null or empty. The numeric status is turned into a label and a
 * colour: -1 in red, 0, 1 and 2 in blue, and any other value shown as "--".
 */
package crm.guss.com.crm.activity.store;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.FirmCouponBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

//优惠卷详情
public class FirmCouponDetailActivity extends BaseActivity {

    /**
     * Read from the "couponId" intent extra in initNetData, right before the request that sends
     * it.
     */
    private String couponId;
    private TextView tv_num, tv_name, tv_money, tv_leastOrderMoney, tv_activeTime, tv_realDays,
            tv_endTime, tv_createTime, tv_orderCode, tv_useTime, tv_assignTime, tv_status;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_firm_coupon_detail;
    }

    @Override
    protected void initView() {
        showGotoHome();
        setTitle("优惠券记录");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_num = (TextView)  findViewById(R.id.tv_num);
        tv_name = (TextView)  findViewById(R.id.tv_name);
        tv_money = (TextView)  findViewById(R.id.tv_money);
        tv_leastOrderMoney = (TextView)  findViewById(R.id.tv_leastOrderMoney);
        tv_activeTime = (TextView)  findViewById(R.id.tv_activeTime);
        tv_realDays = (TextView)  findViewById(R.id.tv_realDays);
        tv_endTime = (TextView)  findViewById(R.id.tv_endTime);
        tv_createTime = (TextView)  findViewById(R.id.tv_createTime);
        tv_orderCode = (TextView)  findViewById(R.id.tv_orderCode);
        tv_useTime = (TextView)  findViewById(R.id.tv_useTime);
        tv_assignTime = (TextView)  findViewById(R.id.tv_assignTime);
        tv_status = (TextView)  findViewById(R.id.tv_status);
    }

    @Override
    protected void initNetData() {
        // The id is read immediately before the request, so getCouponDetail sends the value from
        // the current intent.
        couponId = getIntent().getStringExtra("couponId");
        getCouponDetail();
    }

    private void getCouponDetail() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCouponDetail(
                "coupon_detail", couponId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData data = (ResultsData) result;
                // Only the "100000" code fills the views. On any other code the server's status
                // text is toasted and the labels keep their layout defaults.
                if (data.getStatusCode().equals("100000")) {
                    // The payload is cast straight to FirmCouponBean, so for this status the call
                    // is expected to carry that type.
                    FirmCouponBean bean = (FirmCouponBean) data.getData();
                    setDataView(bean);
                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable msg) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    private void setDataView(FirmCouponBean bean) {
        // TextUtils.isEmpty is true for both null and "", so a missing field and an empty one both
        // show "--"; for example, a null getUseTime() puts "--" in tv_useTime.
        tv_num.setText(TextUtils.isEmpty(bean.getCouponNum()) ? "--" : bean.getCouponNum());
        tv_name.setText(TextUtils.isEmpty(bean.getCouponName()) ? "--" : bean.getCouponName());
        tv_money.setText(TextUtils.isEmpty(bean.getCouponMoney()) ? "--" : bean.getCouponMoney());
        tv_leastOrderMoney.setText(TextUtils.isEmpty(bean.getLeastOrderMoney()) ? "--" : bean.getLeastOrderMoney());
        tv_activeTime.setText(TextUtils.isEmpty(bean.getActiveTime()) ? "--" : bean.getActiveTime());
        tv_realDays.setText(TextUtils.isEmpty(bean.getRealDays()) ? "--" : bean.getRealDays());
        tv_endTime.setText(TextUtils.isEmpty(bean.getEndTime()) ? "--" : bean.getEndTime());
        tv_createTime.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "--" : bean.getCreateTime());
        tv_orderCode.setText(TextUtils.isEmpty(bean.getOrderCode()) ? "--" : bean.getOrderCode());
        tv_useTime.setText(TextUtils.isEmpty(bean.getUseTime()) ? "--" : bean.getUseTime());
        tv_assignTime.setText(TextUtils.isEmpty(bean.getAssignTime()) ? "--" : bean.getAssignTime());
        // getStatus is switched on as an int: -1 shows as expired and void in red, 0 as not
        // activated, 1 as activated and 2 as used, all in the same blue. The colour is set in
        // every branch, so the label never keeps an earlier colour.
        switch (bean.getStatus()) {
            case -1:
                tv_status.setText("过期作废");
                tv_status.setTextColor(Color.parseColor("#ff0000"));
                break;
            case 0:
                tv_status.setText("未激活");
                tv_status.setTextColor(Color.parseColor("#479ef4"));
                break;
            case 1:
                tv_status.setText("已激活");
                tv_status.setTextColor(Color.parseColor("#479ef4"));
                break;
            case 2:
                tv_status.setText("已使用");
                tv_status.setTextColor(Color.parseColor("#479ef4"));
                break;
            // Any status outside -1 to 2 lands here and shows "--" in blue.
            default:
                tv_status.setText("--");
                tv_status.setTextColor(Color.parseColor("#479ef4"));
                break;
        }
    }

    @Override
    protected void customDestroy() {

    }
}
