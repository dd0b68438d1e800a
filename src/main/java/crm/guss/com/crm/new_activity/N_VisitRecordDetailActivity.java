/*
 * Shows the details of one visit record. initNetData reads the planId extra and, when present,
 * requests the plan detail; on success setDataView fills the eight TextViews bound in initView.
 * The views have to be bound before the response arrives because setDataView writes to them
 * directly. The effectiveness field turns a coded string into a label and a text colour.
 */
package crm.guss.com.crm.new_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import crm.guss.com.crm.Bean.PlanDetailBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

/**
 * 描述：拜访记录详情
 */

public class N_VisitRecordDetailActivity extends N_BaseActivity {

    private TextView tv_visitRecordShopName, tv_visitRecordContact, tv_visitRecordPhone;
    private TextView tv_visitRecordTime, tv_visitRecordWay, tv_visitRecordPurpose;
    private TextView tv_visitRecordContent, tv_visitRecordIsEffective;

    /**
     * Plan id taken from the launching intent's extras under the key planId; the list screen sends
     * it as a string.
     */
    private String mPlanId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_visit_record_detail;
    }

    @Override
    protected void initView() {
        setTitle("拜访详情");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_visitRecordShopName = (TextView) findViewById(R.id.tv_visitRecordShopName);
        tv_visitRecordContact = (TextView) findViewById(R.id.tv_visitRecordContact);
        tv_visitRecordPhone = (TextView) findViewById(R.id.tv_visitRecordPhone);

        tv_visitRecordTime = (TextView) findViewById(R.id.tv_visitRecordTime);
        tv_visitRecordWay = (TextView) findViewById(R.id.tv_visitRecordWay);
        tv_visitRecordPurpose = (TextView) findViewById(R.id.tv_visitRecordPurpose);

        tv_visitRecordContent = (TextView) findViewById(R.id.tv_visitRecordContent);
        tv_visitRecordIsEffective = (TextView) findViewById(R.id.tv_visitRecordIsEffective);

    }

    @Override
    protected void initNetData() {
        Bundle bundle = getIntent().getExtras();
        // getString gives null when the key is absent, and the check below then skips the request,
        // so the screen keeps its layout defaults.
        mPlanId = bundle.getString("planId");
        //获取计划详情
        if (mPlanId != null) {
            getVisitPlanDetail();
        }
    }

    @Override
    protected void customDestroy() {

    }


    //获取拜访计划详情
    private void getVisitPlanDetail() {
        // The failure and completion callbacks do nothing, so a failed request leaves every field
        // as the layout defines it.
        NetMessageUtils.getInstance().getVisitPlanDetail(mPlanId, new CommonSubscriber.CommonCallback<PlanDetailBean>() {

            @Override
            public void onSuccess(PlanDetailBean bean) {
                setDataView(bean);
            }

            @Override
            public void onFailure(int status, String errorMsg) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Each text is copied straight from bean.getData() without formatting, so this method expects
     * the response to carry a data object.
     */
    private void setDataView(PlanDetailBean bean) {
        tv_visitRecordShopName.setText(bean.getData().getFirmName());
        tv_visitRecordContact.setText(bean.getData().getLinkedMan());
        tv_visitRecordPhone.setText(bean.getData().getLinkedMobile());

        tv_visitRecordTime.setText(bean.getData().getVisitPlanTime());
        tv_visitRecordWay.setText(bean.getData().getVisitMethod());
        tv_visitRecordPurpose.setText(bean.getData().getVisitReason());
        tv_visitRecordContent.setText(bean.getData().getVisitContent());

        // Constant-first equals lets a null isAction fall to the last branch: "0" shows 无效 in
        // n_red, "1" shows 有效 in black_444444, and any other value, null included, shows -- in
        // black_444444.
        if ("0".equals(bean.getData().getIsAction())) {
            tv_visitRecordIsEffective.setText("无效");
            tv_visitRecordIsEffective.setTextColor(getResources().getColor(R.color.n_red));
        } else if ("1".equals(bean.getData().getIsAction())) {
            tv_visitRecordIsEffective.setText("有效");
            tv_visitRecordIsEffective.setTextColor(getResources().getColor(R.color.black_444444));
        } else {
            tv_visitRecordIsEffective.setText("--");
            tv_visitRecordIsEffective.setTextColor(getResources().getColor(R.color.black_444444));
        }
    }


}
