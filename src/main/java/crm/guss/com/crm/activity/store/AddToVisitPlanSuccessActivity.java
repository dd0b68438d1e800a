/*
 * Confirmation screen shown after a visit plan is added. The look button opens the visit plan list
 * with a "backContent" extra of "返回" and then closes this screen, so the confirmation does not
 * stay under the list.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.View;

import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.visit.VisitPlanListActivity;
import crm.guss.com.crm.base.BaseActivity;

public class AddToVisitPlanSuccessActivity extends BaseActivity {
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_to_visit_plan_success;
    }

    @Override
    protected void initView() {
        setTitle("计划成功");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This button and the title-bar back control only call finish, which returns to whatever
        // screen is below this one.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddToVisitPlanSuccessActivity.this, VisitPlanListActivity.class);
                intent.putExtra("backContent", "返回");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

}
