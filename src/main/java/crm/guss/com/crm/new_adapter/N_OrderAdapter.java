/*
 * Binds each order to a list row: the numeric order status becomes a label and colour, and the
 * code, shop name, mobile, paid amount and creation time are written as text.
 */
package crm.guss.com.crm.new_adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.N_OrderListBean;
import crm.guss.com.crm.R;

import java.util.List;

public class N_OrderAdapter extends CommonAdapter<N_OrderListBean.DataEntity.ObjectsEntity> {

    public N_OrderAdapter(Context context, int layoutId, List<N_OrderListBean.DataEntity.ObjectsEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, N_OrderListBean.DataEntity.ObjectsEntity data, int position) {
        // -1 (voided) and 4 (paid) show in black; 1 (created today), 2 (pending check) and 3
        // (pending payment) show in red. Any other value leaves the status label untouched, so a
        // recycled row keeps the previous order's text.
        int status = data.getOrderStatus();
        switch (status){
            case -1:
                holder.setText(R.id.tv_order_status, "已作废").setTextColorRes(R.id.tv_order_status, R.color.black);
                break;
            case 1:
                holder.setText(R.id.tv_order_status, "今日新建").setTextColorRes(R.id.tv_order_status, R.color.n_red);
                break;
            case 2:
                holder.setText(R.id.tv_order_status, "待核单").setTextColorRes(R.id.tv_order_status, R.color.n_red);
                break;
            case 3:
                holder.setText(R.id.tv_order_status, "待支付").setTextColorRes(R.id.tv_order_status, R.color.n_red);
                break;
            case 4:
                holder.setText(R.id.tv_order_status, "已支付").setTextColorRes(R.id.tv_order_status, R.color.black);
                break;
        }

        holder.setText(R.id.tv_order_number,data.getOrderCode());
        holder.setText(R.id.tv_order_name,data.getShopEntityName());
        holder.setText(R.id.tv_order_mobile,data.getCustomMobile());
        // The amount gets the yuan suffix appended: a value of 12.5 shows as 12.5元.
        holder.setText(R.id.tv_order_money,data.getRealPayMoney()+"元");
        holder.setText(R.id.tv_order_time,data.getCreateTime());

    }
}
