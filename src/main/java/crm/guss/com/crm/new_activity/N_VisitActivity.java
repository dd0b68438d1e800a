/*
 * Visit home screen. initView sets the header, looks up three tiles and makes this activity their
 * click listener. onClick then opens the pending-visit list, the visit plan list or the visit
 * record list, chosen by the clicked view's id.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;

/**
 * 拜访页面
 */

public class N_VisitActivity extends N_BaseActivity implements View.OnClickListener{

    /**
     * These views are held only so that initView can attach the listener; no other code here reads
     * them.
     */
    private LinearLayout willtovisit,ll_visitPlan,ll_visitRecord;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit;
    }

    @Override
    protected void initNetData() {

    }
    @Override
    protected void initView() {
        setTitle("拜访");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        willtovisit= (LinearLayout) findViewById(R.id.willtovisit);
        ll_visitPlan= (LinearLayout) findViewById(R.id.visit_plan);
        ll_visitRecord= (LinearLayout) findViewById(R.id.visit_record);
        willtovisit.setOnClickListener(this);
        ll_visitPlan.setOnClickListener(this);
        ll_visitRecord.setOnClickListener(this);
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        // initView registers this listener only on the three tiles, so the back case runs only if
        // another view with that id is given this listener. An id that matches no case does
        // nothing.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.willtovisit:
                startActivity(new Intent(this, N_VisitWillToListActivity.class));
                break;
            case R.id.visit_plan:
                startActivity(new Intent(this, N_VisitPlanListActivity.class));
                break;
            case R.id.visit_record:
                startActivity(new Intent(this, N_VisitRecordListActivity.class));
                break;
        }
    }

}
