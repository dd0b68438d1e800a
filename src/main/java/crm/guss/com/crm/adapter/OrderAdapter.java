/*
 * Fills one order row for a list built on a common recycler adapter: status text and colour, code,
 * shop name, mobile, amount and creation time. The status label comes from the order status
 * combined with the order type. For type 3 it is refined by a settlement flag, the sign of the
 * paid amount and a refund status, all parsed from strings. A status not covered by the switch
 * leaves the status view with whatever it last showed.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.OrderListBean;

import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderListBean> {

    public OrderAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderListBean bean, int position) {
        // Both codes are read once and reused below; orderType also chooses which money field is
        // shown at the end.
        int orderStatus = bean.getOrderStatus();
        int orderType = bean.getOrderType();
        // orderType 3 表示预购订单
        switch (orderStatus){
            case 1://今日新建
                holder.setText(R.id.tv_order_status, orderType==3?"预-今日新建":"今日新建")
                        .setTextColorRes(R.id.tv_order_status, R.color.red);
                break;
            case 2://待核单
                holder.setText(R.id.tv_order_status, orderType==3?"预-待核单":"待核单")
                        .setTextColorRes(R.id.tv_order_status, R.color.red);
                break;
            case 3://待支付
                String msgContent = "待支付";
                if (orderType == 3){
                    String isGoToPay = bean.getIsGoToPay();
                    //是否已到结算时间：1表示已到
                    int isAccount = TextUtils.isEmpty(isGoToPay)?0:(int)Double.parseDouble(isGoToPay);
                    if (isAccount==1){
                        // After settlement, only a positive paid amount turns the label into
                        // "settled, awaiting top-up". For example "12.5" changes it, while "0"
                        // keeps the plain "待支付".
                        if (Double.parseDouble(bean.getRealPayMoney())>0){
                            msgContent = "预-已结算-待补款";
                        }
                    }else{
                        msgContent = "预-待结算";
                    }
                }
                holder.setText(R.id.tv_order_status, msgContent)
                        .setTextColorRes(R.id.tv_order_status, R.color.red);
                break;
            case 4://已完成
                // Default label for type-3 orders with no applicable refund state. Other types
                // overwrite it with "已支付" below.
                String msgContent2 = "预-已完成";
                if (orderType == 3){
                    // A refund status that is not numeric makes parseDouble throw, so type-3
                    // orders must always carry one.
                    double status = Double.parseDouble(bean.getRefundStatus());
                    // Refund states only apply when the paid amount is negative. For example,
                    // amount "-3" with status 1 shows refunding, status 3 keeps the completed
                    // label, and status 0 shows "refund requested".
                    if (Double.parseDouble(bean.getRealPayMoney())<0){
                        if (status==1||status==2){
                            msgContent2 = "预-已结算-退款中";
                        }else if(status==-1){
                            holder.setText(R.id.tv_order_status, "预-已结算-拒绝退款")
                                    .setTextColorRes(R.id.tv_order_status, R.color.red);
                            // The refused case is drawn in red, and the method returns
                            // immediately. This also skips filling the code, name, mobile, money
                            // and time fields below.
                            return;
                        }else if(status!=3){
                            msgContent2 = "预-已结算-申请退款";
                        }
                    }
                }else{
                    msgContent2 = "已支付";
                }
                holder.setText(R.id.tv_order_status, msgContent2)
                        .setTextColorRes(R.id.tv_order_status, R.color.black);
                break;
            case -1://已作废
                String msgContent3 = "已作废";
                if (orderType == 3){
                    // Unlike the completed case, the cancelled case does not look at the paid
                    // amount; only the refund status decides the label.
                    double status = Double.parseDouble(bean.getRefundStatus());
                    //退款状态：1、2 退款中；3 已退款；-1 拒绝退款
                    if (status==1||status==2){
                        msgContent3 = "预-已取消-退款中";
                    }else if (status==3){
                        msgContent3 = "预-已取消-已退款";
                    }else if (status==-1){
                        msgContent3 = "预-已取消-拒绝退款";
                        holder.setText(R.id.tv_order_status, msgContent3)
                                .setTextColorRes(R.id.tv_order_status, R.color.red);
                        // This return skips the field-filling after the switch, in the same way as
                        // the refused-refund branch of the completed case.
                        return;
                    }else{
                        msgContent3 = "预-已取消";
                    }
                }
                holder.setText(R.id.tv_order_status, msgContent3)
                        .setTextColorRes(R.id.tv_order_status, R.color.black);
                break;
        }

        holder.setText(R.id.tv_order_number, bean.getOrderCode());
        holder.setText(R.id.tv_order_name, bean.getShopEntityName());
        holder.setText(R.id.tv_order_mobile, bean.getCustomMobile());
        // Type-3 rows show the order amount, while all other types show the paid amount. Both pass
        // through DisplayUtils.formatDoule and get a yuan suffix.
        if (orderType == 3){
            holder.setText(R.id.tv_order_money, DisplayUtils.formatDoule(bean.getOrderMoney())+"元");
        }else{
            holder.setText(R.id.tv_order_money, DisplayUtils.formatDoule(bean.getRealPayMoney())+"元");
        }
        holder.setText(R.id.tv_order_time, bean.getCreateTime());
    }
}
