/*
 * Renders visit records through CommonAdapter. Each row shows the firm name, with "-reason"
 * appended when a reason exists, then the visit date cut to its first 10 characters and a status
 * label. Status "1" shows "有效" in dark text; anything else shows "无效" in red.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.VisitPlanRecordListBean;

import java.util.List;

public class VisitRecordAdapter extends CommonAdapter<VisitPlanRecordListBean> {


    public VisitRecordAdapter(Context context, int layoutId, List<VisitPlanRecordListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VisitPlanRecordListBean listBean, int position) {
        String reason = listBean.getVisitReason();
        if (TextUtils.isEmpty(reason)) {
            holder.setText(R.id.tv_shopName, listBean.getFirmName());
        } else {
            holder.setText(R.id.tv_shopName, listBean.getFirmName() + "-" + reason);
        }
        // Keeps the first 10 characters of the visit time. A shorter or null value throws when
        // bound.
        holder.setText(R.id.tv_time, listBean.getVisitTime().substring(0, 10));
        if ("1".equals(listBean.getStatus())) {
            //有效
            holder.setText(R.id.tv_status, "有效");
            holder.setTextColorRes(R.id.tv_status, R.color.black_444444);

        } else {
            holder.setText(R.id.tv_status, "无效");
            holder.setTextColorRes(R.id.tv_status, R.color.red);

        }
    }
}
