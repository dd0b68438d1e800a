/*
 * Renders visit-plan entries through the CommonAdapter base class, which inflates layoutId for
 * each row and calls convert with that row's entity. convert writes the firm name, adds the visit
 * reason when one exists, then the planned time and a status text colored by state.
 */
package crm.guss.com.crm.new_adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.VisitPlanBean;
import crm.guss.com.crm.R;

import java.util.List;

public class N_VisitNotAdapter extends CommonAdapter<VisitPlanBean.DataEntity.ObjectsEntity> {
    public N_VisitNotAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VisitPlanBean.DataEntity.ObjectsEntity objectsEntity, int position) {
        String purpose = objectsEntity.getVisitReason();
        // With a reason of "call", for example, the name reads "Firm-call"; an empty or null
        // reason shows the bare firm name.
        if (TextUtils.isEmpty(purpose)) {
            holder.setText(R.id.tv_shopName, objectsEntity.getFirmName());
        } else {
            holder.setText(R.id.tv_shopName, objectsEntity.getFirmName() + "-" + purpose);
        }

        holder.setText(R.id.tv_time, objectsEntity.getVisitPlanTime());
        // The constant goes first, so a null status is handled: null or any value other than "1"
        // takes the red branch.
        if ("1".equals(objectsEntity.getStatus())) {
            holder.setText(R.id.tv_status, "已拜访");
            holder.setTextColorRes(R.id.tv_status, R.color.black_444444);
        } else {
            holder.setText(R.id.tv_status, "未拜访");
            holder.setTextColorRes(R.id.tv_status, R.color.n_red);
        }
    }
}
