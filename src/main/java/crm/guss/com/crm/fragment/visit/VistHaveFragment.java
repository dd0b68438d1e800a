/*
 * Specialises VisitNotFragment by returning status "1" from getStatus. Its openPlan starts
 * VisitRecordDetailActivity with the plan's id under the "planId" extra.
 */
package crm.guss.com.crm.fragment.visit;

import android.content.Intent;

import crm.guss.com.crm.activity.visit.VisitRecordDetailActivity;
import crm.guss.com.netcenter.Bean.VisitPlanBean;

/**
 * 拜访计划：已拜访（status 1），点击查看拜访记录详情
 */
public class VistHaveFragment extends VisitNotFragment {

    @Override
    protected String getStatus() {
        return "1";
    }

    @Override
    protected void openPlan(VisitPlanBean bean) {
        Intent intent = new Intent(getActivity(), VisitRecordDetailActivity.class);
        intent.putExtra("planId", bean.getId());
        startActivity(intent);
    }
}
