/*
 * Lists an order's refund records, one row per record. Each row shows the refunded total formatted
 * by DisplayUtils.formatDoule and the refund time as given. Both row labels start with an ordinal
 * taken from a fixed title table by row index, so list order decides which record is called first,
 * second and so on.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.OrderDetailBean;

import java.util.List;

public class PreOrderRefundRecordAdapter extends RecyclerView.Adapter<PreOrderRefundRecordAdapter.MyHolder> {

    private List<OrderDetailBean.RefundOrderBean> list;

    public PreOrderRefundRecordAdapter(List<OrderDetailBean.RefundOrderBean> list) {

        this.list = list;
    }


    /**
     * Ordinals from first to twentieth, 20 entries, indexed by row position. Unlike the prepayment
     * table, index 0 here is simply the first time.
     */
    private String[] titles = {"首次", "二次", "三次", "四次", "五次", "六次",
            "七次", "八次", "九次", "十次", "十一次", "十二次", "十三次", "十四次",
            "十五次", "十六次", "十七次", "十八次", "十九次", "二十次"};


    @Override
    public PreOrderRefundRecordAdapter.MyHolder onCreateViewHolder(ViewGroup vh, int viewType) {
        View view = LayoutInflater.from(vh.getContext()).inflate(R.layout.item_preorder_refund_record, vh, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        OrderDetailBean.RefundOrderBean refundOrderBean = list.get(i);

        myHolder.tv_refundMoney.setText(DisplayUtils.formatDoule(refundOrderBean.getTotalMoney()));
        myHolder.tv_refundTime.setText(refundOrderBean.getRefundTime());

        // Both labels use the same ordinal. For example, row 0 shows the first-time refund amount
        // label and the first-time refund time label.
        myHolder.tv_left1.setText(titles[i] + "退款金额：");
        myHolder.tv_left2.setText(titles[i] + "退款时间：");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Positions serve as ids, so an id follows the row rather than the record. RecyclerView uses
     * ids only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_refundMoney, tv_refundTime, tv_left1, tv_left2;


        public MyHolder(View view) {
            super(view);

            tv_left1 = (TextView) view.findViewById(R.id.tv_left1);
            tv_left2 = (TextView) view.findViewById(R.id.tv_left2);
            tv_refundMoney = (TextView) view.findViewById(R.id.tv_refundMoney);
            tv_refundTime = (TextView) view.findViewById(R.id.tv_refundTime);
        }
    }
}
