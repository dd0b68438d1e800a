/*
 * Shows one visit plan: it reads the plan id passed as "planId", fetches the plan details and
 * fills in the plan name, store name and time. The action button's label and target both depend on
 * the plan's status: "1" opens the existing visit record, and any other value opens the form for
 * adding a record, carrying the plan entity with it.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import crm.guss.com.crm.Bean.PlanDetailBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

public class ManageVisitPlanActivity extends BaseActivity
{

    private String mPlanId;

    private TextView tv_shopName;
    private TextView tv_time;
    private TextView tv_planName;
    private Button mButton;
    private ImageView iv_back;
    private PlanDetailBean.DataEntity entity;
    @Override protected int getLayoutId()
    {
        return R.layout.activity_manage_visit_plan;
    }
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The starting Intent must carry a "planId" extra; it is the only input this screen uses
        // for its request.
        mPlanId=intent.getExtras().getString("planId");
        tv_shopName=(TextView)findViewById(R.id.tv_shopName);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_planName=(TextView)findViewById(R.id.tv_planName);
        mButton=(Button)findViewById(R.id.btn_addorlook);
        iv_back=(ImageView) findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                    finish();
            }
        });
        NetMessageUtils.getInstance().getVisitPlanDetail(mPlanId,
                new CommonSubscriber.CommonCallback<PlanDetailBean>() {
                    @Override
                    public void onSuccess(PlanDetailBean data)
                    {
                        tv_planName.setText(data.getData().getVisitPlanName());
                        tv_shopName.setText(data.getData().getFirmName());
                        tv_time.setText(data.getData().getVisitPlanTime());
                        Log.e("ManageVisitPlan",data.getData().getStatus()+""+"");
                        // Status "1" is the only value that switches the button to viewing a
                        // record; every other value, including null, offers adding one.
                        if ("1".equals(data.getData().getStatus()))
                        {
                            mButton.setText("查看拜访记录详情");
                        }
                        else
                            {
                                mButton.setText("添加拜访记录");
                            }
                        // The entity is stored only after a successful response, so until then the
                        // button's click handler has nothing to act on.
                        entity = data.getData();
                    }

                    @Override public void onFailure(int code, String message)
                    {

                    }

                    @Override public void onCompleted()
                    {

                    }

                });
        mButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Clicks that come before the detail request has succeeded, or after it has
                // failed, are ignored.
                if (entity == null)
                {
                    return;
                }
                // Uses the same status rule as the label set in onSuccess, so the button always
                // opens what its text says.
                if ("1".equals(entity.getStatus()))
                {
                    Intent intent=new Intent(ManageVisitPlanActivity.this, VisitRecordDetailActivity.class);
                    intent.putExtra("visitId",entity.getVisitRcdId());
                    intent.putExtra("visitShopName",entity.getFirmName());
                    startActivity(intent);
                }
                else
                {
                          // The whole plan entity is passed as a Serializable under the key
                          // "data", so it must remain serializable for this hand-off to work.
                          Intent intent=new Intent(ManageVisitPlanActivity.this,AddVisitPlanActivity.class);
                          Bundle bundle=new Bundle();
                          bundle.putSerializable("data",entity);
                          intent.putExtras(bundle);
                          startActivity(intent);
                }
            }
        });

    }
}
