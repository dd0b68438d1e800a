/*
 * Shows the details of a single visit record. The record id comes from the launching intent, the
 * record is fetched through NetMessageUtils, and its fields are copied into the text views.
 * initView must have looked up those views before the success callback writes to them. The
 * activity only reads data and offers no editing.
 */
package crm.guss.com.crm.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import crm.guss.com.crm.Bean.PlanRecordDetailBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

/**
 * 拜访记录详情
 */
public class VisitRecordDetailActivity extends N_BaseActivity implements View.OnClickListener {

    private TextView tv_visitShopName;
    private TextView tv_visitRecordTime;
    private TextView tv_visitRecordSalesMan;
    private TextView tv_visitRecordWay;
    private TextView tv_visitRecordContact;
    private TextView tv_visitRecordContactPhone;
    private TextView tv_visitRecordPurpose;
    private TextView tv_visitRecordContent;
    private TextView tv_visitRecordIsEffective;
    /**
     * Set from the "visitId" intent extra in initData. It is read with getStringExtra, so the
     * sender has to put it as a String.
     */
    private String visitRecordId;
    private String visitShopName;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit_plan_detail;
    }

    @Override
    protected void initView() {
        setTitle("记录详情");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_visitShopName = (TextView) findViewById(R.id.tv_visitShopName);
        tv_visitRecordTime = (TextView) findViewById(R.id.tv_visitRecordTime);
        tv_visitRecordSalesMan = (TextView) findViewById(R.id.tv_visitRecordSalesMan);
        tv_visitRecordWay = (TextView) findViewById(R.id.tv_visitRecordWay);
        tv_visitRecordContact = (TextView) findViewById(R.id.tv_visitRecordContact);
        tv_visitRecordContactPhone = (TextView) findViewById(R.id.tv_visitRecordContactPhone);
        tv_visitRecordPurpose = (TextView) findViewById(R.id.tv_visitRecordPurpose);
        tv_visitRecordContent = (TextView) findViewById(R.id.tv_visitRecordContent);
        tv_visitRecordIsEffective = (TextView) findViewById(R.id.tv_visitRecordIsEffective);


    }

    private void initData() {
        // getStringExtra returns null if the extra is missing or is not a String. That null would
        // then be passed on as the record id.
        visitRecordId = getIntent().getStringExtra("visitId");
        NetMessageUtils.getInstance().getVisitPlanRecordDeatil(visitRecordId, new CommonSubscriber.CommonCallback<PlanRecordDetailBean>() {
            @Override
            public void onSuccess(PlanRecordDetailBean planRecordDetailBean) {
                // Runs only on success. Each getter is read from planRecordDetailBean.getData(),
                // so the response must carry a data object.
                setData2View(planRecordDetailBean);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                // The failure status becomes part of the log tag, and the error text becomes the
                // message.
                Log.e("sss==" + status, errorMsg);
                // The same timeout toast appears for every failure status, whatever the real
                // cause.
                Toast.makeText(VisitRecordDetailActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void setData2View(PlanRecordDetailBean planRecordDetailBean) {
        tv_visitShopName.setText(planRecordDetailBean.getData().getFirmName());
        tv_visitRecordTime.setText(planRecordDetailBean.getData().getVisitTime());
        tv_visitRecordSalesMan.setText(planRecordDetailBean.getData().getStaffName());
        tv_visitRecordWay.setText(planRecordDetailBean.getData().getVisitMethod());
        tv_visitRecordContact.setText(planRecordDetailBean.getData().getLinkedMan());
        tv_visitRecordContactPhone.setText(planRecordDetailBean.getData().getLinkedMobile());
        tv_visitRecordPurpose.setText(planRecordDetailBean.getData().getVisitReason());
        tv_visitRecordContent.setText(planRecordDetailBean.getData().getVisitContent());
        // Only the exact string "0" shows "否". Any other status, including null or "1", shows "是",
        // because "0".equals(null) is false.
        tv_visitRecordIsEffective.setText("0".equals(planRecordDetailBean.getData().getStatus()) ? "否" : "是");
    }

    @Override
    protected void initNetData() {
        // The base class's network-init hook routes straight to initData, which holds the whole
        // request-and-bind flow.
        initData();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
