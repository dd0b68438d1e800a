/*
 * Visit home screen: it shows three tappable rows and opens a separate list screen for each
 * (to-visit, plans and records) through one shared click handler. It loads no data, so its network
 * and destroy hooks stay empty.
 */
package crm.guss.com.crm.activity.visit;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;

/**
 *    Description: 拜访
 */
public class VisitActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_willtovisit;
    private LinearLayout ll_visitPlan, ll_visitRecord;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit;
    }

    @Override
    protected void initView() {
        setTitle("拜访");
        // The back control labelled for the home page only closes this screen.
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_willtovisit = findViewById(R.id.ll_willtovisit);
        ll_visitPlan = findViewById(R.id.visit_plan);
        ll_visitRecord = findViewById(R.id.visit_record);
        // All three rows share this activity as their listener, so onClick tells them apart by
        // view id.
        ll_willtovisit.setOnClickListener(this);
        ll_visitPlan.setOnClickListener(this);
        ll_visitRecord.setOnClickListener(this);
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View v) {
        // Any id not matched below falls through with no action.
        switch (v.getId()) {
            case R.id.visit_plan:
                Intent intent = new Intent(VisitActivity.this, VisitPlanListActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_willtovisit:
                Intent intentWillToVisit = new Intent(VisitActivity.this, VisitWillToListActivity.class);
                startActivity(intentWillToVisit);
                break;

            case R.id.visit_record:
                Intent intentRecord = new Intent(VisitActivity.this, VisitRecordListActivity.class);
                startActivity(intentRecord);
                break;
        }
    }
}
