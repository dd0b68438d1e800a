/*
 * Read-only view of one visit record: it fetches the plan detail for the "planId" extra, copies
 * the fields into labels, and shows whether the visit counted as valid. Without a planId no
 * request is made, and the labels stay as the layout defines them.
 */
package crm.guss.com.crm.activity.visit;

import android.view.View;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.PlanDetailBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 *    Description: 拜访记录详情
 */

public class VisitRecordDetailActivity extends BaseActivity {

    private TextView tv_visitRecordShopName, tv_visitRecordContact, tv_visitRecordPhone, tv_visitRecordTime,
            tv_visitRecordWay, tv_visitRecordPurpose, tv_visitRecordContent, tv_visitRecordIsEffective;

    /**
     * Read in initNetData; null skips the request entirely.
     */
    private String mPlanId;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit_record_detail;
    }

    @Override
    protected void initView() {
        showGotoHome();
        setTitle("拜访详情");
        // The generic back label only closes this screen.
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every label must exist in the layout, since setDataView writes to all of them without
        // checks.
        tv_visitRecordShopName = findViewById(R.id.tv_visitRecordShopName);
        tv_visitRecordContact = findViewById(R.id.tv_visitRecordContact);
        tv_visitRecordPhone = findViewById(R.id.tv_visitRecordPhone);
        tv_visitRecordTime = findViewById(R.id.tv_visitRecordTime);
        tv_visitRecordWay = findViewById(R.id.tv_visitRecordWay);
        tv_visitRecordPurpose = findViewById(R.id.tv_visitRecordPurpose);
        tv_visitRecordContent = findViewById(R.id.tv_visitRecordContent);
        tv_visitRecordIsEffective = findViewById(R.id.tv_visitRecordIsEffective);
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initNetData() {
        mPlanId = getIntent().getStringExtra("planId");
        if (mPlanId != null) getVisitPlanDetail();
    }

    /*
        获取拜访记录详情
     */
    private void getVisitPlanDetail() {
        // Same detail request as the plan screen uses. A success status hands the bean to
        // setDataView, any other code shows the server's message, and transport failures show
        // nothing.
        getNetCenter().GetNetCenter(VisitRecordDetailActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).
                GetVisitPlanDetail("visit_plan_details", mPlanId, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object item) {
                ResultsData resultsData = ((ResultsData) item);
                if (resultsData.getStatusCode().equals("100000")) {
                    // The bean stays local; nothing else on this screen reads it after display.
                    PlanDetailBean dataEntity = (PlanDetailBean) resultsData.getData();
                    setDataView(dataEntity);
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable ex) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * Copies the plan fields straight into the labels, then maps isAction to a validity label.
     */
    private void setDataView(PlanDetailBean dataEntity) {
        tv_visitRecordShopName.setText(dataEntity.getFirmName());
        tv_visitRecordContact.setText(dataEntity.getLinkedMan());
        tv_visitRecordPhone.setText(dataEntity.getLinkedMobile());
        tv_visitRecordTime.setText(dataEntity.getVisitPlanTime());
        tv_visitRecordWay.setText(dataEntity.getVisitMethod());
        tv_visitRecordPurpose.setText(dataEntity.getVisitReason());
        tv_visitRecordContent.setText(dataEntity.getVisitContent());
        // isAction "0" shows invalid in red and "1" valid in black_444444. Because equals is
        // called on the constant, a null isAction does not throw and, like any other value, lands
        // on "--".
        if ("0".equals(dataEntity.getIsAction())) {
            tv_visitRecordIsEffective.setText("无效");
            tv_visitRecordIsEffective.setTextColor(getResources().getColor(R.color.red));
        } else if ("1".equals(dataEntity.getIsAction())) {
            tv_visitRecordIsEffective.setText("有效");
            tv_visitRecordIsEffective.setTextColor(getResources().getColor(R.color.black_444444));
        } else {
            // An unknown state uses the same colour as valid, so only the text tells them apart.
            tv_visitRecordIsEffective.setText("--");
            tv_visitRecordIsEffective.setTextColor(getResources().getColor(R.color.black_444444));
        }
    }
}
