/*
 * Renders visit plan entries through CommonAdapter. Each row shows the firm name, joined to the
 * visit reason with "-" when a reason is present, then the planned visit time and a status label.
 * Status "1" shows "已拜访" in dark text. Any other value, including null, shows "未拜访" in red.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.VisitPlanBean;

import java.util.List;

public class VisitNotAdapter extends CommonAdapter<VisitPlanBean> {


    public VisitNotAdapter(Context context, int layoutId, List<VisitPlanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VisitPlanBean visitPlanBean, int position) {
        String reason = visitPlanBean.getVisitReason();
        if (TextUtils.isEmpty(reason)) {
            holder.setText(R.id.tv_shopName, visitPlanBean.getFirmName());
        } else {
            holder.setText(R.id.tv_shopName, visitPlanBean.getFirmName() + "-" + reason);
        }
        holder.setText(R.id.tv_time, visitPlanBean.getVisitPlanTime());
        // Calling equals on the literal keeps a null status in the else branch instead of
        // throwing.
        if ( "1".equals(visitPlanBean.getStatus())) {
            holder.setText(R.id.tv_status, "已拜访");
            holder.setTextColorRes(R.id.tv_status, R.color.black_444444);
        } else {
            holder.setText(R.id.tv_status, "未拜访");
            holder.setTextColorRes(R.id.tv_status, R.color.red);
        }
    }
}
